package es.talrelor.itv.tactil4;

import es.talrelor.cobol.it.Bit08;
import es.talrelor.cobol.it.Bitnd;
import es.talrelor.cobol.it.Bitndp;
import es.talrelor.cobol.it.InterFitnd;
import es.talrelor.itv.inspecciones.FaseInspeccion;
import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.MedicionesAbs;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.Medida;
import es.talrelor.itv.medidas.SensorPresion;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MedicionesCOBOL extends MedicionesAbs implements MedicionesPro{

    private ResultadoPro prog;
    
    /**
     * Defects to write, keyed by the generated code. Only one is kept per code, as decided by
     * anadeDefecto.
     */
    Map<String,DefectoMedida> defectos = new HashMap<>();
    Map<String,String> posicion = new HashMap<>();
    // serie de defectos de la inspección
    String manual = "01";
    /**
     * Codes waiting to be deleted from FITND. It is filled and emptied within each delete method.
     */
    List<String> aBorrar = new ArrayList<>();

    @Override
    public void guardarMedidas(Boolean completar) throws Exception {
        // Without completar, only the per-measurement records below are updated. Vehicle data,
        // defects and sensors are left untouched.
        if(completar){
        // si completar indica que termina de medir y por tanto anadira los valores COBOL desde el principio
        
        //Ayudas al cargador
        getProg().getVehiculo().setUltCorreccionBox(getCorreccionBox());
        
        Medida med = getMedida("70031");
        if(med != null)
            getProg().getVehiculo().setValorPlaca(med.getValor());
        med = getMedida("70032");
        if(med != null)
            getProg().getVehiculo().setValorV8(med.getValor());
        
        med = getMedida("50777");
        if(med != null)
            getProg().getVehiculo().setLimiteRuido(med.getValor());
        
        med = getMedida("50778");
        if(med != null)
            getProg().getVehiculo().setRpmRefer(med.getValor());
        
        // Cut C values of axles 1 to 4 become the initial pressures and cut D values become the
        // final pressures. The vehicle is saved only after all of them are set.
        getProg().getVehiculo().setPresionInicial0(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje1CorteC().getValor());
        getProg().getVehiculo().setPresionInicial1(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje2CorteC().getValor());
        getProg().getVehiculo().setPresionInicial2(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje3CorteC().getValor());
        getProg().getVehiculo().setPresionInicial3(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje4CorteC().getValor());
        
        getProg().getVehiculo().setPresionFinal0(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje1CorteD().getValor());
        getProg().getVehiculo().setPresionFinal1(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje2CorteD().getValor());
        getProg().getVehiculo().setPresionFinal2(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje3CorteD().getValor());
        getProg().getVehiculo().setPresionFinal3(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje4CorteD().getValor());

        getProg().getCargador().grabarVehiculo(getProg().getVehiculo());
        
        // The defect series and both maps are reset here, so defects and positions only accumulate
        // within a single completion.
        manual = getProg().getInspeccion().getSerieDefectos();
        defectos = new HashMap<>();
        posicion = new HashMap<>();
        Medida tipoc = getMedida("TIPOC");
        if(tipoc.getValor()==null)
            getProg().getInspeccion().rellenaTipoc(tipoc);
        }
        List<Medida> listaAux = new ArrayList<Medida>();
        
        for (Medida cada : getMedidas().values()){
            listaAux.add(cada);
        }
        
        // This loop walks a copy of the values, so it does not depend on changes the calls in its
        // body make to the measurement map.
        for (Medida cada : listaAux){
            String palabra = cada.getId().getPalabra();
            // sin valor en los ejes que el vehículo no tiene
            if(palabra.equals("30000") && !getProg().getVehiculo().getEje1())
                cada.setValor(null);
            if(palabra.equals("30001") && !getProg().getVehiculo().getEje2())
                cada.setValor(null);
            if(palabra.equals("30002") && !getProg().getVehiculo().getEje3())
                cada.setValor(null);
            if(palabra.equals("30003") && !getProg().getVehiculo().getEje4())
                cada.setValor(null);

            // A null value deletes the stored record and keeps only an observation. The listed
            // words are exempt and go through the write path even when null.
            if(cada.getValor() == null && !palabra.equals("KMS") && !palabra.equals("EURO") && !palabra.equals("TIPOG") && !palabra.equals("TIPOC") && !palabra.equals("LIMSO") && !palabra.equals("DECE") && !palabra.equals("NDF") && !palabra.equals("OBFCM")){
                getProg().getPojo().getFMQ44().getBmq44().initAll();
                getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
                getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(cada.getId().getPalabra());
                getProg().getPojo().getFMQ44().DELETE();
                meteObservacion(cada);
            } else {
                //Se comprueban los KMS
                if(palabra.equals("KMS") && getKilometros()==null){
                    getProg().getPojo().getFMQ44().getBmq44().initAll();
                    getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
                    getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(cada.getId().getPalabra());
                    getProg().getPojo().getFMQ44().DELETE();
                } else {
                    getProg().getPojo().getFMQ44().getBmq44().initAll();
                    getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
                    getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(cada.getId().getPalabra());
                    // Defects are built only on completion and only from measurements that have a
                    // value.
                    if(completar && cada.getValor()!= null){
                        creaDefectos(cada);
                    }
                    //Se marca como corregido si lo está
                    if(palabra.equals("50000")){
                        cada.setBox(getCorreccionBox());
                    }

                    // The machine is taken from the matching pressure sensor only when that sensor
                    // has a non-zero code. 49011, 49013, 49015 and 49017 map to sensors 1 to 4.
                    if (palabra.equals("49011") && getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor1().getCod() != 0){
                        cada.setMaquina(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor1().getMaquina());
                    }
                    if (palabra.equals("49013") && getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor2().getCod() != 0){
                        cada.setMaquina(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor2().getMaquina());
                    }
                    if (palabra.equals("49015") && getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor3().getCod() != 0){
                        cada.setMaquina(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor3().getMaquina());
                    }
                    if (palabra.equals("49017") && getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor4().getCod() != 0){
                        cada.setMaquina(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor4().getMaquina());
                    }
                    
                    // Going by the comments in this file, a false READ means the record for this
                    // inspection and word already exists, so it is rewritten, and a true READ
                    // leads to WRITE. The same convention is used in grabaAuxiliar and grabaFitnd.
                    if(!getProg().getPojo().getFMQ44().READ()){
                        //mete rellena el pojo con un update aquí el fmq44 already exists
                        if(completar) 
                            mete(cada);
                        else {
                            meteObservacion(cada);
                        }
                        if(cada.getValor()== null && !palabra.equals("KMS") && !palabra.equals("EURO") && !palabra.equals("TIPOG") && !palabra.equals("TIPOC") && !palabra.equals("LIMSO") && !palabra.equals("DECE") && !palabra.equals("NDF")){
                            getProg().getPojo().getFMQ44().DELETE();
                        } else {
                            getProg().getPojo().getFMQ44().REWRITE();
                        }
                    } else {
                        //Aqui también mete pero con un write
                        if(completar) 
                            mete(cada);
                        else {
                            meteObservacion(cada);
                        }
                        
                        if(cada.getValor()== null && !palabra.equals("KMS") && !palabra.equals("EURO") && !palabra.equals("TIPOG") && !palabra.equals("TIPOC") && !palabra.equals("LIMSO") && !palabra.equals("DECE") && !palabra.equals("NDF")){
                            getProg().getPojo().getFMQ44().DELETE();
                        } else {
                            getProg().getPojo().getFMQ44().WRITE();
                        }
                    }
                }
            }
        }
        
        inoperanteEst();
        
        //NO MEDIDAS DE EOBD 
        nomedidasEobd();
        
        // The words listed by the smoke and speedometer checks are removed only on completion.
        if(completar){
            for(String aux:prog.getMedicionesPro().getHumos().getListaBorrar())
            {
                borraPalabra(aux);
            }
            //Eliminamos las medidas del velocímetro
            for(String aux:prog.getMedicionesPro().getVelocimetro().getListaVelocimetro())
            {
                borraPalabra(aux);
            }
        //Sensores presion
            grabaSensores("49021",getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor1());
            grabaSensores("49022",getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor2());
            grabaSensores("49023",getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor3());
            grabaSensores("49024",getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor4());
        
        // The fixed list of codes is deleted before the current map is written. Codes still
        // present come back and stale ones stay gone, so swapping these two calls would delete
        // what was just written.
        borraDefectos();
        grabaDefectos();
       }
    }

    @Override
    public void guardar() throws Exception {

        // The phase end is saved first, so the phase record is already stored even if the
        // measurement save below throws.
        marcaFaseFin();
        guardarMedidas(true);
    }
    
    private void marcaFaseFin() throws Exception  {
        for(FaseInspeccion fase :getProg().getInspeccion().getFases())
        {
            // marca fecha de fin sólo sobre la propia
            if(fase.getInspector().trim().equals(getProg().getActualCodInspector().trim())&&(fase.getMenu().intValue()==getProg().getMenu().intValue()))
            {   
                fase.setFin(new Date());
                getProg().getCargador().grabaFases(getProg().getMenu().intValue(), getProg().getActualCodInspector().trim());
                break;
            }
        }
    }

    /**
     * A missing sensor or code 0 deletes the word's record. Otherwise the sensor code is stored as
     * the value, together with its series and machine.
     */
    private void grabaSensores(String palabra, SensorPresion sensor) throws Exception{
        if(sensor == null || sensor.getCod()==0){
            getProg().getPojo().getFMQ44().getBmq44().initAll();
            getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
            getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(palabra);
            getProg().getPojo().getFMQ44().DELETE();
        }
        if(sensor != null && sensor.getCod()!=0){
            getProg().getPojo().getFMQ44().getBmq44().initAll();
            getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
            getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(palabra);
            getProg().getPojo().getFMQ44().getBmq44().setRmq44_val(new BigDecimal(sensor.getCod()));
            getProg().getPojo().getFMQ44().getBmq44().setRmq44_serie(sensor.getSerie());
            getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_02(sensor.getMaquina().getId());
            getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_03(sensor.getMaquina().getEltm());
            // A true result from WRITE is taken to mean the record could not be written as new, so
            // the same buffer is sent again with REWRITE.
            if(getProg().getPojo().getFMQ44().WRITE()){
                getProg().getPojo().getFMQ44().REWRITE();
            }
        }
    }

    private void grabaAuxiliar(Medida cada) throws Exception {
                    // This is the same read-then-REWRITE-or-WRITE step as the main loop, but it
                    // always calls mete and never deletes.
                    getProg().getPojo().getFMQ44().getBmq44().initAll();
                    getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
                    getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(cada.getId().getPalabra());
                    if(!getProg().getPojo().getFMQ44().READ()){
                        //mete rellena el pojo con un update aquí el fmq44 already exists
                        this.mete(cada);
                        getProg().getPojo().getFMQ44().REWRITE();
                    } else {
                        //Aqui también mete pero con un write
                        this.mete(cada);
                        getProg().getPojo().getFMQ44().WRITE();
                    }
    }

    public void borraDefectosFrenos() {
            String pre="01";
            // i maps to the prefixes "01" to "04". For example, i = 2 gives "03060115".
            for (int i=0;i<4;i++)
            {
                switch(i)
                {
                    case 0: 
                               pre="01";
                               break;
                    case 1:
                               pre="02";
                               break;
                    case  2:
                               pre="03";
                               break;
                    case  3:
                               pre="04";
                               break;
                }
                aBorrar.add(pre+"060115");
                aBorrar.add(pre+"060112");
                aBorrar.add(pre+"060109");
                aBorrar.add(pre+"060110");
                aBorrar.add(pre+"060113");
                aBorrar.add(pre+"060111");
                aBorrar.add(pre+"060114");
                aBorrar.add(pre+"060116");
                aBorrar.add(pre+"060201");
                aBorrar.add(pre+"060102");
                aBorrar.add(pre+"06010201");
                aBorrar.add(pre+"06010202");
                aBorrar.add(pre+"06010203");
                aBorrar.add(pre+"060103");
                aBorrar.add(pre+"060106");
                aBorrar.add(pre+"060107");
                aBorrar.add(pre+"060117");
                aBorrar.add(pre+"060118");
                aBorrar.add(pre+"060125");
                aBorrar.add(pre+"060109");
                aBorrar.add(pre+"060301");
                aBorrar.add(pre+"060302");
                aBorrar.add(pre+"060205");
                aBorrar.add(pre+"060206");
                aBorrar.add(pre+"060207");
            }
            // The key fields are set once, and only Ritnd_01_02 changes per code.
            Bitnd fitnd = getProg().getPojo().getFITND().getBitnd();
            fitnd.setRitnd_lin(new BigDecimal(getProg().getActualLinea().intValue()));
            fitnd.setRitnd_ins(getProg().getActualCodInspector());
            fitnd.setRitnd_01_01(new BigDecimal(getProg().getCodInspeccion()));
            for (String cod: aBorrar)
            {
                fitnd.setRitnd_01_02(cod);
                borraFitnd(getProg().getPojo().getFITND());
            }
            // aBorrar is shared by the three delete methods, and each expects it to be empty on
            // entry, so it is cleared after use.
            aBorrar = new ArrayList<>();
    }
    
    
 
    public void borraDefectosHumos() {
        String pre="01";
        for (int i=0;i<4;i++)
        {
                switch(i)
                {
                    case 0: 
                        pre="01";
                        break;
                    case 1:
                        pre="02";
                        break;
                    case  2:
                        pre="03";
                        break;
                    case  3:
                        pre="04";
                        break;
                }
                aBorrar.add(pre+"050302");
                aBorrar.add(pre+"050202");
                aBorrar.add(pre+"050203");
        }
            Bitnd fitnd = getProg().getPojo().getFITND().getBitnd();
            fitnd.setRitnd_lin(new BigDecimal(getProg().getActualLinea().intValue()));
            fitnd.setRitnd_ins(getProg().getActualCodInspector());
            fitnd.setRitnd_01_01(new BigDecimal(getProg().getCodInspeccion()));
            for (String cod: aBorrar)
            {
                fitnd.setRitnd_01_02(cod);
                borraFitnd(getProg().getPojo().getFITND());
            }
            aBorrar = new ArrayList<>();
    }
    
    private void borraDefectos(){        
        String pre="01";
        for (int i=0;i<4;i++)
        {
                switch(i)
                {
                    case 0: 
                        pre="01";
                        break;
                    case 1:
                        pre="02";
                        break;
                    case  2:
                        pre="03";
                        break;
                    case  3:
                        pre="04";
                        break;
                }
                aBorrar.add(pre+"060115");
                aBorrar.add(pre+"060112");
                aBorrar.add(pre+"060109");
                aBorrar.add(pre+"060110");
                aBorrar.add(pre+"060113");
                aBorrar.add(pre+"060111");
                aBorrar.add(pre+"060114");
                aBorrar.add(pre+"060116");
                aBorrar.add(pre+"060201");
                aBorrar.add(pre+"060102");
                aBorrar.add(pre+"06010201");
                aBorrar.add(pre+"06010202");
                aBorrar.add(pre+"06010203");
                aBorrar.add(pre+"060103");
                aBorrar.add(pre+"060106");
                aBorrar.add(pre+"060107");
                aBorrar.add(pre+"060117");
                aBorrar.add(pre+"060118");
                aBorrar.add(pre+"060125");
                aBorrar.add(pre+"060109");
                aBorrar.add(pre+"060301");
                aBorrar.add(pre+"060302");
                aBorrar.add(pre+"060205");
                aBorrar.add(pre+"060206");
                aBorrar.add(pre+"060207");
                aBorrar.add(pre+"050102");
                aBorrar.add(pre+"05010101");
                aBorrar.add(pre+"050302");
                aBorrar.add(pre+"050202");
                aBorrar.add(pre+"050203");
                aBorrar.add(pre+"100507");
                aBorrar.add(pre+"100506");
                aBorrar.add(pre+"100509");
                aBorrar.add(pre+"10050901");
                aBorrar.add(pre+"05020603");
                aBorrar.add(pre+"05030603");
                aBorrar.add(pre+"05020602");
                aBorrar.add(pre+"05030602");
                aBorrar.add(pre+"05020605");
                aBorrar.add(pre+"05030605");
                aBorrar.add(pre+"05020631");
                aBorrar.add(pre+"05030631");
                aBorrar.add(pre+"05020651");
                aBorrar.add(pre+"05030651");
                aBorrar.add(pre+"05020606");
                aBorrar.add(pre+"05030606");
                aBorrar.add(pre+"05020607");
                aBorrar.add(pre+"05030607");
        }
            Bitnd fitnd = getProg().getPojo().getFITND().getBitnd();
            fitnd.setRitnd_lin(new BigDecimal(getProg().getActualLinea().intValue()));
            fitnd.setRitnd_ins(getProg().getActualCodInspector());
            fitnd.setRitnd_01_01(new BigDecimal(getProg().getCodInspeccion()));
            for (String cod: aBorrar)
            {
                fitnd.setRitnd_01_02(cod);
                borraFitnd(getProg().getPojo().getFITND());
            }
            aBorrar = new ArrayList<>();
    }
    
    public void  poneDefecto(String sdefecto,String categoria)
    {
            // If the series cannot be read, the previous value of manual is kept and the error is
            // only logged.
            try {
                manual = getProg().getInspeccion().getSerieDefectos();
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        DefectoMedida def = new DefectoMedida();
        // The defect code is the series followed by sdefecto. For example, "01" and "060115" give
        // "01060115".
        def.setGeneraDefecto(manual+sdefecto);
        def.setCategoria("G");
        anadeDefecto(def);
        // This writes every defect accumulated so far, not just the one added here.
        grabaDefectos();
    }
    
    /**
     * Keeps one defect per code, and a later one replaces it only if its category ranks higher: C
     * over G over L, with A lowest. For example, L then G keeps G, while G then L keeps G. A
     * stored C is never replaced, and a stored A is replaced by any category other than A.
     */
    private void anadeDefecto(DefectoMedida defecto) {
        DefectoMedida aux  = defectos.get(defecto.getGeneraDefecto());
        if(aux==null)
        { 
            defectos.put(defecto.getGeneraDefecto(),defecto);
        }  else  {
            String cat = aux.getCategoria();
            if (cat.equals("A") && !defecto.getCategoria().equals("A"))
            {
                    defectos.put(defecto.getGeneraDefecto(),defecto);
            } else if (cat.equals("L") && (defecto.getCategoria().equals("G") || defecto.getCategoria().equals("C")))
            {
                    defectos.put(defecto.getGeneraDefecto(),defecto);
            } else if (cat.equals("G") && defecto.getCategoria().equals("C"))
            {
                    defectos.put(defecto.getGeneraDefecto(),defecto);
            }
        }
    }
    
    private void grabaDefectos(){
        Bitnd fitnd = getProg().getPojo().getFITND().getBitnd();
        fitnd.setRitnd_lin(new BigDecimal(getProg().getActualLinea().intValue()));
        fitnd.setRitnd_ins(getProg().getActualCodInspector());
        fitnd.setRitnd_01_01(new BigDecimal(getProg().getCodInspeccion()));
        //recorrer aqui los defectos
        for(DefectoMedida defecto:defectos.values())
        {
            //Los de categoría A no se graban
            if (defecto.getCategoria().equals("A")) continue;
            //aqui mete el numero de interlocutor del defecto
            fitnd.setRitnd_01_02(defecto.getGeneraDefecto());
            // aprovechamos el pojo de FIT08 para guardar las distintas causas 
            if(defecto.getCategoria().equals("C"))
            {
                criticoSection(getProg().getPojo().getFIT08().getBit08(),fitnd);
            }
            else if(defecto.getCategoria().equals("G"))
            {
                graveSection(getProg().getPojo().getFIT08().getBit08(),fitnd);
            }
            else if(defecto.getCategoria().equals("L"))
            {
                leveSection(getProg().getPojo().getFIT08().getBit08(),fitnd);
            }
            //el método lo usan todos        
            grabaFitnd(getProg().getPojo().getFITND());
        }
        // pojo de posicion
        Bitndp fitndp = getProg().getPojo().getFITNDP().getBitndp();
        //en realdiad sólo tiene un indice realmente numero interno de inspeccion
        fitndp.setRitndp_01_01(new BigDecimal(getProg().getCodInspeccion()));
        for (String def:posicion.keySet())
        {
            //la clave de ambos campos es el número interno de inspección
            String seudo=posicion.get(def);
            // se rellena con ceros hasta 32 caracteres
            while(seudo.length()<32)
                seudo = seudo+"00";
            // The key is the inspection code, then the defect, then the padded value.
            fitndp.setRitndp_01(getProg().getCodInspeccion()+def+seudo);
            // A failure is logged and the loop goes on with the next position.
            try {
                if(getProg().getPojo().getFITNDP().WRITE())
                    getProg().getPojo().getFITNDP().REWRITE();
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    //CRITICO
    private void criticoSection(Bit08 fit08,Bitnd fitnd)
    {
        //seccion del critico
        fitnd.setRitnd_02("C");
        // Rit08_11 only rises within a pass: C sets 4, G sets 3 only while it is below 4, and L
        // sets 2 only while it is below 3. The final value therefore reflects the worst category
        // written. It is not reset here, so it starts from whatever the buffer already held.
        fit08.setRit08_11(new BigDecimal("4"));

    }
    //GRAVE
    private void graveSection(Bit08 fit08,Bitnd fitnd)
    {
        fitnd.setRitnd_02("G");
        if(fit08.getRit08_11().doubleValue()<4)
            getProg().getPojo().getFIT08().getBit08().setRit08_11(new BigDecimal("3"));
    }
    // LEVE
    private void leveSection(Bit08 fit08,Bitnd fitnd)
    {
        fitnd.setRitnd_02("L");
        if(fit08.getRit08_11().doubleValue()<3)
            getProg().getPojo().getFIT08().getBit08().setRit08_11(new BigDecimal("2"));
    }
    
    private boolean grabaFitnd(InterFitnd fitnd)
    {   
            try {
                // Errors are logged and reported as false, so callers in this class carry on.
                if(!fitnd.READ())
                {
                    return fitnd.REWRITE();
                }
                else
                    return fitnd.WRITE();
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
    }
}
