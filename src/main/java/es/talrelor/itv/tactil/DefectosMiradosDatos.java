/*
 * Builds, for one vehicle inspection, the list of defects that were looked at, from record files
 * of the es.talrelor.cobol.it package, and serves it as rows of 13 text columns, as chapter
 * headings and as per-inspector letters. setInspeccion must run first. It sets the numeric
 * inspection key, clears every cache and positions the fit07 record that filtraAhora later reads.
 * The file handles hold one current record each and are shared by every method, so helpers such as
 * rellenaNodo and metiendo copy whatever record the caller last read. READ, START_NO_MENOR and
 * NEXT are treated as failing when they return true, as the "No existe" comments mark.
 */
package es.talrelor.itv.tactil;

import es.talrelor.cobol.it.FITDAM;
import es.talrelor.cobol.it.FITPAR;
import es.talrelor.itv.tactil4.ResultadoCOBOL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DefectosMiradosDatos implements DefectosMiradosPro {
    
    private static long cargaralas = 3000L;
    private String inspeccion;
    private es.talrelor.itv.inspecciones.Inspeccion inspeccionBean;
    /**
     * Numeric inspection number used as the first key part of fitdm, fit08 and the scans. It stays
     * zero until setInspeccion replaces it.
     */
    private BigDecimal big_ins = BigDecimal.ZERO;
    private es.talrelor.cobol.it.FITDM fitdm;
    private es.talrelor.cobol.it.FITMMID fitmmid;
    private es.talrelor.cobol.it.FIT04 fit04;
    private es.talrelor.cobol.it.FIT04A fit04a;
    private es.talrelor.cobol.it.FIT08 fit08;
    private es.talrelor.cobol.it.FIT07 fit07;
    FITDAM fitdam;
    FITPAR fitpar;

    /**
     * Cached result of rellenaNodos. Null means not loaded yet, and cuenta, getLeidas, borrar and
     * setInspeccion all rely on that meaning.
     */
    private List<DefectosMiradosNodo> leidas = null;
    /**
     * Time in milliseconds of the last load attempt, taken after the attempt whether or not it
     * threw. borrar and setInspeccion put it back to zero.
     */
    private long ultimacarga = 0L;
    /**
     * Chapter key to node, built lazily by crearMapaMirados. setInspeccion clears it, together
     * with cuatroLetras and actualLetra.
     */
    private Map<String,DefectosMiradosNodo> mapaMirados;
    /**
     * Maps a node's getTorLin key to its letter. Its first three characters are read back as the
     * inspector and the rest as the line.
     */
    private Map<String,String> cuatroLetras;
    private es.talrelor.itv.vehiculos.Vehiculo vehi;
    /**
     * Trimmed fit04 keys for each defect series, filled by leeFit04. setInspeccion does not clear
     * it, so a series read once is reused for later inspections.
     */
    Map<String, List> listas04=new HashMap<>();
    /**
     * Last letter handed out by siguienteLetra. Null means the next letter is "A".
     */
    private String actualLetra;
    ResultadoCOBOL datos;
    /**
     * Keeps the result object, which isUsaFitdam queries, and takes every file handle from it
     * once, so all methods work on the same record buffers.
     */
    public DefectosMiradosDatos(ResultadoCOBOL res) {
        this.datos = res;
        this.fitdm = res.getFITDM();
       this.fit04 = res.getFIT04(); 
        this.fit04a = res.getFIT04A();
       this. fit08 = res.getFIT08();
       this. fit07 = res.getFIT07();
        this.fitmmid = res.getFITMMID();
         this.fitdam = res.getFITDAM();
         this.fitpar = res.getFITPAR();
    }
    
    /**
     * Returns true only when this call actually loaded the list. If the list is already loaded it
     * returns false and reads nothing.
     */
    public synchronized boolean recargar() {
        return cuenta();
    }
    
    public void terminar() {
        
    }
    
    /**
     * Called by getCuantas and both get methods so that a load is tried before any row is read.
     */
    private synchronized void previo() {
        
        
        cuenta();
    }
    
    public int getCuantas() {
        previo();
        return getLeidas().size();
        
    }
    
    public DefectosMiradosNodo get(int row) {
        previo();
        return getLeidas().get(row);
    }
    
    /**
     * Column c of row r: 0 is the code, and 1 to 12 are four groups of three columns (tor, lin,
     * mnu) for slots 1 to 4. For example, c=7 gives getTor3 and c=11 gives getLin4 as text. Any
     * other c returns "".
     */
    public String get(int r, int c) {
        String ret = "";
        previo();
        DefectosMiradosNodo este = getLeidas().get(r);
        
        switch (c) {
            case 0:
                ret = este.getCodigo();
                break;
            case 1:
                ret = este.getTor1();
                break;
            case 2:
                ret = este.getLin1().toString();
                break;
            case 3:
                ret = este.getMnu1().toString();
                break;
            case 4:
                ret = este.getTor2();
                break;
            case 5:
                ret = este.getLin2().toString();
                break;
            case 6:
                ret = este.getMnu2().toString();
                break;
            case 7:
                ret = este.getTor3();
                break;
            case 8:
                ret = este.getLin3().toString();
                break;
            case 9:
                ret = este.getMnu3().toString();
                break;
            case 10:
                ret = este.getTor4();
                break;
            case 11:
                ret = este.getLin4().toString();
                break;
            case 12:
                ret = este.getMnu4().toString();
                break;
        }
        return ret;
    }
    
    private synchronized boolean cuenta() {
        boolean ret = false;
        
        // Loads only while leidas is null, so recargar returns false and reads nothing until
        // setInspeccion or borrar clears the list. If rellenaNodos throws, the error is logged and
        // leidas stays null; getLeidas then returns an empty list and the next call tries again.
        if (leidas == null) {
            try {
                leidas = rellenaNodos();
            } catch (Exception ex) {
                Logger.getLogger(DefectosMiradosDatos.class.getName()).log(Level.SEVERE, null, ex);
            }
            ultimacarga = (new Date()).getTime();
            ret = true;
        }
        return ret;
    }

    /**
     * Groups the tor values of every node by a four-character section key. It calls rellenaNodos
     * directly, so it reads the files again and neither uses nor changes leidas.
     */
    public Map<String,Set<String>> sacaApartadosMirados() throws Exception{
            Map<String,Set<String>> mapa=new HashMap<>();
            List<DefectosMiradosNodo> lista=rellenaNodos();
            for (Iterator<DefectosMiradosNodo> it = lista.iterator(); it.hasNext();) {
                DefectosMiradosNodo nodo = it.next();
                //claves DmA07CS05APA.
                //DM A0 5CS 05ACA
                //DM A08 8DC 5ACA.
                String apar=nodo.getCodigo().substring(2).trim();
                if ( apar.length()>= 4){
                    apar=apar.substring(0,4);
                    Set<String> vistos=mapa.get(apar);
                    if (vistos==null) vistos=new HashSet<>();
                    vistos.add(nodo.getTor1());
                    vistos.add(nodo.getTor2());
                    vistos.add(nodo.getTor3());
                    vistos.add(nodo.getTor4());

                    mapa.put(apar, vistos);
                }
            }
            return mapa;
    }
    

    /**
     * Copies from the records that are current at the time of the call: the code is built from
     * fit04 key parts 1 to 3, and tor, mnu and lin come from fitdm slots 0 to 3. Callers must have
     * read both records first.
     */
    private void rellenaNodo(DefectosMiradosNodo este) {
            este.setInspeccion(inspeccion);
            este.setCodigo(fit04.getRIT04_1_1() + fit04.getRIT04_1_2() + fit04.getRIT04_1_3());
            este.setTor1(fitdm.getRITDM_4(0));
            este.setTor2(fitdm.getRITDM_4(1));
            este.setTor3(fitdm.getRITDM_4(2));
            este.setTor4(fitdm.getRITDM_4(3));
            este.setMnu1(fitdm.getRITDM_MU(0));
            este.setMnu2(fitdm.getRITDM_MU(1));
            este.setMnu3(fitdm.getRITDM_MU(2));
            este.setMnu4(fitdm.getRITDM_MU(3));
            este.setLin1(fitdm.getRITDM_5(0));
            este.setLin2(fitdm.getRITDM_5(1));
            este.setLin3(fitdm.getRITDM_5(2));
            este.setLin4(fitdm.getRITDM_5(3));
            este.setDescripcion(fit04.getRIT04_2().trim());
            
    }

    /**
     * Returns an empty list when no vehicle is set. Otherwise it scans fit04 from the first key of
     * the inspection's defect series and caches the result per series, so later calls for the same
     * series skip the file.
     */
    private List<String> leeFit04() throws Exception {
        if (vehi==null) return new ArrayList<>();
        List<String> lista = listas04.get(inspeccionBean.getSerieDefectos());
        if (lista!=null) return lista;
        lista=new ArrayList<>();
            fit04.getBit04().initAll();
            fit04.getBit04().setRit04_1_1(inspeccionBean.getSerieDefectos());
            fit04.START_NO_MENOR();
            // Stops at the end of the file or at the first record whose first key part leaves the
            // series. The result of START_NO_MENOR is not checked here.
            while (!fit04.NEXT() && fit04.getBit04().getRit04_1_1().equals(inspeccionBean.getSerieDefectos())) {
                lista.add(fit04.getBit04().getRit04_1().trim());
            }
            listas04.put(inspeccionBean.getSerieDefectos(), lista);
            return lista;
    }
    /**
     * Same walk as rellenaNodos but without the leeFit04 prefilter, so every candidate key costs a
     * fit04 READ. A missing key only clears the fit04 buffer.
     */
    public List<DefectosMiradosNodo> rellenaNodosAnt() throws Exception {
            List<DefectosMiradosNodo> lista = new ArrayList<>();
            fitdm.getBitdm().initAll();
            fitdm.setRITDM_1_0(big_ins);
            if (!fitdm.START_NO_MENOR()) {
                while (!fitdm.NEXT() && fitdm.getRITDM_1_0().compareTo(big_ins) == 0) {

                    DefectosMiradosNodo nodo = new DefectosMiradosNodo();
                    fit04.getBit04().initAll();
                    fit04.setRIT04_1(fitdm.getRITDM_1_1() + fitdm.getRITDM_1_2() + fitdm.getRITDM_1_3());
                    fit04.READ();
                    rellenaNodo(nodo);
                    lista.add(nodo);
                    
                    for (int i = 1; i < 99; i++) {
                        String cad = String.format("%02d", i);
                        if (!fitdm.getRITDM_1_3().trim().isEmpty()) {
                            cad = fitdm.getRITDM_1_3();
                            i = 100;
                        }
                        fit04.getBit04().initAll();
                        fit04.setRIT04_1(fitdm.getRITDM_1_1() + fitdm.getRITDM_1_2() + cad);
                        if (fit04.READ()) { //No existe
                            fit04.getBit04().initAll();
                        } else {
                            //Existe.
                            fit04a.getBit04a().initAll();
                            fit04a.setRIT04A_1(fit04.getRIT04_1());
                            if (fit04a.READ()) { //No existe
                                fit04a.getBit04a().initAll();
                            }
                            if (isUsaFitdam()) {
                                //Puede existir el FITDAM. avisar.
                                int ret = filtraAhora();
                                if (ret == 1) {
                                    nodo = new DefectosMiradosNodo();
                                    rellenaNodo(nodo);
                                    lista.add(nodo);
                                }
                            } else { //No se usa FITDAM.
                                if (poniendolo()) { //Metido en el relleno
                                    nodo = new DefectosMiradosNodo();
                                    rellenaNodo(nodo);
                                    lista.add(nodo);
                                }
                            }
                        }
                    } //Del for
                }
            }
            return lista;
    }
  
    /**
     * For each fitdm record of this inspection, adds one node for the record's own fit04 key,
     * added even if that READ fails. It then adds one more node for each child key that passes
     * filtraAhora or poniendolo. Each added node copies the current fit04 record and the current
     * fitdm record.
     */
    public List<DefectosMiradosNodo> rellenaNodos() throws Exception {
            //1º leo lo que hay en ft04.
            List<String> lista04=leeFit04();
            List<DefectosMiradosNodo> lista = new ArrayList<>();
            fitdm.getBitdm().initAll();
            fitdm.setRITDM_1_0(big_ins);
            if (!fitdm.START_NO_MENOR()) {
                while (!fitdm.NEXT() && fitdm.getRITDM_1_0().compareTo(big_ins) == 0) {

                    DefectosMiradosNodo nodo = new DefectosMiradosNodo();
                    fit04.getBit04().initAll();
                    fit04.setRIT04_1(fitdm.getRITDM_1_1() + fitdm.getRITDM_1_2() + fitdm.getRITDM_1_3());
                    fit04.READ();
                    rellenaNodo(nodo);
                    lista.add(nodo);
                    String cad = "";
                    // With a blank third key part, the loop tries suffixes 01 to 98. For parts
                    // "AB" and "CD" it tries ABCD01 through ABCD98. With a non-blank third part,
                    // that part is used and i=100 ends the loop after one pass.
                    for (int i = 1; i < 99; i++) {
                        cad = String.format("%02d", i);
                        if (!fitdm.getRITDM_1_3().trim().isEmpty()) {
                            cad = fitdm.getRITDM_1_3();
                            i = 100;
                        }
                        // Candidates missing from the series list are skipped without any file
                        // read. This relies on leeFit04 having cached the trimmed fit04 keys.
                        if (!lista04.contains(fitdm.getRITDM_1_1() + fitdm.getRITDM_1_2() + cad)) continue;
                        
                        fit04.getBit04().initAll();
                        fit04.setRIT04_1(fitdm.getRITDM_1_1() + fitdm.getRITDM_1_2() + cad);
                        if (!fit04.READ()) {
                            //Existe en la tabla 04.
                            fit04a.getBit04a().initAll();
                            fit04a.setRIT04A_1(fit04.getRIT04_1());
                            if (fit04a.READ()) { //No existe
                                fit04a.getBit04a().initAll();
                            }
                            // The station parameter chooses the rule. Only a filtraAhora result of
                            // 1 adds a node, so results 0 and 2 both leave the key out.
                            if (isUsaFitdam()) {
                                //Puede existir el FITDAM. avisar.
                                int ret = filtraAhora();
                                if (ret == 1) {
                                    nodo = new DefectosMiradosNodo();
                                    rellenaNodo(nodo);
                                    lista.add(nodo);
                                }
                            } else { //No se usa FITDAM.
                                if (poniendolo()) { //Metido en el relleno
                                    nodo = new DefectosMiradosNodo();
                                    rellenaNodo(nodo);
                                    lista.add(nodo);
                                }
                            }
                        }
                    } //Del for
                }
            }
            return lista;
    }
    /**
     * Por mirar la fecha.
     * @return 1 entonces meterlo en la tabla siempre si falla en que grupo esta.
     * @return 2 no poner ninguna sugerencia.
     */
    private int filtraAhora() throws Exception{
        // Looks up fitdam by the inspection's classification code plus fit04 key parts 1 to 5. If
        // no record is found, or its cual starts with neither "F" nor "P", the result stays 0. The
        // fit07 date and slots come from the record positioned by setInspeccion.
        int ret=0;
            fitdam.getBitdam().setRitdam_grsg(getInspeccionBean().getClasificacion().getCodigo());
            fitdam.getBitdam().setRitdam_1_1(fit04.getBit04().getRit04_1_1());
            fitdam.getBitdam().setRitdam_1_2(fit04.getBit04().getRit04_1_2());
            fitdam.getBitdam().setRitdam_1_3(fit04.getBit04().getRit04_1_3());
            fitdam.getBitdam().setRitdam_1_4(fit04.getBit04().getRit04_1_4());
            fitdam.getBitdam().setRitdam_1_5(fit04.getBit04().getRit04_1_5());
            if (!fitdam.READ()) {
                    String cual=fitdam.getBitdam().getRitdam_cual();
                    // A missing end date becomes the largest Date and a missing start date the
                    // smallest, so an open bound never excludes the fit07 date.
                    if (fitdam.getBitdam().getRitdam_fecfin()==null){
                        fitdam.getBitdam().setRitdam_fecfin(new Date(Long.MAX_VALUE));
                    }
                    if (fitdam.getBitdam().getRitdam_fecini()==null){
                        fitdam.getBitdam().setRitdam_fecini(new Date(Long.MIN_VALUE));
                    }
                    // Returns 1 when the fit07 date lies within fecini to fecfin, both bounds
                    // included, because before and after are strict.
                    if (cual.startsWith("F")){//Chequear la fecha *
                        //Se pone si esta en el intervalo *
                        ret=1;
                        if (fit07.getBit07().getRit07_04().before(fitdam.getBitdam().getRitdam_fecini()) 
                                || fit07.getBit07().getRit07_04().after(fitdam.getBitdam().getRitdam_fecfin()) ){
                            ret=0;
                            // Outside the range, opsn "S" gives 2 instead of 0. rellenaNodos
                            // treats both as "do not add".
                            if (fitdam.getBitdam().getRitdam_opsn().equals("S")) ret=2;
                        }
                    } else if (cual.startsWith("P")){ //Chequear proxima revision *
                        boolean haypp=false;
                            for (int i=0 ; i < 20 ; i++){
                                if (fit07.getBit07().getRit07_pp(i).intValue()!=0){
                                   int p= Integer.parseInt(cual.substring(1, 3));
                                    if (p == fit07.getBit07().getRit07_pp(i).intValue()){
                                        haypp=true;
                                        break;
                                    }
                                }
                            }
                            if (haypp) {
                                fitpar.getBitpar().initAll();
                                BigDecimal par=new BigDecimal(cual.substring(1, 3));
                                fitpar.getBitpar().setRitpar_par(par);
                                // If fitpar has no record for p, the result stays 0. If it does,
                                // qta "S" gives 0, and otherwise the same date-range check as the
                                // "F" case decides between 1 and 0.
                                if (!fitpar.READ()){ //Chequear Qta 
                                   if (fitpar.getBitpar().getRitpar_qta().equals("S")) ret=0;
                                   else {
                                       ret=1;
                                       if (fit07.getBit07().getRit07_04().before(fitdam.getBitdam().getRitdam_fecini()) 
                                        || fit07.getBit07().getRit07_04().after(fitdam.getBitdam().getRitdam_fecfin()) ){
                                            ret=0;
                                        }
                                   }
                                }
                            }
                    }
            }    
            return ret;
    }
    /**
     * Compares the inspection's group, formatted with two digits (group 3 becomes "03"), with
     * three lists of up to 50 codes. Each list is scanned until its first blank entry. A def value
     * of 1 rejects the entry before any list is checked.
     */
    private boolean miraGrupos(){
                String grupo=String.format("%02d", getInspeccionBean().getClasificacion().getId().getGru());
                if (fit04.getBit04().getRit04_def().intValue()==1)  return false;
                    for (int ii=0;ii< 50; ii++){
                        if (fit04.getBit04().getRit04_4(ii).trim().isEmpty()) break;
                        if (fit04.getBit04().getRit04_4(ii).trim().equals(grupo)) return true;
                    }
                    
                    // A match in this list counts only when the fitdm record has a non-blank third
                    // key part. Otherwise scanning of this list stops and the fit04a list is still
                    // tried.
                    for (int ii=0;ii< 50; ii++){
                        if (fit04.getBit04().getRit04_5(ii).trim().isEmpty()) break;
                        if (fit04.getBit04().getRit04_5(ii).trim().equals(grupo)) { //poner me.
                            if (!fitdm.getRITDM_1_3().trim().isEmpty()) //pero hay numero de defecto.
                                return true;
                            else 
                                break;
                        }
                    }
                    for (int ii=0;ii< 50; ii++){
                        if (fit04a.getBit04a().getRit04a_5(ii).trim().isEmpty()) break;
                        if (fit04a.getBit04a().getRit04a_5(ii).trim().equals(grupo)) return true;//poner me.
                    }
                    return false;
      }
    /**
     * Checks the four fitdm slots in order. For the first non-blank slot whose mu value and the
     * fit04 key find a fitmmid record, it returns miraGrupos's answer, and later slots are not
     * checked. It returns false when no slot finds a record.
     */
    private boolean poniendolo() throws Exception{
        
        for (int ii=0;ii<4; ii++){
                            if (!fitdm.getBitdm().getRitdm_4(ii).trim().isEmpty() ){
                                  
                                fitmmid.getBitmmid().setRitmmid_mu(fitdm.getBitdm().getRitdm_mu(ii));
                                fitmmid.getBitmmid().setRitmmid_cla(fit04.getBit04().getRit04_1());
                                 if (!fitmmid.READ()) {
                                     return miraGrupos();
                                 }
                            }
        }
        return false;
    }
    /**
     * Builds leidas straight from fitdm, with codes taken from the fitdm key and descriptions from
     * fit04. There is no series, fitdam or group filtering. The list is replaced before reading,
     * so an exception leaves a partial list in place.
     */
    private synchronized void cuentains() {
        try {
            leidas = new ArrayList<DefectosMiradosNodo>();
            fitdm.getBitdm().initAll();
            fitdm.setRITDM_1_0(big_ins);
            if (!fitdm.START_NO_MENOR()) {
                while (!fitdm.NEXT() && fitdm.getRITDM_1_0().compareTo(big_ins) == 0) {
                    
                    DefectosMiradosNodo este = new DefectosMiradosNodo();
                    este.setInspeccion(inspeccion);
                    este.setCodigo(fitdm.getRITDM_1_1() + fitdm.getRITDM_1_2() + fitdm.getRITDM_1_3());
                    este.setTor1(fitdm.getRITDM_4(0));
                    este.setTor2(fitdm.getRITDM_4(1));
                    este.setTor3(fitdm.getRITDM_4(2));
                    este.setTor4(fitdm.getRITDM_4(3));
                    este.setMnu1(fitdm.getRITDM_MU(0));
                    este.setMnu2(fitdm.getRITDM_MU(1));
                    este.setMnu3(fitdm.getRITDM_MU(2));
                    este.setMnu4(fitdm.getRITDM_MU(3));
                    este.setLin1(fitdm.getRITDM_5(0));
                    este.setLin2(fitdm.getRITDM_5(1));
                    este.setLin3(fitdm.getRITDM_5(2));
                    este.setLin4(fitdm.getRITDM_5(3));
                    
                    fit04.getBit04().initAll();
                    fit04.setRIT04_1(fitdm.getRITDM_1_1() + fitdm.getRITDM_1_2() + fitdm.getRITDM_1_3());
                    // When the READ fails, the buffer is cleared so the description comes from an
                    // initialised record rather than from the previous one.
                    if (fit04.READ()) {
                        fit04.getBit04().initAll();
                    }
                    este.setDescripcion(fit04.getRIT04_2().trim());
                    getLeidas().add(este);
                }
            }
            
        } catch (Exception ex) {
            Logger.getLogger(DefectosMiradosDatos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Deletes the fitdm record behind each listed node. getLeidas first loads the list if needed.
     * Clearing leidas afterwards makes the next access reload from the files.
     */
    public void borrar() throws Exception {
        
        for (int i = 0; i < getLeidas().size(); i++) {
            
            DefectosMiradosNodo este = getLeidas().get(i);
            
            fitdm.setRITDM_1_0(big_ins);
            // The code is split into three two-character key parts. For "ABCDEF" these are "AB",
            // "CD" and "EF". A code shorter than six characters makes substring throw partway
            // through, after earlier deletes have been done.
            fitdm.setRITDM_1_1(este.getCodigo().substring(0, 2));
            fitdm.setRITDM_1_2(este.getCodigo().substring(2, 4));
            fitdm.setRITDM_1_3(este.getCodigo().substring(4, 6));
            fitdm.DELETE();
        }
        ultimacarga = 0L;
        leidas = null;
    }

    /**
     * Switches every cached result to a new inspection and vehicle, then positions the fit08
     * record and, through fit08's RIT08_02, the fit07 record. filtraAhora depends on that fit07
     * record. The READ results are not checked.
     */
    @Override
    public void setInspeccion(es.talrelor.itv.inspecciones.Inspeccion inspeccion, es.talrelor.itv.vehiculos.Vehiculo vehi) throws Exception {
        this.vehi=vehi;
        String antinspeccion = this.inspeccion;
        this.inspeccionBean = inspeccion;
        this.inspeccion = inspeccion.getNumeroFormateado();
        this.big_ins = new BigDecimal(inspeccion.getNumero().longValue());
        if (!this.inspeccion.equals(antinspeccion)) {
            ultimacarga = 0L;
            leidas = null;
        }
        // Clearing the letter state makes letters start again at "A" for each inspection. leidas
        // is cleared whether or not the number changed, so every call forces a reload.
        mapaMirados = null;
        cuatroLetras = null;
        actualLetra = null;
        leidas = null;
         
        fit08.setRIT08_01_01(big_ins);
        fit08.READ();
        
        fit07.setRIT07_01(fit08.getRIT08_02());

        fit07.READ();
        
    }

    /**
     * Loads on demand. If the load fails, a new empty list is returned each time, so anything
     * added to that list is not kept.
     */
    @Override
    public List<DefectosMiradosNodo> getLeidas() {
        if (leidas == null) {
            cuenta();
        }
        return leidas == null ? new ArrayList<>() : leidas;
    }

    /**
     * A cap that trims to two characters is taken as a parent chapter and answered with its title.
     * Anything else is taken as a child chapter and answered with its letters and result.
     */
    public String getCapitulo(String cap) throws Exception{
        String ret;
        if (cap.trim().length()==2){
            ret=getCapituloPad(cap);
        } else {
            ret=getCapituloHij(cap);
        }
        return ret;
    }
    /**
     * Returns "" when the chapter is not in the map. Otherwise it returns the four-character
     * letter prefix followed by the node's formatted result.
     */
    private String getCapituloHij(String cap) throws Exception{
        String sale="";
        DefectosMiradosNodo ret= getMapaMirados().get(cap);
        if (ret != null){
            //Ver letras.
            String letras=getLasLetrasDe(ret);
            sale=letras + ret.formatoResultado();
        }
        return sale;
    }
    /**
     * Uses the first map node whose chapter starts with cap. HashMap order decides which node that
     * is, but only the first four characters of its code are used. For cap "07" the result is "07
     * " plus the trimmed fit04 description, or "" if that READ fails.
     */
    private String getCapituloPad(String cap) throws Exception{
        String sale="";
        DefectosMiradosNodo ret = null;
        for (Iterator<DefectosMiradosNodo> iter = getMapaMirados().values().iterator(); iter.hasNext();) {
            DefectosMiradosNodo nodo = iter.next();
            if (nodo.getCapitulo().substring(0, 2).equals(cap)) {
                ret= nodo;
                break;
            }
        }
        if (ret != null){
            fit04.getBit04().initAll();
            fit04.setRIT04_1(ret.getCodigo().substring(0,4));
            if (!fit04.READ()){
                sale=cap +" "+ fit04.getRIT04_2().trim(); 

            }
        }
        return sale;
    }

    /**
     * Built once per inspection. Building it also fills cuatroLetras, so letter lookups should
     * come after this has run.
     */
    private Map<String,DefectosMiradosNodo> getMapaMirados() throws Exception{
        if (mapaMirados == null){
            mapaMirados = crearMapaMirados();
        }
        return mapaMirados;
    }

    /**
     * Fills the chapter map with one node per matching fit04 record, copying the tor, mnu and lin
     * slots from the fitdm record that led to it.
     */
    private Map<String, DefectosMiradosNodo> crearMapaMirados() throws Exception{
        Map<String, DefectosMiradosNodo> ret = new HashMap<String, DefectosMiradosNodo>();
        fitdm.getBitdm().initAll();
        fitdm.setRITDM_1_0(big_ins);
        if (!fitdm.START_NO_MENOR()) {
            while(!fitdm.NEXT() && fitdm.getRITDM_1_0().compareTo(big_ins)==0){
                // A fitdm record with a blank third part stands for a whole section. Every child
                // under its first two key parts is offered, but only when one of the child's group
                // codes equals the inspection's group.
                if (fitdm.getRITDM_1_3().trim().equals("")) {//Solo vale los pad.
                    fit04.getBit04().initAll();
                    fit04.setRIT04_1(fitdm.getRITDM_1_1() + fitdm.getRITDM_1_2());
                    if (!fit04.START_NO_MENOR()){
                        while (!fit04.NEXT() &&  fit04.getRIT04_1_1().trim().equals(fitdm.getRITDM_1_1()) && fit04.getRIT04_1_2().trim().equals( fitdm.getRITDM_1_2())){
                            // Keeps only children with a non-blank third part and a blank fourth
                            // part. Other records are skipped, but the scan continues.
                            if (!fit04.getRIT04_1_4().trim().equals("") || fit04.getRIT04_1_3().trim().equals("") ) continue;
                            for (int i=0; i<50; i++){
                                String gru=fit04.getRIT04_4(i).trim();
                                if (gru.equals("") ) continue;
                                // Group codes are compared as numbers, so "3" and "03" both match
                                // group 3. A non-numeric code throws NumberFormatException, which
                                // leaves the method.
                                BigDecimal uno=new BigDecimal(gru);
                                
                                if (uno.intValue()==getInspeccionBean().getClasificacion().getId().getGru().intValue()){
                                    metiendo(ret);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // With a third part present, only that exact fit04 key is read, and it is
                    // added without checking groups.
                    fit04.getBit04().initAll();
                    fit04.setRIT04_1(fitdm.getRITDM_1_1() + fitdm.getRITDM_1_2()+fitdm.getRITDM_1_3());
                     if (!fit04.READ()){
                         metiendo(ret);
                     }
                }
            }
        }
        
        return ret;
    }

    /**
     * Stores the node under its chapter, so a later node with the same chapter replaces it. Each
     * non-blank slot then gets a letter for its getTorLin key the first time that key is seen.
     */
    private void metiendo(Map<String, DefectosMiradosNodo> ret) {
        DefectosMiradosNodo este =new DefectosMiradosNodo();
        este.setInspeccion(inspeccion);
        este.setCodigo(fit04.getRIT04_1());
        este.setTor1(fitdm.getRITDM_4(0));
        este.setTor2(fitdm.getRITDM_4(1));
        este.setTor3(fitdm.getRITDM_4(2));
        este.setTor4(fitdm.getRITDM_4(3));
        este.setMnu1(fitdm.getRITDM_MU(0));
        este.setMnu2(fitdm.getRITDM_MU(1));
        este.setMnu3(fitdm.getRITDM_MU(2));
        este.setMnu4(fitdm.getRITDM_MU(3));
        este.setLin1(fitdm.getRITDM_5(0));
        este.setLin2(fitdm.getRITDM_5(1));
        este.setLin3(fitdm.getRITDM_5(2));
        este.setLin4(fitdm.getRITDM_5(3));
        este.setDescripcion(fit04.getRIT04_2().trim());
        ret.put(este.getCapitulo() , este);
        //mirar las letras.
        if (!este.getTor1().trim().equals("")){
            String letra=getCuatroLetras().get(este.getTorLin(1));
            if (letra==null) {
                letra=siguienteLetra();
                getCuatroLetras().put(este.getTorLin(1), letra);
            }
        }
        if (!este.getTor2().trim().equals("")){
            String letra=getCuatroLetras().get(este.getTorLin(2));
            if (letra==null) {
                letra=siguienteLetra();
                getCuatroLetras().put(este.getTorLin(2), letra);
            }
        }
        if (!este.getTor3().trim().equals("")){
            String letra=getCuatroLetras().get(este.getTorLin(3));
            if (letra==null) {
                letra=siguienteLetra();
                getCuatroLetras().put(este.getTorLin(3), letra);
            }
        }
        if (!este.getTor4().trim().equals("")){
            String letra=getCuatroLetras().get(este.getTorLin(4));
            if (letra==null) {
                letra=siguienteLetra();
                getCuatroLetras().put(este.getTorLin(4), letra);
            }
        }
    }

    /**
     * @return the cuatroLetras
     */
    private Map<String,String> getCuatroLetras() {
        // Created lazily, so callers never see null even after setInspeccion clears it.
        if (cuatroLetras == null)
            cuatroLetras = new HashMap<>();
        return cuatroLetras;
    }


    /**
     * Gives A, B, C and D in turn, then keeps giving D. A fifth distinct key therefore shares D
     * with the fourth, and the reverse lookups for "D" return whichever of them the HashMap
     * iterates first.
     */
    private String siguienteLetra(){
        if (actualLetra==null){
            actualLetra="A";
        } else if (actualLetra.equals("A")){
            actualLetra="B";
        } else if (actualLetra.equals("B")){
            actualLetra="C";
        } else if (actualLetra.equals("C")){
            actualLetra="D";
        } else {
            actualLetra="D";
        }
        return actualLetra;
    }

    /**
     * Joins the letters of the node's four slots in slot order, skipping slots with no letter. The
     * result is cut or padded with spaces to four characters. Slots 1 and 3 with letters give "AC
     * ", and two slots with the same key give the same letter twice.
     */
    private String getLasLetrasDe(DefectosMiradosNodo nodo) {
        String ret="";
        String tiene;
        tiene=getCuatroLetras().get(nodo.getTorLin(1));
        if (tiene!=null) ret+=tiene;
        tiene=getCuatroLetras().get(nodo.getTorLin(2));
        if (tiene!=null) ret+=tiene;
        tiene=getCuatroLetras().get(nodo.getTorLin(3));
        if (tiene!=null) ret+=tiene;
        tiene=getCuatroLetras().get(nodo.getTorLin(4));
        if (tiene!=null) ret+=tiene;
        ret=(ret+"    ").substring(0, 4);
        return ret;
    }

    /**
     * Reverse lookup: returns everything after the first three characters of the key that holds
     * the letter, or "" if no key holds it.
     */
    public String getLineaDeLaLetra(String letra) {
        String esta,ret="";
        String key;
        for (Iterator<String> iterator = getCuatroLetras().keySet().iterator(); iterator.hasNext();) {
            key = iterator.next();
            esta=getCuatroLetras().get(key);
            if (esta.equals(letra)){
                ret = key.substring(3);
                break;
            }
        }
        return ret;
    } 
    
    /**
     * Reverse lookup: returns the first three characters of the key that holds the letter, or ""
     * if no key holds it.
     */
    public String getInspectorDeLaLetra(String letra) {
        String esta, ret="";
        String key;
        for (Iterator<String> iterator = getCuatroLetras().keySet().iterator(); iterator.hasNext();) {
            key = iterator.next();
            esta=getCuatroLetras().get(key);
            if (esta.equals(letra)){
                ret = key.substring(0,3);
                break;
            }
        }
        return ret;
    }

    /**
     * Reads the station's fitdam parameter. If reading it throws, the error is logged and false is
     * returned, so poniendolo decides instead.
     */
    public boolean isUsaFitdam()  {
        try {
            return datos.getParametrosEstacion().getPartiDAM();
        } catch (Exception ex) {
            Logger.getLogger(DefectosMiradosDatos.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public es.talrelor.itv.vehiculos.Vehiculo getVehi() {
        return vehi;
    }

    public void setVehi(es.talrelor.itv.vehiculos.Vehiculo vehi) {
        this.vehi = vehi;
    }

    /**
     * @return the inspeccion
     */
    public es.talrelor.itv.inspecciones.Inspeccion getInspeccionBean() {
        return inspeccionBean;
    }

    /**
     * @param inspeccion the inspeccion to set
     */
    public void setInspeccionBean(es.talrelor.itv.inspecciones.Inspeccion inspeccion) {
        this.inspeccionBean = inspeccion;
    }
    
}
