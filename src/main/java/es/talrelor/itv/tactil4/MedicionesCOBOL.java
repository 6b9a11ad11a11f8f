/*
 * Loads, judges and stores the measurements of one vehicle inspection through the indexed record
 * files reached by getProg().getPojo(). rellenaMedidas and from44 turn the inspection's FMQ44
 * records and their FMQ44H observations into Medida objects, and rellenaLosSacos builds the
 * machines and pressure sensors from FMQ02F and FMQ06. creaDefectos sends each measured value to a
 * check that feeds the shared defectos map through anadeDefecto. guardarMedidas writes the
 * measures back, deletes a fixed list of codes from FITND and then writes the pending defects.
 * getListaDiferencias compares recomputed defects, mandatory-measure rules and brake calculations
 * with what is stored.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.cobol.it.Bit08;
import es.talrelor.cobol.it.Bitdm;
import es.talrelor.cobol.it.Biteuro;
import es.talrelor.cobol.it.Bitmmid;
import es.talrelor.cobol.it.Bitnd;
import es.talrelor.cobol.it.Bitndp;
import es.talrelor.cobol.it.InterFitnd;
import es.talrelor.cobol.mq.Bmq44h;
import es.talrelor.cobol.mq.FMQ06;
import es.talrelor.itv.inspecciones.FaseInspeccion;
import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.medidas.CertiEuro;
import es.talrelor.itv.medidas.Correccion;
import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.FrenosPrincipal;
import es.talrelor.itv.medidas.Humos;
import es.talrelor.itv.medidas.Limite;
import es.talrelor.itv.medidas.Maquina;
import es.talrelor.itv.medidas.MedicionesAbs;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.Medida;
import es.talrelor.itv.medidas.ObservacionMedida;
import es.talrelor.itv.medidas.Rango;
import es.talrelor.itv.medidas.RetornoGuardar;
import es.talrelor.itv.medidas.SacoMaquinas;
import es.talrelor.itv.medidas.SensorPresion;
import es.talrelor.itv.medidas.TipoMaquina;
import es.talrelor.itv.medidas.TipoMedida;
import es.talrelor.itv.tactil.DefectosMiradosNodo;
import es.talrelor.itv.vehiculos.TipoCombustible;
import es.talrelor.itv.vehiculos.Vehiculo;
import es.talrelor.pdf.DirnomSalida;
import es.talrelor.reformas.tipos.TipoDocumento;
import es.talrelor.utils.Utils;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All reads go through the shared record buffers of getPojo, so each method overwrites the buffer
 * state left by the previous one.
 *
 * Turns brake measurements into DefectoMedida entries through anadeDefecto. Each defect code is
 * the manual followed by a six-digit code.
 *
 * Evaluates individual inspection measurements and records defects through anadeDefecto. Every
 * defect code starts with the two-character manual value, so the same check can produce different
 * codes depending on the manual in use.
 *
 * Proporciona la carga y almacenamiento de mediciones
 *
 * Implements MedicionesPro by delegating nearly every property to the inspection and vehicle held
 * by the ResultadoPro returned from getProg(). Euro certificate data and FITND deletions come from
 * getPojo().
 */
public class MedicionesCOBOL extends MedicionesAbs implements MedicionesPro {

    /**
     * One FMQ02F machine row as getSeries reads it: tpi is the TipoMaquina index derived from
     * Rmq02_08, lin the line from Rmq02_04 and des the trimmed serial from Rmq02_05.
     * getSeriePorDefecto matches tpi and lin to pick a serial.
     */
    class Serie {

        int tpi;
        int lin;
        String des;

        @Override
        public String toString() {
            // Joins serial, type index and line with commas; for example des "AB1", tpi 2 and lin
            // 3 print as "AB1,2,3".
            return des + "," + tpi + "," + lin;
        }
    }
    /**
     * Supplies everything this class works on: the inspection, the vehicle, the shared record
     * buffers from getPojo() and the other measurement groups. The constructor sets it and nothing
     * in this class replaces it.
     */
    private ResultadoPro prog;
    
    /**
     * Defects pending for the inspection, keyed by the full code, that is the manual prefix
     * followed by the defect code. anadeDefecto keeps one entry per code with the most severe
     * category; rellenaMedidas, getListaDefectosMedidas and guardarMedidas(true) start it again
     * empty, and grabaDefectos writes every entry whose category is not "A".
     */
    Map<String,DefectoMedida> defectos = new HashMap<>();

    /**
     * Position text per defect key, written to FITNDP by grabaDefectos. In this class only
     * inoperanteEst fills it, with the key manual + "060307  " (two trailing spaces) and the value
     * "01" or "02"; it is reset together with defectos.
     */
    Map<String,String> posicion=new HashMap<String, String>();

    /**
     * Every stored measure of the inspection keyed by trimmed word, filled by
     * getListaDefectosMedidas. getListaDiferencias reads it to skip mandatory-measure rules whose
     * word already has a record, so it stays null until getListaDefectosMedidas has run.
     */
    private Map<String, Medida> medidasAux;

    /**
     * Prefixed to every defect code. Example: "01" + "060301" gives "01060301".
     *
     * This is the prefix of every defect code built here. For example, "01" + "050202" gives
     * "01050202". The checks for "02" below only apply when this value is changed.
     */
    // serie de defectos de la inspección
    String manual="01";

    /**
     * Codes waiting to be deleted from FITND. It is filled and emptied within each delete method.
     *
     * This collects the codes produced by the generic limit path in creaDefectos, including the
     * renamed non-diesel variant.
     */
    List<String> aBorrar=new ArrayList<String>();
    /**
     * Cache of the FMQ02F machine rows other than those whose Rmq02_02 is 31; getSeries builds it
     * on its first call and returns the same list while the field is non-null.
     */
    List<Serie> series;
    /**
     * Pressure sensors built by the first rellenaLosSacos call from the FMQ02F rows whose Rmq02_02
     * is 31, starting with one blank SensorPresion; later calls keep the existing list. getSensor
     * indexes into it.
     */
    List<SensorPresion> sensores;
    /**
     * Starts true and is only read and written through its getter and setter in this class.
     */
    private Boolean permiteSupervisor = true;
    /**
     * EOBD cut-off: for presentations before this date the 0631 and 0603 defects are added for any
     * vehicle, from it on only when the Euro certificate id contains "VI". The deprecated
     * Date(String) constructor parses the text in the default time zone. The field is public and
     * static, so every instance shares it.
     */
    public static Date FECHAODBC =new Date("2019/10/01");
    private Properties propis;
    /**
     * When true, rellenaMedidas also calls getMedida for every line of the classpath resource
     * medidas.txt. Being static, the switch applies to every instance.
     */
    public static Boolean LEETODAS = true;

    /**
     * Stores the result holder and the station properties only; measures, machines and sensors are
     * loaded later by rellenaMedidas and rellenaLosSacos.
     */
    MedicionesCOBOL(ResultadoPro prog, Properties prop) {
        this.prog = prog;
        propis = prop;
    }

    public ResultadoPro getProg() {
        return prog;
    }

    /**
     * Casts the held result to ResultadoCOBOL, which throws ClassCastException if prog is another
     * ResultadoPro.
     */
    private ResultadoCOBOL getModular() {
        return (ResultadoCOBOL) prog;
    }

    /**
     * Reads FMQ02F from its first key: initAll clears the key, START_NO_MENOR positions at the
     * first record not below it and NEXT returns true at end of file. A false START_NO_MENOR is
     * the success case; on true the list stays empty. Rows whose Rmq02_02 is 31 are left to
     * rellenaLosSacos, which turns them into pressure sensors.
     */
    private List<Serie> getSeries() throws Exception {
        if (series == null) {
            series = new ArrayList<>();
            getProg().getPojo().getFMQ02F().getBmq02f().initAll();
            if (!getProg().getPojo().getFMQ02F().START_NO_MENOR()) {
                while (!getProg().getPojo().getFMQ02F().NEXT()) {
                    if (getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_02().intValue() != 31) {
                        // The leading "0" lets a blank field parse as 0. Example: "3" becomes
                        // "03", parses to 3 and gives index 2; a blank field gives -1, which is
                        // moved to index 9.
                        String tps = "0" + getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_08();
                        int tpi = Integer.parseInt(tps.trim()) - 1;
                        if (tpi == -1) {
                            tpi = 9;
                        }
                        // An index past the end of TipoMaquina is retried with only the first
                        // character of the field. Example: "12" gives 11; if that is too large,
                        // "0" + "1" parses to 1 and gives index 0.
                        if (tpi >= TipoMaquina.values().length) {
                            tps = "0" + getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_08().substring(0, 1);
                            tpi = Integer.parseInt(tps.trim()) - 1;
                        }

                        int lin = getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_04().intValue();
                        Serie ser = new Serie();
                        ser.lin = lin;
                        ser.tpi = tpi;
                        ser.des = getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_05().trim();
                        series.add(ser);
                    }
                }
            }
        }
        return series;
    }

    /**
     * Finds the serial to use when a stored measure has none. SacoMaquinas.esde maps the word to a
     * machine type; if the machine sack holds a default machine for that type, its serial is used,
     * otherwise the first cached series row with the same type and the current line. When neither
     * exists the result is the empty string.
     */
    private String getSeriePorDefecto(String palabra) throws Exception {
        String ret = "";
        int maq = SacoMaquinas.esde(palabra.trim());
        Maquina aux = getSacoMaquinas().getDef(maq);
        if (aux == null) {
            int lin = prog.getActualLinea();
            for (Serie se : getSeries()) {
                if (se.lin == lin && se.tpi == maq) {
                    ret = se.des;
                    break;
                }
            }
        } else {
            ret = aux.getSerie();
        }
        return ret;
    }

    /**
     * Returns the list built by rellenaLosSacos, or null before that method has run.
     */
    public List<SensorPresion> getSensores() throws Exception {
        return sensores;
    }
    
    /**
     * Copies the definition of a word from getMedidasDefinidas() into a new Limite: id,
     * description, the apto, leve, grave and critico ranges and the defect code. The lookup uses
     * the word as given while the id is stored trimmed; an unknown word yields null.
     */
    protected Limite fromDisco(String palabra) throws Exception {
        Limite ret = null;
        MedidasDefinidasPro mD = getProg().getMedidasDefinidas();
        TipoMedida una = mD.getLista().get(palabra);
        if (una != null) {
            ret = new Limite();
            ret.setId(una.getPalabra().trim());
            ret.setDescripcion(una.getDescripcion());
            ret.setApto(una.getApto());
            ret.setLeve(una.getLeve());
            ret.setGrave(una.getGrave());
            ret.setCritico(una.getCritico());
            ret.setGeneraDefecto(una.getGeneraDefecto());
        }
        return ret;
    }

    /**
     * Reads every FMQ44 record of the current inspection into getMedidas(), each with its
     * observations, then optionally runs the words listed in medidas.txt, and finally fills the
     * noise limit and reference rpm from FIT07C when the measures left them empty. The main brakes
     * get setInicializa() before any record is read.
     */
    public void rellenaMedidas(Map<String, Medida> medidas) throws Exception {
        // The defects and positions still pending belong to the measures being replaced.
        defectos = new HashMap<>();
        posicion = new HashMap<>();
        getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().setInicializa();
        // Positions FMQ44 at the first record whose key is not below the current inspection code;
        // the loop below stops on end of file or on the first record of another inspection.
        getProg().getPojo().getFMQ44().getBmq44().initAll();
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
        getProg().getPojo().getFMQ44().START_NO_MENOR();
        while (!getProg().getPojo().getFMQ44().NEXT()) {
            // Records are ordered by key and the key starts with the inspection code, so the first
            // record with another code ends this inspection's records.
            if (getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_01().intValue() != getProg().getActualCodInspeccionBig().intValue()) {
                break;
            }
            String palabra = getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_04().trim();
            // With pasa false, from44 takes the values straight from the record NEXT just loaded
            // and marks the measure as found in the file.
            Medida ret = from44(palabra, false);
            // Must run while the FMQ44 buffer still holds this record, because the FMQ44H start
            // key and the stop test are built from it.
            rellenaObservaciones(ret);
            getMedidas().put(palabra, ret);
        }
        
        // from44 may have marked PESO to drop its serial; a value in PESO1 of the previous brakes
        // reverses that.
        if (getProg().getMedicionesPro().getFrenos().getFrenosPrevios().getPESO1().getValor() != null) {
            getProg().getMedicionesPro().getFrenos().getFrenosPrevios().getPESO().setDejarSerieEnBlanco(false);
        }
        if (LEETODAS) {
            // getResourceAsStream returns null when medidas.txt is not on the classpath beside
            // this class, and building the reader then fails with a NullPointerException.
            InputStream in = MedicionesCOBOL.class.getResourceAsStream("medidas.txt");
            BufferedReader buf = new BufferedReader(new InputStreamReader(in));
            String linea = null;
            while ((linea = buf.readLine()) != null) {
                // Each line is passed to getMedida as it stands, untrimmed; the returned measure
                // is not kept here.
                getMedida(linea);
            }
            buf.close();
            in.close();
        }
        // FIT07C is read by the vehicle plate in its COBOL form; a false READ means the record was
        // found.
        getProg().getPojo().getFIT07C().getBit07c().initAll();
        getProg().getPojo().getFIT07C().getBit07c().setRit07c_mat(getProg().getVehiculo().getMat().getCobolstr());
        if (!getProg().getPojo().getFIT07C().READ()) {
            // Only an empty or zero limit is replaced. Example: limit null and file dba 0 stores
            // 0, which the next test turns back into null, so a zero from the file does not
            // remain. setLimiteRuido also updates the vehicle and the LIMSO measure.
            if (getLimiteRuido() == null || getLimiteRuido().doubleValue() == 0) {
                setLimiteRuido(getProg().getPojo().getFIT07C().getBit07c().getRit07c_dba());
                if (getLimiteRuido().doubleValue() == 0) {
                    setLimiteRuido(null);
                }
            }
            // Same rule for the reference rpm: only a null or zero value takes the file value, and
            // a zero from the file becomes null.
            if (getRpmRefer() == null || getRpmRefer().doubleValue() == 0) {
                setRpmRefer(getProg().getPojo().getFIT07C().getBit07c().getRit07c_rpm());
                if (getRpmRefer().doubleValue() == 0) {
                    setRpmRefer(null);
                }
            }
        }
    }

    /**
     * Replaces the observations of the measure with the FMQ44H records that follow the key
     * Rmq44_01 of the FMQ44 buffer, in file order. Reading stops at end of file or at the first
     * record whose inspection code or word differs. Each moment is the stored date with hour,
     * minute and second from the Rmq44h_05 fields; visibility is only set to false for "N".
     */
    protected void rellenaObservaciones(Medida medida) throws Exception {
        medida.setObservaciones(new ArrayList<ObservacionMedida>());
        getProg().getPojo().getFMQ44H().getBmq44h().initAll();
        getProg().getPojo().getFMQ44H().getBmq44h().setRmq44h_01(getProg().getPojo().getFMQ44().getBmq44().getRmq44_01());
        getProg().getPojo().getFMQ44H().START_NO_MENOR();
        while (!getProg().getPojo().getFMQ44H().NEXT()) {
            // The word is compared untrimmed, so Rmq44h_01_02 and Rmq44_01_04 must carry the same
            // padding to match.
            if (getProg().getPojo().getFMQ44H().getBmq44h().getRmq44h_01_01().intValue() != getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_01().intValue()
                    || !getProg().getPojo().getFMQ44H().getBmq44h().getRmq44h_01_02().equals(getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_04())) {
                break;
            }
            Bmq44h fmq44h = getProg().getPojo().getFMQ44H().getBmq44h();
            ObservacionMedida obs = new ObservacionMedida();
            obs.setOrden(fmq44h.getRmq44h_01_03().intValue());
            Date fecha = fmq44h.getRmq44h_04();
            // Calendar uses the default time zone; only hour, minute and second are replaced, so
            // the milliseconds of the stored date remain.
            Calendar cal = Calendar.getInstance();
            cal.setTime(fecha);
            cal.set(Calendar.HOUR_OF_DAY, fmq44h.getRmq44h_05_01().intValue());
            cal.set(Calendar.MINUTE, fmq44h.getRmq44h_05_02().intValue());
            cal.set(Calendar.SECOND, fmq44h.getRmq44h_05_03().intValue());
            obs.setMomento(cal.getTime());
            obs.setObservacion(fmq44h.getRmq44h_07().trim());
            obs.setValorAnterior(fmq44h.getRmq44h_06());
            obs.setInspector(fmq44h.getRmq44h_insp());
            obs.setInspectorActual(fmq44h.getRmq44h_insp_act());
            if (fmq44h.getRmq44h_vis().equals("N")) {
                obs.setVisible(false);
            }
            medida.getObservaciones().add(obs);
        }
    }

    /**
     * Builds a measure for a word without reading a record: the two-argument form clears the
     * buffer again because pasa is true, so the value starts null and estabaEnEl44 is false. Word
     * rules in that method can still supply a value, for example the OCUPA and TUBOS defaults.
     */
    protected Medida from44(String palabra) throws Exception {
        getProg().getPojo().getFMQ44().getBmq44().initAll();
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(palabra);
        return from44(palabra, true);
    }

    /**
     * Turns the FMQ44 buffer into a Medida. With pasa false the buffer must already hold the
     * record for this word, as after NEXT in rellenaMedidas, and the measure counts as stored;
     * with pasa true the buffer is cleared, the measure counts as new and its value is dropped.
     * Word rules then decide whether the serial is kept and fill default or vehicle values.
     */
    protected Medida from44(String palabra, boolean pasa) throws Exception {
        boolean hay = true;
        Medida ret = new Medida();
        ret.setEstabaEnEl44(true);
        if (pasa) {
            getProg().getPojo().getFMQ44().getBmq44().initAll();
            ret.setEstabaEnEl44(false);
            hay = false;
        }
        // The key fields are written back even when the record was read, so the word in the buffer
        // becomes exactly palabra.
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(palabra);

        
        ret.getId().setInspeccionId(getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_01().longValue());
        ret.getId().setPalabra(getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_04().trim());
        ret.setValor(getProg().getPojo().getFMQ44().getBmq44().getRmq44_val());
        ret.setBox(getProg().getPojo().getFMQ44().getBmq44().getRmq44_box());
        ret.setSeriegas(getProg().getPojo().getFMQ44().getBmq44().getRmq44_serie_gas());
        ret.setDejarSerieEnBlanco(getProg().getPojo().getFMQ44().getBmq44().getRmq44_serblan().trim().equals("S"));
        ret.setInspector(getProg().getPojo().getFMQ44().getBmq44().getRmq44_insp());

        // serie44 keeps the serial as stored, before any default is substituted; the PESO and SIMU
        // rules test it.
        String serie = getProg().getPojo().getFMQ44().getBmq44().getRmq44_serie();
        String serie44=serie;
        // Words with these prefixes are marked to drop their serial; startsWith also matches
        // longer words, such as any word that begins with TIPOC.
        if (palabra.startsWith("MOM") || palabra.startsWith("MMA") || palabra.startsWith("KMS")
                || palabra.startsWith("OCUPA") || palabra.startsWith("TUBOS") || palabra.startsWith("EURO")
                 || palabra.startsWith("TIPOG")|| palabra.startsWith("TIPOC")
                  || palabra.startsWith("LIMSO")
                  || palabra.startsWith("DECE")
                  || palabra.startsWith("NDF")|| palabra.startsWith("OBFCM")) {
            ret.setDejarSerieEnBlanco(true);
 
        }
        // A blank stored serial is replaced by the default for the word's machine type and the
        // current line, so asignar can still find a machine.
        if (serie.trim().equals("")) {
            serie = getSeriePorDefecto(palabra);
        }
        // hay tells asignar whether the measure came from a stored record.
        getSacoMaquinas().asignar(ret, serie, hay);
        // Trace lines with the stored, default and assigned serial and the asignar arguments, each
        // prefixed with the inspection code, are passed to SacoMaquinas.pinta.
        SacoMaquinas.pinta(getProg().getCodInspeccion() + " Serie leida: " + serie44);
        SacoMaquinas.pinta(getProg().getCodInspeccion() + " Serie defecto: " + serie);
        SacoMaquinas.pinta(getProg().getCodInspeccion() + " Serie asiganda: " + ret.getMaquina().getSerie());
        SacoMaquinas.pinta(getProg().getCodInspeccion() + " Parametros asignar: " + ret.getId().getPalabra() + "--" + serie + "--" + hay);

        if (ret.getDejarSerieEnBlanco()) {
            serie = "";
        }

        // A measure not read from the file has no value, whatever the cleared buffer holds.
        if (!hay) {
            ret.setValor(null);
        }
        // OCUPA words default to 1 when empty; under defect series "02" they are set to 1 even
        // when a value was stored.
        if (palabra.startsWith("OCUPA")) {
            if (ret.getValor() == null 
                    || prog.getInspeccion().getSerieDefectos().equals("02")) {
                ret.setValor(BigDecimal.ONE);
            }
        }
        // An empty TUBOS word takes the station's tube count: "tubosescapemotos" for
        // classification codes starting with "04", "tubosescape" otherwise. Example: property "2"
        // gives 2, text that is not a number gives 1, and a blank or missing property leaves the
        // value null.
        if (palabra.startsWith("TUBOS")) {
            if (ret.getValor() == null) {
                String tubos = "";
                if (prog.getInspeccion().getClasificacion().getCodigo().startsWith("04")) {
                    tubos = propis.getProperty("tubosescapemotos");
                } else {
                    tubos = propis.getProperty("tubosescape");
                }
                if (!Utils.isVacia(tubos)) {
                    try {
                        ret.setValor(new BigDecimal(tubos));
                    } catch (Exception ex) {
                        ret.setValor(BigDecimal.ONE);
                    }
                }
            }
        }

        // A stored 50000 record carries the box correction, which becomes the inspection's
        // correction. A box of -100 clears the correction and then stores whatever
        // getCorreccionBox returns after that.
        if (palabra.equals("50000") && ret.isEstabaEnEl44()) {
            setCorreccionBox(ret.getBox());
            if (ret.getBox().doubleValue() == -100) {
                setCorreccionBox(null);
                setCorreccionBox(getCorreccionBox());
            }

        }
        // PESO and SIMU drop their serial when not stored, when stored without a value, or when
        // stored with a value but no serial of their own.
        if (palabra.equals("PESO") || palabra.equals("SIMU")) {
            if (!ret.isEstabaEnEl44()) {
                ret.setDejarSerieEnBlanco(true);
            } else {
                if (ret.getValor() == null) {
                    ret.setDejarSerieEnBlanco(true);
                } else {
                    if (serie44 == null || serie44.trim().equals("")) {
                        ret.setDejarSerieEnBlanco(true);
                    }
                }
            }
        }
        // For PESO the vehicle category decides last: M1 or N1 prefixes drop the serial, while
        // exactly N2, M2, N3, M3, O3, O4 or O4.1 keep it, overriding the rule above; any other
        // category keeps the earlier decision.
        if (palabra.equals("PESO")) {
            String cate = prog.getInspeccion().getTipoVehi().trim().toUpperCase();
            if (cate.startsWith("M1") || cate.startsWith("N1")) {
                ret.setDejarSerieEnBlanco(true);
            } else if (cate.equals("N2") || cate.equals("M2")
                    || cate.equals("N3") || cate.equals("M3") || cate.equals("O3") || cate.equals("O4") || cate.equals("O4.1")) {
                ret.setDejarSerieEnBlanco(false);
            }
        }
        // Vehicle values take precedence here: a non-zero plate value replaces 70031 and a
        // non-zero V8 value replaces 70032 even when a value was stored, while the noise limit and
        // reference rpm only fill 50777 and 50778 when empty. guardarMedidas copies these four
        // words back to the vehicle, so the values round-trip through the vehicle record.
        if (palabra.equals("70031")
                && getProg().getVehiculo().getValorPlaca() != null && getProg().getVehiculo().getValorPlaca().doubleValue() != 0) {
            ret.setValor(getProg().getVehiculo().getValorPlaca());
        }
        if (palabra.equals("50777")
                && ret.getValor() == null
                && getProg().getVehiculo().getLimiteRuido() != null && getProg().getVehiculo().getLimiteRuido().doubleValue() != 0) {
            ret.setValor(getProg().getVehiculo().getLimiteRuido());
        }
        if (palabra.equals("50778")
                && ret.getValor() == null
                && getProg().getVehiculo().getRpmRefer() != null && getProg().getVehiculo().getRpmRefer().doubleValue() != 0) {
            ret.setValor(getProg().getVehiculo().getRpmRefer());
        }
        if (palabra.equals("70032")
                && getProg().getVehiculo().getValorV8() != null && getProg().getVehiculo().getValorV8().doubleValue() != 0) {
            ret.setValor(getProg().getVehiculo().getValorV8());
        }
        return ret;
    }

    /**
     * Loads the vehicle's four initial and final pressures from FIT07H, then walks every FMQ02F
     * row: rows whose Rmq02_02 is not 31 become machines with their FMQ06 correction ranges and go
     * into the machine sack, and rows with 31 become pressure sensors on the first call only. The
     * four FrenosOtros sensors are cleared before the walk, and the sorted sensor list is handed
     * to the machine sack at the end.
     */
    protected void rellenaLosSacos() throws Exception {
        getProg().getPojo().getFIT07H().getBit07h().initAll();
        getProg().getPojo().getFIT07H().getBit07h().setRit07h_mat(getProg().getVehiculo().getMat().getCobolstr());        
        // READ returns true when no record exists for the plate; the buffer is then cleared and
        // the vehicle pressures are left as they were.
        if (getProg().getPojo().getFIT07H().READ()) {
            getProg().getPojo().getFIT07H().getBit07h().initAll();
        } else {
            for (int i = 0; i < 4; i++) {
                getProg().getVehiculo().getPresInicial()[i] = getProg().getPojo().getFIT07H().getBit07h().getRit07h_pr_i(i);                
                getProg().getVehiculo().getPresFinal()[i] = getProg().getPojo().getFIT07H().getBit07h().getRit07h_pr_f(i);
            }
        }
        // carga records whether this call created the sensor list, so sensors are added only once
        // even when the method runs again.
        boolean carga = false;
        if (sensores == null) {
            sensores = new ArrayList<>();
            sensores.add(new SensorPresion());
            carga = true;
        }
        getProg().getMedicionesPro().getFrenos().getFrenosOtros().setSensor1(null);
        getProg().getMedicionesPro().getFrenos().getFrenosOtros().setSensor2(null);
        getProg().getMedicionesPro().getFrenos().getFrenosOtros().setSensor3(null);
        getProg().getMedicionesPro().getFrenos().getFrenosOtros().setSensor4(null);
        getProg().getPojo().getFMQ02F().getBmq02f().initAll();
        if (!getProg().getPojo().getFMQ02F().START_NO_MENOR()) {
            while (!getProg().getPojo().getFMQ02F().NEXT()) {
                Maquina una = new Maquina();
                una.setId(getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_01());
                una.setEltm(getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_02());
                una.setDescripcion(getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_des());
                una.setSerie(getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_05());
                una.setLinea(getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_04());

                String tps = "0" + getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_08();
                int tpi = Integer.parseInt(tps.trim()) - 1;
                if (tpi == -1) {
                    tpi = 9;
                }
                if (tpi >= TipoMaquina.values().length) {
                    tps = "0" + getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_08().substring(0, 1);
                    tpi = Integer.parseInt(tps.trim()) - 1;
                }

                // The fallback above can still give -1: a two-character field starting with "0"
                // whose full value is out of range parses again as "00", and such rows are
                // skipped.
                if (tpi > -1) {
                    if (getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_02().intValue() != 31) {
                        una.setTipoMaquina(TipoMaquina.values()[tpi]);
                        // Correction ranges come from FMQ06 records keyed by the presentation date
                        // and the machine id; reading stops at end of file or at the first record
                        // with another date or machine.
                        FMQ06 fmq06 = getProg().getPojo().getFMQ06();
                        fmq06.getBmq06().initAll();
                        Date fechaPresentacion = getProg().getInspeccion().getFechaPresen();
                        fmq06.setRMQ06_FEC(fechaPresentacion);
                        fmq06.setRMQ06_MAQ(una.getId());
                        if (!fmq06.START_NO_MENOR()) {
                            while (!fmq06.NEXT()) {
                                if (!fmq06.getRMQ06_FEC().equals(fechaPresentacion)
                                        || !fmq06.getRMQ06_MAQ().trim().equals(una.getId())) {
                                    break;
                                }
                                // Each FMQ06 record yields one Correccion with ten ranges, taken
                                // from the min, max and val arrays at the same index.
                                Correccion preciso = new Correccion();
                                preciso.setId(fmq06.getRMQ06_PAL());
                                for (int i = 0; i < 10; i++) {
                                    Rango ran = new Rango();
                                    ran.setValorInicial(fmq06.getBmq06().getRmq06_min(i));
                                    ran.setValorFinal(fmq06.getBmq06().getRmq06_max(i));
                                    ran.setValorMedio(fmq06.getBmq06().getRmq06_val(i));
                                    preciso.getRangos().add(ran);
                                }
                                una.getCorrecciones().add(preciso);
                            }
                        }
                        getSacoMaquinas().add(una);
                    } else if (carga) {
                        SensorPresion sensor = new SensorPresion();
                        sensor.setCod(getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_orden().intValue());
                        sensor.setSerie(getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_05().trim());
                        sensor.setMaquina(una);
                        sensores.add(sensor);
                    }
                }
            }
        }
        // Collections.sort needs SensorPresion to be comparable; the sorted order is the one
        // getSensor indexes into.
        Collections.sort(sensores);
        getSacoMaquinas().setSensores(sensores);
    }

    public String getInspeccionStr() {
        return getProg().getCodInspeccion();
    }

    public String getInspectorStr() {
        return getProg().getActualCodInspector();
    }

    /**
     * The human form of the plate is returned; record keys use getCobolstr() instead.
     */
    public String getMatriculaStr() {
        return getProg().getVehiculo().getMat().getHumanstr();
    }

    /**
     * Exceptions from the inspection are logged and give null; getClasificacionStr handles them
     * the same way.
     */
    public String getCategoriaStr() {
        try {
            return getProg().getInspeccion().getTipoVehi();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    public Date getMatriculacion1() {
        return getProg().getVehiculo().getFirstMat();
    }

    public String getClasificacionStr() {
        try {
            return getProg().getInspeccion().getClasificacion().getCodigo();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    public String getBastidor() {
        return getProg().getVehiculo().getBastidor();
    }

    public String getMarca() {
        return getProg().getVehiculo().getMarca();
    }

    public String getHomologacion() {
        return getProg().getVehiculo().getHomologacion();
    }

    public String getPropietarioNombre() {
        return getProg().getPropietario().getRazonSocial();
    }

    /**
     * Does nothing; leaving without saving writes no record.
     */
    public void salirSinGuardar() throws Exception {
    }

    /**
     * Word and description from one line of the listapalabras file, used to describe the word in a
     * missing-measure alarm.
     */
    class PalabraLista {

        private String palabra;
        private String descripcion;

        /**
         * Get the value of palabra
         *
         * @return the value of palabra
         */
        public String getPalabra() {
            return palabra;
        }

        /**
         * Set the value of palabra
         *
         * @param palabra new value of palabra
         */
        public void setPalabra(String palabra) {
            this.palabra = palabra;
        }

        /**
         * Get the value of descripcion
         *
         * @return the value of descripcion
         */
        public String getDescripcion() {
            return descripcion;
        }

        /**
         * Set the value of descripcion
         *
         * @param descripcion new value of descripcion
         */
        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }
    }

    /**
     * Gives the measure the machine of the first service-brake wheel measure that has a value,
     * tried in the order axle 1 right, axle 1 left and so on to axle 4 left. When no wheel has a
     * value the machine is left as it was; exceptions are logged.
     */
    private void poneMaquinaEficaciaServicio(final Medida cada) {
        try {
            Medida aux = null;
            FrenosPrincipal frenos = getFrenos().getFrenosPrincipal();
            if (frenos.getEje1ServicioDerecha().getValor() != null) {
                aux = frenos.getEje1ServicioDerecha();
            } else {
                if (frenos.getEje1ServicioIzquierda().getValor() != null) {
                    aux = frenos.getEje1ServicioIzquierda();
                } else {
                    if (frenos.getEje2ServicioDerecha().getValor() != null) {
                        aux = frenos.getEje2ServicioDerecha();
                    } else {
                        if (frenos.getEje2ServicioIzquierda().getValor() != null) {
                            aux = frenos.getEje2ServicioIzquierda();
                        } else {
                            if (frenos.getEje3ServicioDerecha().getValor() != null) {
                                aux = frenos.getEje3ServicioDerecha();
                            } else {
                                if (frenos.getEje3ServicioIzquierda().getValor() != null) {
                                    aux = frenos.getEje3ServicioIzquierda();
                                } else {
                                    if (frenos.getEje4ServicioDerecha().getValor() != null) {
                                        aux = frenos.getEje4ServicioDerecha();
                                    } else {
                                        if (frenos.getEje4ServicioIzquierda().getValor() != null) {
                                            aux = frenos.getEje4ServicioIzquierda();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (aux != null) {
                cada.setMaquina(aux.getMaquina());
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same search over the parking-brake wheel measures, used for the 43001, 46001 and 48001
     * words.
     */
    private void poneMaquinaEficaciaEstacionamiento(final Medida cada) {
        try {
            Medida aux = null;
            FrenosPrincipal frenos = getFrenos().getFrenosPrincipal();
            if (frenos.getEje1EstacionDerecha().getValor() != null) {
                aux = frenos.getEje1EstacionDerecha();
            } else {
                if (frenos.getEje1EstacionIzquierda().getValor() != null) {
                    aux = frenos.getEje1EstacionIzquierda();
                } else {
                    if (frenos.getEje2EstacionDerecha().getValor() != null) {
                        aux = frenos.getEje2EstacionDerecha();
                    } else {
                        if (frenos.getEje2EstacionIzquierda().getValor() != null) {
                            aux = frenos.getEje2EstacionIzquierda();
                        } else {
                            if (frenos.getEje3EstacionDerecha().getValor() != null) {
                                aux = frenos.getEje3EstacionDerecha();
                            } else {
                                if (frenos.getEje3EstacionIzquierda().getValor() != null) {
                                    aux = frenos.getEje3EstacionIzquierda();
                                } else {
                                    if (frenos.getEje4EstacionDerecha().getValor() != null) {
                                        aux = frenos.getEje4EstacionDerecha();
                                    } else {
                                        if (frenos.getEje4EstacionIzquierda().getValor() != null) {
                                            aux = frenos.getEje4EstacionIzquierda();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (aux != null) {
                cada.setMaquina(aux.getMaquina());
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same search over the emergency-brake wheel measures, used for the 43002, 46002 and 48002
     * words.
     */
    private void poneMaquinaEficaciaSocorro(final Medida cada) {
        try {
            Medida aux = null;
            FrenosPrincipal frenos = getFrenos().getFrenosPrincipal();
            if (frenos.getEje1SocorroDerecha().getValor() != null) {
                aux = frenos.getEje1SocorroDerecha();
            } else {
                if (frenos.getEje1SocorroIzquierda().getValor() != null) {
                    aux = frenos.getEje1SocorroIzquierda();
                } else {
                    if (frenos.getEje2SocorroDerecha().getValor() != null) {
                        aux = frenos.getEje2SocorroDerecha();
                    } else {
                        if (frenos.getEje2SocorroIzquierda().getValor() != null) {
                            aux = frenos.getEje2SocorroIzquierda();
                        } else {
                            if (frenos.getEje3SocorroDerecha().getValor() != null) {
                                aux = frenos.getEje3SocorroDerecha();
                            } else {
                                if (frenos.getEje3SocorroIzquierda().getValor() != null) {
                                    aux = frenos.getEje3SocorroIzquierda();
                                } else {
                                    if (frenos.getEje4SocorroDerecha().getValor() != null) {
                                        aux = frenos.getEje4SocorroDerecha();
                                    } else {
                                        if (frenos.getEje4SocorroIzquierda().getValor() != null) {
                                            aux = frenos.getEje4SocorroIzquierda();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (aux != null) {
                cada.setMaquina(aux.getMaquina());
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Copies one measure into the FMQ44 buffer without writing FMQ44 itself; the caller sets the
     * key beforehand and calls WRITE or REWRITE afterwards. Efficiency words first take the
     * machine of a wheel measure, the inspector is filled in only when allowed, and the
     * observations are written to FMQ44H, a separate buffer, so the FMQ44 fields set here stay
     * intact for the caller.
     */
    private void mete(final Medida cada) {
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_val(cada.getValor());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_box(cada.getBox());
        boolean poneInsp = true;
        // The x000, x001 and x002 words of the 43, 46 and 48 groups take their machine from the
        // service, parking and emergency wheel measures respectively.
        if (cada.getId().getPalabra().equals("43000") || cada.getId().getPalabra().equals("46000") || cada.getId().getPalabra().equals("48000")) {
            poneMaquinaEficaciaServicio(cada);

        }
        if (cada.getId().getPalabra().equals("43001") || cada.getId().getPalabra().equals("46001") || cada.getId().getPalabra().equals("48001")) {
            poneMaquinaEficaciaEstacionamiento(cada);

        }
        if (cada.getId().getPalabra().equals("43002") || cada.getId().getPalabra().equals("46002") || cada.getId().getPalabra().equals("48002")) {
            poneMaquinaEficaciaSocorro(cada);

        }
        // OCUPAS must match exactly, while SIMU, PESO, MMA and MOM match anywhere in the word.
        // These measures get no inspector while the service efficiency has no value.
        if (cada.getId().getPalabra().equals("OCUPAS") || cada.getId().getPalabra().contains("SIMU") 
                || cada.getId().getPalabra().contains("PESO") || cada.getId().getPalabra().contains("MMA") || cada.getId().getPalabra().contains("MOM")) {
            try {
                if (getFrenos().getFrenosPrincipal().getEficaciaServicio() == null || getFrenos().getFrenosPrincipal().getEficaciaServicio().getValor() == null) {
                    poneInsp = false;
                }
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The 70001 word gets no inspector while the diesel average has no value, and the four
        // petrol words below none while idle CO has no value. Exceptions are logged and leave the
        // inspector allowed.
        if (cada.getId().getPalabra().equals("70001")) {
            try {
                if (getHumos().getHumosDiesel().getDieselPromedio() == null || getHumos().getHumosDiesel().getDieselPromedio().getValor() == null) {
                    poneInsp = false;
                }

            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        if (cada.getId().getPalabra().equals("60112") || cada.getId().getPalabra().equals("60111")
                || cada.getId().getPalabra().equals("60107") || cada.getId().getPalabra().equals("60108")) {
            try {
                if (getHumos().getHumosGasolina().getRalentiCO() == null || getHumos().getHumosGasolina().getRalentiCO().getValor() == null) {
                    poneInsp = false;
                }

            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // A stored inspector is kept; an empty one is replaced by the current inspector only when
        // the checks above allowed it.
        if ((cada.getInspector() == null || cada.getInspector().trim().equals("")) && poneInsp) {

            cada.setInspector(getProg().getActualCodInspector());
        }

        getProg().getPojo().getFMQ44().getBmq44().setRmq44_local(String.valueOf(getProg().getActualLinea()));
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_insp(cada.getInspector());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_serie(cada.getSerie());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_serie_gas(cada.getSeriegas());
        // The measure must have a machine, since its id and eltm go into the key fields.
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_02(cada.getMaquina().getId());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_03(cada.getMaquina().getEltm());
        // A PESO with a value keeps its serial, whatever from44 decided.
        if (cada.getId().getPalabra().equals("PESO") && cada.getValor() != null) {

            cada.setDejarSerieEnBlanco(false);
        }

        // The flag and the serial move together: "S" is stored with an empty serial, "N" with the
        // measure's serial.
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_serblan(cada.getDejarSerieEnBlanco() ? "S" : "N");
        if (cada.getDejarSerieEnBlanco()) {

            getProg().getPojo().getFMQ44().getBmq44().setRmq44_serie("");
        }
        // Observation failures are logged and do not stop the measure from being written.
        try {
            meteObservacion(cada);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }

        SacoMaquinas.pinta(getProg().getCodInspeccion() + " -- " + cada.getId().getPalabra() + " -- " + getProg().getPojo().getFMQ44().getBmq44().getRmq44_serie());

    }

    /**
     * Writes each observation of the measure to FMQ44H under the key of inspection, word and
     * order, with the moment stored as a date plus an HHmmss text. The buffer is cleared once, and
     * the loop sets every field again for each observation.
     */
    private void meteObservacion(final Medida med) throws Exception {
        SimpleDateFormat dateform = new SimpleDateFormat("HHmmss");
        Bmq44h fmq44h = getProg().getPojo().getFMQ44H().getBmq44h();
        fmq44h.initAll();
        fmq44h.setRmq44h_01_01(getProg().getActualCodInspeccionBig());
        fmq44h.setRmq44h_01_02(med.getId().getPalabra());
        for (ObservacionMedida obs : med.getObservaciones()) {
            fmq44h.setRmq44h_04(obs.getMomento());
            fmq44h.setRmq44h_05(dateform.format(obs.getMomento()));
            fmq44h.setRmq44h_01_03(new BigDecimal(obs.getOrden().intValue()));
            fmq44h.setRmq44h_06(obs.getValorAnterior());
            fmq44h.setRmq44h_07(obs.getObservacion());
            fmq44h.setRmq44h_insp(obs.getInspector());
            fmq44h.setRmq44h_insp_act(obs.getInspectorActual());

            // When WRITE returns true the record is taken to exist and REWRITE replaces it, so
            // saving twice updates the observations.
            if (getProg().getPojo().getFMQ44H().WRITE()) {
                getProg().getPojo().getFMQ44H().REWRITE();
            }
        }

    }

    /**
     * Deletes the FMQ44 record of this inspection and word; the DELETE result is ignored, so a
     * missing record is not reported.
     */
    private void borraPalabra(final String palabra) throws Exception {
        getProg().getPojo().getFMQ44().getBmq44().initAll();
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(palabra);
        getProg().getPojo().getFMQ44().DELETE();
    }

    /**
     * A null menu runs every check, including the comparison of recalculated and stored defects.
     */
    @Override
    public List<LineaAlarma> getListaDiferencias() throws Exception {
        return getListaDiferencias(null);
    }

    /**
     * Looks in the folder DirnomSalida builds from the inspection number and escaner.carpeta for a
     * file whose name lists this document type before the first '-'. That part is split on commas
     * and square brackets are removed. Example: "[3],[12]-scan.pdf" matches a type whose code is
     * "12". Names without '-' are ignored, and a missing folder gives false.
     */
    public Boolean getHayDocumento(final TipoDocumento tipo) {
        List<File> resp = new ArrayList<>();
        String eldir = propis.getProperty("escaner.carpeta");
        DirnomSalida dir = new DirnomSalida(getProg().getInspeccion().getNumeroFormateado(), eldir, true);
        File docdir = new File(dir.getNombreDir());
        if (docdir.isDirectory() && docdir.exists()) {
            for (File fich : docdir.listFiles()) {
                String nombre = fich.getName();
                // The document types are listed before the first '-' of the file name
                int guion = nombre.indexOf("-");
                if (guion < 0) {
                    continue;
                }
                String cabe = nombre.substring(0, guion);
                String[] tipos = cabe.split(",");
                boolean primer = true;
                for (String cada : tipos) {

                    String comp = cada.replaceAll("\\[", "").replaceAll("]", "").trim();
                    if (comp.equals(tipo.getCodigo())) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    /**
     * Builds the alarm list for the inspection: missing kilometres, EOBD frame mismatch, missing
     * scanned documents, recalculated defects that differ from stored ones, unmet rules from
     * listaobligados, and brake figures that do not match their recalculation. A non-null menu
     * limits the checks: the defect comparison runs only with a null menu, and kilometres and
     * documents only with a null or blank menu.
     */
    public List<LineaAlarma> getListaDiferencias(final String menu) throws Exception {
        Vehiculo vehi = getProg().getVehiculo();
        // The defect series of the inspection becomes the prefix for every code built below and by
        // the checks it triggers.
        manual = getProg().getInspeccion().getSerieDefectos();
        // Group and subgroup are the first two pairs of digits of the classification code, which
        // must be at least four characters long.
        String grupo = getProg().getInspeccion().getClasificacion().getCodigo().substring(0, 2);
        String subGrupo = getProg().getInspeccion().getClasificacion().getCodigo().substring(2, 4);
        String categoria = getProg().getInspeccion().getTipoVehi();
        List<LineaAlarma> lista = new ArrayList<LineaAlarma>();
        //    CHEQEUO DE KILOMETROS PARA TODOS
        if (!getProg().getInspeccion().getSinKilometros() && (getKilometros() == null || getKilometros().intValue() == 0)) {

            // Kilometres are required unless the inspection is marked without them or the group
            // starts with 4, 54, 56, 62, 65 or 80; "4" covers every two-digit group from 40 to 49.
            if (!grupo.startsWith("4")
                && !grupo.startsWith("54")
                && !grupo.startsWith("56")
                && !grupo.startsWith("62")
                && !grupo.startsWith("65")
                && !grupo.startsWith("80")
                && ((menu == null) || menu.trim().equals(""))) {
                lista.add(new LineaAlarma("Kilómetros no informados", true));
            }           
        }
        // A blank EOBD frame number is not compared; a different one gives a non-blocking alarm.
        if (!Utils.isVacia(getProg().getInspeccion().getBastidorEobd()) && 
                !Utils.isIgual(getProg().getInspeccion().getBastidorEobd(), getProg().getVehiculo().getBastidor())) 
            lista.add(new LineaAlarma("Bastidor EOBD no coincide", false));
        // Documentos que deben estar escaneados
        String docus = propis.getProperty("documentos.avisan", "");
        // documentos.avisan is a semicolon list of numeric document keys; a key that is not a
        // number throws NumberFormatException out of this method, and a key without a
        // TipoDocumento is ignored.
        if (!Utils.isVacia(docus)  && ((menu == null) || menu.trim().equals(""))) {
            for(String cada : docus.split(";")) {
                Integer num = Integer.parseInt(cada);
                TipoDocumento tipo = TipoDocumento.D0.getPorClave(num);
                if (tipo != null) {
                    if (!getHayDocumento(tipo))
                        lista.add(new LineaAlarma("Falta " + tipo.getNombre(), false));
                }                
            }
        } 
        // getListaDefectosMedidas recalculates defects from the stored measures and also fills
        // medidasAux, which the rule loop below reads, so it must run first.
        Map<String, DefectoMedida> medidos = getListaDefectosMedidas();
        Map<String, DefectoMedida> grabados = getListaDefectosGrabados();
        // A missing or unreadable rule file leaves obligados null, which skips the rule checks
        // instead of failing.
        List<Obligado> obligados = null;
        try {
            obligados = getListaObligados(menu);
        } catch (java.io.FileNotFoundException ex) {
            obligados = null;
        } catch (IOException ex) {
            obligados = null;
        }        
        // Diferencias por defectos
        if (menu == null) {
            // Apto results are not compared. A recalculated defect missing from FITND, or stored
            // with another category, gives a blocking alarm carrying the expected category.
            for (String defecto : medidos.keySet()) {
                DefectoMedida medido = medidos.get(defecto);
                if (medido.getCategoria().equals("A")) {
                    continue;
                }
                DefectoMedida grabado = grabados.get(defecto);
                if (grabado == null) {
                    LineaAlarma lin = new LineaAlarma("Defecto " + defecto + " no generado", true);
                    lin.setCalificacion(medido.getCategoria());
                    lista.add(lin);
                } else if (!grabado.getCategoria().equals(medido.getCategoria())) {
                    LineaAlarma lin = new LineaAlarma("Defecto " + defecto + " debe ser " + medido.getCategoria(), true);
                    lin.setCalificacion(medido.getCategoria());
                    lista.add(lin);

                }
            }
        }

        // Fuel letter matched against the rule's fuel column: D, T, C or G; other fuels give ""
        // and only match rules whose fuel column is empty.
        String combustible = "";
        if (getProg().getInspeccion().getCombustible() != null) {

            if (getProg().getInspeccion().getCombustible().equals(TipoCombustible.Diesel_Atmosferico)) {
                combustible = "D";
            } else if (getProg().getInspeccion().getCombustible().equals(TipoCombustible.Diesel_Turbo)) {
                combustible = "T";
            } else if (getProg().getInspeccion().getCombustible().equals(TipoCombustible.Gasolina_Catalizado)) {
                combustible = "C";
            } else if (getProg().getInspeccion().getCombustible().equals(TipoCombustible.Gasolina_No_Catalizado)) {
                combustible = "G";
            }
        }
        // Diferencias por "obligados"
        if (obligados != null && !getProg().isFase2() && getProg().getInspeccion().getTipo().isPeriodica()) {
            // Reaching here needs the rule file read, a periodic inspection and not phase 2.
            // getListaPalabras throws when its file is missing, and unlike the rule file that is
            // not caught here.
            Map<String, PalabraLista> listaPalabras = null;
            listaPalabras = getListaPalabras();
            for (Obligado obligado : obligados) {
                // A rule is skipped when any filled filter does not fit: group, subgroup, category
                // or fuel differ; the first registration is later than fechaMenos or earlier than
                // fechaMas; the word already has a stored record; the vehicle has fewer axles than
                // the rule; or it is 47000 on a brake not marked slow, or 47001 on a slow one.
                if ((!obligado.getGrupo().equals("") && !obligado.getGrupo().equals(grupo))
                    || (!obligado.getSubGrupo().equals("") && !obligado.getSubGrupo().equals(subGrupo))
                    || (!Utils.isVacia(obligado.getCategoria()) && !obligado.getCategoria().equals(categoria))
                    || (!obligado.getCombustible().equals("") && !obligado.getCombustible().equals(combustible))
                    || (obligado.getFechaMenos() != null && obligado.getFechaMenos().before(vehi.getFirstMat()))
                    || (obligado.getFechaMas() != null && obligado.getFechaMas().after(vehi.getFirstMat()))
                    || (!obligado.getPalabra().equals("") && medidasAux.get(obligado.getPalabra()) != null)
                    || (obligado.getEje() != 0 && vehi.getEjes().intValue() < obligado.getEje())
                    || ((obligado.getPalabra() != null) && obligado.getPalabra().trim().equals("47000") && !getFrenos().getFrenosPrincipal().isLento())
                    || ((obligado.getPalabra() != null) && obligado.getPalabra().trim().equals("47001") && getFrenos().getFrenosPrincipal().isLento())
                    ) {
                    continue;
                }
                // A defectoGrave column makes the rule conditional: it only applies when that code
                // with the manual prefix is stored. Example: "060301" with manual "01" looks for
                // "01060301".
                if ((obligado.getDefectoGrave() != null) && (!obligado.getDefectoGrave().trim().equals(""))) {
                    Boolean hay = false;
                    if (grabados.get(manual + obligado.getDefectoGrave().trim()) != null) {
                        hay = true;
                    }
                    if (!hay) {
                        continue;
                    }
                }
                // A rule is met, and skipped, when any of its comma-separated defect codes is
                // stored with the manual prefix.
                if ((obligado.getDefecto() != null) && (!obligado.getDefecto().equals(""))) {
                    String[] losdefectos = obligado.getDefecto().split(",");
                    Boolean hay = false;
                    for (int i = 0; i < losdefectos.length; i++) {
                        if (grabados.get(manual + losdefectos[i].trim()) != null) {
                            hay = true;
                        }
                    }
                    if (hay) {
                        continue;
                    }
                }
                // With related words the rule only applies when at least one of them has a value.
                if (obligado.getRelaciones() != null) {
                    Boolean hay = false;
                    for (int i = 0; i < obligado.getRelaciones().length; i++) {
                        if (getMedidaAux(obligado.getRelaciones()[i]).getValor() != null) {
                            hay = true;
                        }
                    }
                    if (!hay) {
                        continue;
                    }
                }
                // With a Euro list the rule only applies when the vehicle's certificate id equals
                // one of its entries; a vehicle without certificate does not match.
                if (obligado.getEuros() != null) {
                    Boolean hay = false;
                    for (String cada : obligado.getEuros()) {
                        if (getProg().getInspeccion().getVehi().getCertiEuro() != null) {
                            if (Utils.isIgual(getProg().getInspeccion().getVehi().getCertiEuro().getId(), cada)) {
                                hay = true;
                            }
                        }

                    }
                    if (!hay) {
                        continue;
                    }
                }
                // A word not in the list gives an empty description.
                String desc = "";
                if (listaPalabras != null) {
                    PalabraLista pal = listaPalabras.get(obligado.getPalabra());
                    if (pal != null) {
                        desc = pal.getDescripcion();
                    }
                }
                LineaAlarma lin = new LineaAlarma("Sin medida " + obligado.getPalabra() + "--" + desc + " ni defecto " + obligado.getDefecto(), true);
                // Rules are blocking unless the block column of the file held "N".
                if (obligado.isBloqueo()) {
                    lin.setBloqueante(true);
                } else {
                    lin.setBloqueante(false);
                }
                lista.add(lin);
            }
        }
        // The brake recalculation check runs whatever the menu.
        miraCalculos(lista);
        return lista;
    }

    /**
     * Compares two values at two decimals with HALF_UP rounding, treating null as equal to zero.
     * Examples: null and null match; null and 0 match; null and 3 do not; 45.004 and 45 both
     * become 45.00 and match, while 45.005 becomes 45.01 and does not.
     */
    private boolean comparaBig(final BigDecimal uno, final BigDecimal dos) {
        if (uno == null && dos == null) {
            return true;
        }
        if (uno == null && dos != null) {

            if (dos.doubleValue() == 0) {
                return true;
            } else {
                return false;
            }
        }
        if (uno != null && dos == null) {

            if (uno.doubleValue() == 0) {
                return true;
            } else {
                return false;
            }
        }
        return uno.setScale(2, RoundingMode.HALF_UP).equals(dos.setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * Compara las eficacias y desequilibrios grabados con los recalculados y
     * añade a la lista una alarma por cada uno que no coincida.
     */
    private void miraCalculos(List<LineaAlarma> lista) throws Exception {
        // The stored values are taken before calcula, since the recomputed ones are then read from
        // these same measures and the stored ones are put back at the end.
        FrenosPrincipal frenos = getFrenos().getFrenosPrincipal();
        BigDecimal efiSer = frenos.getEficaciaServicio().getValor();
        BigDecimal efiSer1 = frenos.getEficaciaServicio1().getValor();
        BigDecimal efiSer2 = frenos.getEficaciaServicio2().getValor();
        BigDecimal efiSer3 = frenos.getEficaciaServicio3().getValor();
        BigDecimal efiEst = frenos.getEficaciaEstacion().getValor();
        BigDecimal efiEst1 = frenos.getEficaciaEstacion1().getValor();
        BigDecimal efiEst2 = frenos.getEficaciaEstacion2().getValor();
        BigDecimal efiEst3 = frenos.getEficaciaEstacion3().getValor();
        BigDecimal efiSoc = frenos.getEficaciaSocorro().getValor();
        BigDecimal efiSoc1 = frenos.getEficaciaSocorro1().getValor();
        BigDecimal efiSoc2 = frenos.getEficaciaSocorro2().getValor();
        BigDecimal efiSoc3 = frenos.getEficaciaSocorro3().getValor();
        BigDecimal des1 = frenos.getEje1Desequilibrio().getValor();
        BigDecimal des2 = frenos.getEje2Desequilibrio().getValor();
        BigDecimal des3 = frenos.getEje3Desequilibrio().getValor();
        BigDecimal des4 = frenos.getEje4Desequilibrio().getValor();
        //recalculamos
        getFrenos().getFrenosPrincipal().calcula();
        //guardamos después del cálculo
        frenos.getEficaciaServicio().getValor();
        // The sub-efficiencies 1 to 3 are kept as the recomputed candidates that each stored total
        // is compared with.
        BigDecimal efiSer1Cal = frenos.getEficaciaServicio1().getValor();
        BigDecimal efiSer2Cal = frenos.getEficaciaServicio2().getValor();
        BigDecimal efiSer3Cal = frenos.getEficaciaServicio3().getValor();
        frenos.getEficaciaEstacion().getValor();
        BigDecimal efiEst1Cal = frenos.getEficaciaEstacion1().getValor();
        BigDecimal efiEst2Cal = frenos.getEficaciaEstacion2().getValor();
        BigDecimal efiEst3Cal = frenos.getEficaciaEstacion3().getValor();
        frenos.getEficaciaSocorro().getValor();
        BigDecimal efiSoc1Cal = frenos.getEficaciaSocorro1().getValor();
        BigDecimal efiSoc2Cal = frenos.getEficaciaSocorro2().getValor();
        BigDecimal efiSoc3Cal = frenos.getEficaciaSocorro3().getValor();
        BigDecimal des1Cal = frenos.getEje1Desequilibrio().getValor();
        BigDecimal des2Cal = frenos.getEje2Desequilibrio().getValor();
        BigDecimal des3Cal = frenos.getEje3Desequilibrio().getValor();
        BigDecimal des4Cal = frenos.getEje4Desequilibrio().getValor();
        //ahora calculamos previo
        getFrenos().getFrenosPrincipal().calculaPrevia();
        //guardamos los desequilibrios previos
        BigDecimal des1Pre = frenos.getEje1Desequilibrio().getValor();
        BigDecimal des2Pre = frenos.getEje2Desequilibrio().getValor();
        BigDecimal des3Pre = frenos.getEje3Desequilibrio().getValor();
        BigDecimal des4Pre = frenos.getEje4Desequilibrio().getValor();

        //ahora comparamos
        if (!igualEfis(efiSer, efiSer3Cal, efiSer2Cal, efiSer1Cal)) {
            // Example: a stored service efficiency of 52.30 passes if any of the three recomputed
            // values rounds to 52.30; otherwise a blocking alarm lists all three.
            lista.add(new LineaAlarma("Eficacia servicio grabada " + efiSer + " calculadas " + efiSer3Cal + "; " + efiSer1Cal + "; " + efiSer2Cal, true));
        }
        if (!igualEfis(efiEst, efiEst3Cal, efiEst2Cal, efiEst1Cal)) {
            lista.add(new LineaAlarma("Eficacia estacionamiento grabada " + efiEst + " calculadas " + efiEst3Cal + "; " + efiEst1Cal + "; " + efiEst2Cal, true));
        }
        if (!igualEfis(efiSoc, efiSoc3Cal, efiSoc2Cal, efiSoc1Cal)) {
            lista.add(new LineaAlarma("Eficacia socorro grabada " + efiSoc + " calculadas " + efiSoc3Cal + "; " + efiSoc1Cal + "; " + efiSoc2Cal, true));
        }
        //vemos si los desequilibrios cuadran con el calculado o el previo
        if (!igualDes(des1, des1Cal, des1Pre)) {
            lista.add(new LineaAlarma("Desequilibrio eje1 grabado " + des1 + " calculado " + des1Cal + " previo " + des1Pre, true));
        }
        if (!igualDes(des2, des2Cal, des2Pre)) {
            lista.add(new LineaAlarma("Desequilibrio eje2 grabado " + des2 + " calculado " + des2Cal + " previo " + des2Pre, true));
        }
        if (!igualDes(des3, des3Cal, des3Pre)) {
            lista.add(new LineaAlarma("Desequilibrio eje3 grabado " + des3 + " calculado " + des3Cal + " previo " + des3Pre, true));
        }
        if (!igualDes(des4, des4Cal, des4Pre)) {
            lista.add(new LineaAlarma("Desequilibrio eje4 grabado " + des4 + " calculado " + des4Cal + " previo " + des4Pre, true));
        }
        //finalmente volvemos a poner las medidas sin calcular
        frenos.getEficaciaServicio().setValor(efiSer);
        // The stored values are put back, so the recalculation leaves these sixteen measures as
        // they were read.
        frenos.getEficaciaServicio1().setValor(efiSer1);
        frenos.getEficaciaServicio2().setValor(efiSer2);
        frenos.getEficaciaServicio3().setValor(efiSer3);
        frenos.getEficaciaEstacion().setValor(efiEst);
        frenos.getEficaciaEstacion1().setValor(efiEst1);
        frenos.getEficaciaEstacion2().setValor(efiEst2);
        frenos.getEficaciaEstacion3().setValor(efiEst3);
        frenos.getEficaciaSocorro().setValor(efiSoc);
        frenos.getEficaciaSocorro1().setValor(efiSoc1);
        frenos.getEficaciaSocorro2().setValor(efiSoc2);
        frenos.getEficaciaSocorro3().setValor(efiSoc3);
        frenos.getEje1Desequilibrio().setValor(des1);
        frenos.getEje2Desequilibrio().setValor(des2);
        frenos.getEje3Desequilibrio().setValor(des3);
        frenos.getEje4Desequilibrio().setValor(des4);
    }

    /**
     * Devuelve true si la eficacia grabada coincide con alguna de las tres
     * eficacias calculadas
     */
    private Boolean igualEfis(BigDecimal grabada, BigDecimal cal1, BigDecimal cal2, BigDecimal cal3) {
        // A null stored value fails as soon as any candidate is non-null, even a zero; otherwise
        // comparaBig decides, so a null matches when all candidates are null and a stored 0
        // matches a null candidate.
        if (grabada == null) {
            if (cal1 != null || cal2 != null || cal3 != null) {
                return false;
            }
        }
        return comparaBig(grabada, cal1) || comparaBig(grabada, cal2) || comparaBig(grabada, cal3);
    }

    /**
     * Devuelve true si el desequilibrio grabado coincide con alguno de los calculados
     */
    private Boolean igualDes(BigDecimal grabada, BigDecimal cal1, BigDecimal cal2) {
        // Same rule with two candidates: the recomputed and the previous imbalance.
        if (grabada == null) {
            if (cal1 != null || cal2 != null) {
                return false;
            }
        }
        return comparaBig(grabada, cal1) || comparaBig(grabada, cal2);
    }

    /**
     * Reads the defects stored in FITND for the inspection, keyed by trimmed code, each with
     * category, inspector, the FIT04 description and the FTV04 generalitat value when those
     * records exist. The loop stops at end of file or at the first record of another inspection;
     * FIT04 and FTV04 are read through their own buffers between NEXT calls.
     */
    public Map<String, DefectoMedida> getListaDefectosGrabados() throws Exception {
        Map<String, DefectoMedida> defectosGuardados = new HashMap<>();
        getProg().getPojo().getFTV04().getBtv04().initAll();
        getProg().getPojo().getFITND().getBitnd().initAll();
        //lo posicionamos en los defectos de la inspección
        getProg().getPojo().getFITND().getBitnd().setRitnd_01_01(new BigDecimal(getProg().getCodInspeccion()));
        //los vamos a leer
        getProg().getPojo().getFITND().START_NO_MENOR();
        //ahora metemos los que ya estaban guardados
        while (!getProg().getPojo().getFITND().NEXT() && getProg().getPojo().getFITND().getBitnd().getRitnd_01_01().intValue() == new BigDecimal(getProg().getCodInspeccion()).intValue()) {
            DefectoMedida def = new DefectoMedida();
            def.setCategoria(getProg().getPojo().getFITND().getBitnd().getRitnd_02());
            def.setGeneraDefecto(getProg().getPojo().getFITND().getBitnd().getRitnd_01_02());
            def.setInspector(getProg().getPojo().getFITND().getBitnd().getRitnd_ins());
            getProg().getPojo().getFIT04().getBit04().initAll();
            getProg().getPojo().getFIT04().getBit04().setRit04_1(getProg().getPojo().getFITND().getBitnd().getRitnd_01_02());
            // A false READ means the FIT04 record was found; otherwise the description stays
            // unset.
            if (!getProg().getPojo().getFIT04().READ()) {
                def.setDescripcion(getProg().getPojo().getFIT04().getBit04().getRit04_2());
            }
            getProg().getPojo().getFTV04().getBtv04().initAll();
            getProg().getPojo().getFTV04().getBtv04().setRtv04_1(getProg().getPojo().getFITND().getBitnd().getRitnd_01_02());
            if (!getProg().getPojo().getFTV04().READ()) {
                def.setGeneraEspecial(getProg().getPojo().getFTV04().getBtv04().getRtv04_generalitat());
            }
            //y con esto metemos el defecto retornado a la lista
            defectosGuardados.put(def.getGeneraDefecto().trim(), def);
        }
        return defectosGuardados;
    }

    /**
     * Reads the word list named by listapalabras, default ../listapalabras.csv: the first line is
     * a header, fields are separated by ';', the word is field 1 and the description field 2, both
     * trimmed. Lines with fewer than three fields are skipped and a repeated word keeps its last
     * line.
     */
    private Map<String, PalabraLista> getListaPalabras() throws FileNotFoundException, IOException {
        Map<String, PalabraLista> lista = new HashMap<>();
        File archivo = new File(propis.getProperty("listapalabras", "../listapalabras.csv"));
        FileReader fr = new FileReader(archivo);
        BufferedReader br = new BufferedReader(fr);
        String linea = br.readLine();
        while ((linea = br.readLine()) != null) {
            String[] trozos = linea.split(";");
            if (trozos.length < 3) {
                continue;
            }
            PalabraLista pl = new PalabraLista();
            pl.setPalabra(trozos[1].trim());
            pl.setDescripcion(trozos[2].trim());
            lista.put(pl.getPalabra(), pl);
        }
        br.close();
        return lista;
    }

    /**
     * Reads the mandatory-measure rules named by listaobligados, default ../listaobligados.csv,
     * skipping the header line. Fields in order: group, subgroup, fuel, date from, date to, word,
     * defect, axles, block flag, defect that must be present, related words, menus, category and
     * Euro list; those after the fifth are optional. With a menu only lines whose menu column
     * lists it are kept; with a null menu every line is kept.
     */
    private List<Obligado> getListaObligados(String menu) throws FileNotFoundException, IOException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        List<Obligado> obligados = new ArrayList<>();
        File archivo = new File(propis.getProperty("listaobligados", "../listaobligados.csv"));
        FileReader fr = new FileReader(archivo);
        BufferedReader br = new BufferedReader(fr);
        String linea = br.readLine();
        while ((linea = br.readLine()) != null) {
            // Quotes are removed before splitting. Trailing empty fields are kept, so a blank
            // column reads as "". Every line needs at least five fields for indexes 3 and 4.
            String[] trozos = linea.replaceAll("\"", "").split(";", -1);
            Obligado obli = new Obligado();
            obli.setGrupo(trozos[0].trim());
            obli.setSubGrupo(trozos[1].trim());
            obli.setCombustible(trozos[2].trim());
            // Dates are tried as yyyy-MM-dd, then dd/MM/yyyy; anything else, blank included,
            // leaves no date limit. A day/month/year text fails the first pattern at the first '/'
            // and parses with the second.
            try {
                obli.setFechaMenos(sdf.parse(trozos[3].trim()));
            } catch (ParseException ex) {
                try {
                    obli.setFechaMenos(sdf1.parse(trozos[3].trim()));
                } catch (Exception exa) {
                    obli.setFechaMenos(null);
                }
            }
            try {
                obli.setFechaMas(sdf.parse(trozos[4].trim()));
            } catch (ParseException ex) {
                try {
                    obli.setFechaMas(sdf1.parse(trozos[4].trim()));
                } catch (Exception ex1) {
                    obli.setFechaMas(null);
                }

            }
            if (trozos.length >= 6) {
                obli.setPalabra(trozos[5].trim());
            }
            if (trozos.length >= 7) {
                // The category letters L, G and C are stripped from the defect field, so "G060301"
                // becomes "060301" before setDefecto pads it.
                obli.setDefecto(trozos[6].replaceAll("L", "").replaceAll("G", "").replaceAll("C", "").trim());
            }
            if (trozos.length >= 8) {
                try {
                    // An axle count that is not a number becomes 0, which disables the axle
                    // filter.
                    obli.setEje(Integer.parseInt(trozos[7].trim()));
                } catch (Exception ex) {
                    obli.setEje(0);
                }
            }
            if (trozos.length >= 9) {
                try {
                    // Only an exact "N" makes the rule non-blocking; otherwise bloqueo keeps its
                    // default true.
                    if (trozos[8].trim().equals("N")) {
                        obli.setBloqueo(false);
                    }
                } catch (Exception ex) {
                    obli.setBloqueo(true);
                }
            }
            if (trozos.length >= 10) {
                // The field is passed untrimmed; setDefectoGrave pads a number to six digits and
                // turns anything else into "", which disables the check.
                obli.setDefectoGrave(trozos[9]);
            } else {
                obli.setDefectoGrave(null);
            }
            //ahora tenemos que añadir las relaciones
            if (trozos.length >= 11) {
                if (!trozos[10].trim().isEmpty()) {
                    // The related words here and the Euro list below are split on commas without
                    // trimming each part.
                    obli.setRelaciones(trozos[10].split(","));
                } else {
                    obli.setRelaciones(null);
                }

            } else {
                obli.setRelaciones(null);
            }
            if (trozos.length >= 13) {
                obli.setCategoria(trozos[12].trim());
            }
            if (trozos.length >= 14) {
                if (!trozos[13].trim().isEmpty()) {
                    obli.setEuros(trozos[13].split(","));
                } else {
                    obli.setEuros(null);
                }
            } else {
                obli.setEuros(null);
            }
            //la columna 12 tiene los menús que utilizan la línea
            if (trozos.length >= 12 && menu != null) {
                // With a menu, lines with fewer than twelve fields are dropped because they have
                // no menu column. Example: menu "2" keeps a line whose menu column is "1,2" and
                // drops one with "3".
                for (String man : trozos[11].split(",")) {
                    if (man.trim().equals(menu.trim())) {
                        obligados.add(obli);
                    }
                }
            } else {
                if (menu == null) {
                    //si menu es null siempre la añadimos
                    obligados.add(obli);
                }
                continue;
            }
        }
        br.close();
        return obligados;
    }

    /**
     * Rebuilds the defects implied by the stored measures without writing them: each word stored
     * in FMQ44 for the inspection is fetched with getMedida and, if it has a value, judged by
     * creaDefectos. The parking-brake and EOBD checks that do not belong to one word run last.
     * Measures are loaded first when none are in memory.
     */
    private Map<String, DefectoMedida> getListaDefectosMedidas() throws Exception {
        if (getMedidas().isEmpty()) {
            rellenaMedidas(getMedidas());
        }
        defectos = new HashMap<>();
        medidasAux = new HashMap<>();
        posicion = new HashMap<>();
        // Words are collected first and judged afterwards, so the FMQ44 scan is over before any
        // evaluation touches the record buffers.
        List<String> palabras = new ArrayList<>();
        //leemos las palabras de la inspección en MQ44
        getProg().getPojo().getFMQ44().getBmq44().initAll();
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());

        getProg().getPojo().getFMQ44().START_NO_MENOR();
        while (!getProg().getPojo().getFMQ44().NEXT() && getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_01().intValue() == getProg().getActualCodInspeccionBig().intValue()) {
            palabras.add(getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_04());
        }
        for (String palabra : palabras) {
            Medida med = getMedida(palabra);
            // Stored under the trimmed word, while getMedida receives the word as read.
            medidasAux.put(palabra.trim(), med);
            if (med.getValor() != null) { //creamos los defectos sin marcar elementos
                // Element marking is switched off while judging, so creaDefectos writes nothing to
                // FITDM or FITMMID here; the station setting is restored after each measure.
                boolean aux = getProg().getParametrosEstacion().getMarcarElementos();
                getProg().getParametrosEstacion().setMarcarElementos(false);
                creaDefectos(med);
                getProg().getParametrosEstacion().setMarcarElementos(aux);
            }
        }
        inoperanteEst();
        nomedidasEobd();
        // Nothing is deleted here, so the codes creaDefectos queued for deletion are dropped.
        aBorrar = new ArrayList<>();
        return defectos;
    }

    /**
     * Writes the measures of the inspection to FMQ44. With completar true it first copies helper
     * values to the vehicle and saves it, rebuilds defects while writing each measure, deletes the
     * humos, speedometer and sensor words that no longer apply and finally replaces the stored
     * FITND defects. With completar false stored records are rewritten as read and only
     * observations are updated.
     */
    @Override
    public void guardarMedidas(Boolean completar) throws Exception {
        if(completar){
        // si completar indica que termina de medir y por tanto anadira los valores COBOL desde el principio
        
        //Ayudas al cargador
        getProg().getVehiculo().setUltCorreccionBox(getCorreccionBox());
        
        // These four words and the brake pressures round-trip through the vehicle record: from44
        // fills 70031, 70032, 50777 and 50778 from it on the next load.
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
        
        // Cut-off pressures C go to the vehicle's initial pressures and D to its final ones, axle
        // 1 to 4 in slots 0 to 3.
        getProg().getVehiculo().setPresionInicial0(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje1CorteC().getValor());
        getProg().getVehiculo().setPresionInicial1(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje2CorteC().getValor());
        getProg().getVehiculo().setPresionInicial2(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje3CorteC().getValor());
        getProg().getVehiculo().setPresionInicial3(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje4CorteC().getValor());
        
        getProg().getVehiculo().setPresionFinal0(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje1CorteD().getValor());
        getProg().getVehiculo().setPresionFinal1(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje2CorteD().getValor());
        getProg().getVehiculo().setPresionFinal2(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje3CorteD().getValor());
        getProg().getVehiculo().setPresionFinal3(getProg().getMedicionesPro().getFrenos().getFrenosOtros().getEje4CorteD().getValor());

        getProg().getCargador().grabarVehiculo(getProg().getVehiculo());
        
        // The prefix and the pending maps are reset here, so the defects written later are the
        // ones this save produces.
        manual = getProg().getInspeccion().getSerieDefectos();
        defectos = new HashMap<>();
        posicion = new HashMap<>();
        // An empty TIPOC measure is filled by the inspection before it is saved.
        Medida tipoc = getMedida("TIPOC");
        if(tipoc.getValor()==null)
            getProg().getInspeccion().rellenaTipoc(tipoc);
        }
        // Iterating a copy keeps the loop valid if the measure map gains entries while measures
        // are judged.
        List<Medida> listaAux = new ArrayList<Medida>();
        
        for (Medida cada : getMedidas().values()){
            listaAux.add(cada);
        }
        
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

            // Measures without a value are deleted from FMQ44, except KMS, EURO, TIPOG, TIPOC,
            // LIMSO, DECE, NDF and OBFCM, which are kept even when empty; the observations of a
            // deleted measure are still written.
            if(cada.getValor() == null && !palabra.equals("KMS") && !palabra.equals("EURO") && !palabra.equals("TIPOG") && !palabra.equals("TIPOC") && !palabra.equals("LIMSO") && !palabra.equals("DECE") && !palabra.equals("NDF") && !palabra.equals("OBFCM")){
                getProg().getPojo().getFMQ44().getBmq44().initAll();
                getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
                getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(cada.getId().getPalabra());
                getProg().getPojo().getFMQ44().DELETE();
                meteObservacion(cada);
            } else {
                //Se comprueban los KMS
                if(palabra.equals("KMS") && getKilometros()==null){
                    // KMS is deleted instead when the inspection has no kilometres.
                    getProg().getPojo().getFMQ44().getBmq44().initAll();
                    getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
                    getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(cada.getId().getPalabra());
                    getProg().getPojo().getFMQ44().DELETE();
                } else {
                    getProg().getPojo().getFMQ44().getBmq44().initAll();
                    getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
                    getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(cada.getId().getPalabra());
                    // Defects are computed before the record is filled because some checks change
                    // the measure: ovalidad clears the value of a wheel that does not count, and
                    // the record is then deleted below instead of written.
                    if(completar && cada.getValor()!= null){
                        creaDefectos(cada);
                    }
                    //Se marca como corregido si lo está
                    if(palabra.equals("50000")){
                        // The 50000 measure carries the current box correction when saved.
                        cada.setBox(getCorreccionBox());
                    }

                    // The sensor words 49011, 49013, 49015 and 49017 take the machine of sensors 1
                    // to 4 when that sensor has a non-zero code.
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
                    // leads to WRITE. The same convention is used in grabaAuxiliar.
                    if(!getProg().getPojo().getFMQ44().READ()){
                        //mete rellena el pojo con un update aquí el fmq44 already exists
                        if(completar) 
                            mete(cada);
                        else {
                            // Without completar the buffer keeps the record READ just loaded, so
                            // the REWRITE below stores it unchanged and only the observations
                            // change.
                            meteObservacion(cada);
                        }
                        // Only a value cleared by creaDefectos reaches this test as null, since
                        // empty measures were deleted above.
                        if(cada.getValor()== null && !palabra.equals("KMS") && !palabra.equals("EURO") && !palabra.equals("TIPOG") && !palabra.equals("TIPOC") && !palabra.equals("LIMSO") && !palabra.equals("DECE") && !palabra.equals("NDF") && !palabra.equals("OBFCM")){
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
                        
                        if(cada.getValor()== null && !palabra.equals("KMS") && !palabra.equals("EURO") && !palabra.equals("TIPOG") && !palabra.equals("TIPOC") && !palabra.equals("LIMSO") && !palabra.equals("DECE") && !palabra.equals("NDF") && !palabra.equals("OBFCM")){
                            getProg().getPojo().getFMQ44().DELETE();
                        } else {
                            getProg().getPojo().getFMQ44().WRITE();
                        }
                    }
                }
            }
        }
        
        // The parking-brake and EOBD checks look at the whole vehicle, not at one word, so they
        // run after every measure has been handled.
        inoperanteEst();
        
        //NO MEDIDAS DE EOBD 
        nomedidasEobd();
        
        if(completar){
            // Humos and speedometer words listed for removal are deleted from FMQ44 by word.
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
            // Sensor slots 1 to 4 are stored under 49021 to 49024: written when the slot holds a
            // sensor with a non-zero code, deleted otherwise.
            grabaSensores("49022",getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor2());
            grabaSensores("49023",getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor3());
            grabaSensores("49024",getProg().getMedicionesPro().getFrenos().getFrenosOtros().getSensor4());
        
        // borraDefectos removes every code in its list for prefixes 01 to 04, plus the codes
        // queued in aBorrar during this save; grabaDefectos then writes the current ones, so a
        // listed or queued defect no longer produced disappears from FITND.
        borraDefectos();
        grabaDefectos();
       }
    }

    /**
     * Closes the current inspector's phase first, then saves with defect generation.
     */
    @Override
    public void guardar() throws Exception {

        marcaFaseFin();
        guardarMedidas(true);
    }
    
    /**
     * Sets the end time of the first phase whose trimmed inspector and menu match the current
     * ones, then has the loader store the phases; with no match nothing is stored.
     */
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
     * Writes one sensor word: a missing sensor or code 0 deletes the record, otherwise the code
     * becomes the value with the sensor's serial and machine. When WRITE returns true, REWRITE
     * updates the existing record.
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
            if(getProg().getPojo().getFMQ44().WRITE()){
                getProg().getPojo().getFMQ44().REWRITE();
            }
        }
    }

    /**
     * Writes one measure with mete: REWRITE when READ finds the record, WRITE otherwise. On
     * REWRITE the fields mete does not set keep what READ loaded.
     */
    private void grabaAuxiliar(Medida cada) throws Exception {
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

    /**
     * Deletes the brake defect codes from FITND for the four prefixes 01 to 04, whatever the
     * inspection's manual, together with anything already queued in aBorrar. Each prefix adds 25
     * codes, "060109" twice, so 100 deletions are attempted; the queue is emptied afterwards.
     */
    public void borraDefectosFrenos() {
            String pre="01";
            for (int i=0;i<4;i++)
            {
                // Turns the loop index into the prefix, 0 giving "01" up to 3 giving "04".
                // Example: i = 2 yields "03060115" for the first code.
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
            // Line, inspector and inspection are set once; only the code changes between
            // deletions.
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
    
    
 
    /**
     * Deletes three emission codes for each prefix 01 to 04, twelve in all, plus anything already
     * queued in aBorrar, then empties the queue.
     */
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
    
    /**
     * Deletes every code listed here, 48 per prefix for prefixes 01 to 04, together with the codes
     * creaDefectos queued in aBorrar, then empties the queue. guardarMedidas calls it right before
     * grabaDefectos so that stored defects are replaced by the current ones.
     */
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
    
    /**
     * Adds one defect by hand and writes the pending defects at once. The code is the current
     * manual plus sdefecto, for example "01" + "060126" gives "01060126"; if the code is already
     * pending, anadeDefecto only raises its category. grabaDefectos writes every pending defect,
     * not only this one.
     */
    public void  poneDefecto(String sdefecto,String categoria)
    {
            try {
                manual = getProg().getInspeccion().getSerieDefectos();
                // Loads the measures of a newly loaded inspection, which drops the defects pending
                // from the previous one.
                getMedidas();
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        DefectoMedida def = new DefectoMedida();
        def.setGeneraDefecto(manual+sdefecto);
        def.setCategoria(categoria);
        anadeDefecto(def);
        grabaDefectos();
    }
    
    /**
     * Keeps one defect per code with the most severe category, in the order A, L, G, C. A new
     * entry replaces the stored one only when strictly more severe. Example: stored "L" and new
     * "G" replaces it; stored "G" and new "L" or "G" leaves it.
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
    
    /**
     * Writes every pending defect except category A to FITND with the current line, inspector and
     * inspection, raising the FIT08 level as it goes. Then writes each position to FITNDP under
     * the inspection code, the defect key and the position text padded with "00" pairs to at least
     * 32 characters.
     */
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
        // Example: position "01" gets fifteen "00" pairs, giving 32 characters after the
        // inspection code and defect key.
        for (String def:posicion.keySet())
        {
            //la clave de ambos campos es el número interno de inspección
            String seudo=posicion.get(def);
            // se rellena con ceros hasta 32 caracteres
            while(seudo.length()<32)
                seudo = seudo+"00";
            fitndp.setRitndp_01(getProg().getCodInspeccion()+def+seudo);
            try {
                // When WRITE returns true the record is taken to exist and REWRITE updates it;
                // failures are logged.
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
        // A critical defect sets the FIT08 level to 4 whatever it held.
        fit08.setRit08_11(new BigDecimal("4"));

    }
    //GRAVE
    private void graveSection(Bit08 fit08,Bitnd fitnd)
    {
        // A serious defect raises the FIT08 level to 3 unless it is already 4, so the highest
        // level wins: C then G leaves 4.
        fitnd.setRitnd_02("G");
        if(fit08.getRit08_11().doubleValue()<4)
            getProg().getPojo().getFIT08().getBit08().setRit08_11(new BigDecimal("3"));
    }
    // LEVE
    private void leveSection(Bit08 fit08,Bitnd fitnd)
    {
        // A minor defect raises the level to 2 only when it is below 3; example: G then L keeps 3.
        fitnd.setRitnd_02("L");
        if(fit08.getRit08_11().doubleValue()<3)
            getProg().getPojo().getFIT08().getBit08().setRit08_11(new BigDecimal("2"));
    }
    
    /**
     * Updates the FITND record held in the buffer or creates it: REWRITE is tried first and WRITE
     * runs only when REWRITE returns true. Exceptions are logged and give false.
     */
    private boolean grabaFitnd(InterFitnd fitnd)
    {   
            try {
                if(!fitnd.REWRITE())
                {
                    return false;
                }
                else
                    return fitnd.WRITE();
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
    }

    /**
     * Deletes the FITND record whose key is in the buffer; exceptions are logged and give false.
     */
    private boolean borraFitnd(InterFitnd fitnd) {
        try {
            return fitnd.DELETE();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
    /**
     * Judges the decelerometer efficiency with the newer service-efficiency rules: a temporary
     * 43000 measure with the deceleration value and the given measure's machine goes to
     * efiSerVersion72016, so its defects use the 43000 codes. The presentation date is not tested
     * on this path.
     */
    private void efiDecele(Medida medida) {
        Medida med = new Medida();
        med.setValor(getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().getDeceleEficacia());
        med.getId().setPalabra("43000");
        med.setMaquina(medida.getMaquina());
        try {
            efiSerVersion72016(med);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Judges parking-brake efficiency; a corrected MMAREM value marks a trailer. Under manual "01"
     * a non-trailer below 16 gives 060301 and a trailer below 12 gives 060302, both serious; under
     * "02" the non-trailer limit is 18 before Humos.FECHALIMITE. Other manuals add nothing.
     * Example: manual "01", no trailer, 15.5 gives "01060301" G.
     */
    private void efiEst(Medida medida) throws Exception {
        boolean remolque = false;
        try {
            if (prog.getMedicionesPro().getFrenos().getFrenosPrincipal().getMMAREM().getValorCorregido() != null) {
                remolque = true;
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (manual.equals("02")) {
            if (!remolque) {
                if (prog.getInspeccion().getFechaPresen().before(Humos.FECHALIMITE)) {
                    if (medida.getValorCorregido().doubleValue() < 18d) {
                        DefectoMedida def = new DefectoMedida();
                        def.setGeneraDefecto(manual + "060301");
                        def.setCategoria("G");
                        anadeDefecto(def);
                    }
                } else {
                    if (medida.getValorCorregido().doubleValue() < 16d) {
                        DefectoMedida def = new DefectoMedida();
                        def.setGeneraDefecto(manual + "060301");
                        def.setCategoria("G");
                        anadeDefecto(def);
                    }
                }
            } else {
                if (medida.getValorCorregido().doubleValue() < 12d) {
                    DefectoMedida def = new DefectoMedida();
                    def.setGeneraDefecto(manual + "060302");
                    def.setCategoria("G");
                    anadeDefecto(def);
                }
            }
        }
        if (manual.equals("01")) {
            if (!remolque) {
                if (medida.getValorCorregido().doubleValue() < 16d) {
                    DefectoMedida def = new DefectoMedida();
                    def.setGeneraDefecto(manual + "060301");
                    def.setCategoria("G");
                    anadeDefecto(def);
                }
            } else {
                if (medida.getValorCorregido().doubleValue() < 12d) {
                    DefectoMedida def = new DefectoMedida();
                    def.setGeneraDefecto(manual + "060302");
                    def.setCategoria("G");
                    anadeDefecto(def);
                }
            }
        }
    }
    
    private void efiSoc(Medida medida) {
        Vehiculo vehi = getProg().getVehiculo();
        String gru = vehi.getGru();
        Rango grave = new Rango();
        Rango critico = new Rango();
        
    }
    
    /**
     * Sets the critical and serious ranges for service efficiency by category, manual,
     * registration date and subgroup, then adds 060125 (critical) or 060116 (serious) for 43000
     * and 060206 or 060207 for 43002. The critical range is tested first.
     */
    private void efiSerVersion72016(Medida medida) throws Exception {
        Vehiculo vehi = prog.getVehiculo();
        String subgru = getProg().getInspeccion().getClasificacion().getCodigo().substring(2, 4);
        Rango grave = new Rango();
        Rango critico = new Rango();
        // The brake category is trimmed, upper-cased and cut to five characters; under manual "01"
        // MA3 is judged as N2.
        String cate = getProg().getInspeccion().getTipoVehiFrenos().trim().toUpperCase(); 
        if (cate.length() > 5) cate = cate.substring(0, 5).trim();
        if (manual.equals("01") && cate.equals("MA3")) cate = "N2";
        Date enero2012 = new Date("2012/01/01");
        Date enero1988 = new Date("1988/01/01");
        // L categories and SBS only get a serious range starting at 0, whatever the manual.
        if (cate.startsWith("L1E")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("41.99"));    
        } else if (cate.startsWith("L2E") || cate.startsWith("L6E")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("39.99"));    
        } else if (cate.startsWith("L3E")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("49.99"));    
        } else if (cate.startsWith("L4E")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("45.99"));    
        } else if (cate.startsWith("L5E") || cate.startsWith("L7E") || cate.startsWith("SBS")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("43.99"));    
        } else if (manual.equals("02")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("24.99"));
        } else if (manual.equals("03") || manual.equals("04")) {
            if (getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().isLento()) {
                grave.setValorInicial(BigDecimal.ZERO);
                grave.setValorFinal(new BigDecimal("15.99"));
            } else {
                grave.setValorInicial(BigDecimal.ZERO);
                grave.setValorFinal(new BigDecimal("20.99"));
            }    
        } else {
            // Registrations after enero2012 use the newer limits. Example: manual "01", an M1 in
            // this branch with value 40 falls in 29.00–57.99 and gives serious 060116; value 20
            // falls in 0–28.99 and gives critical 060125. A registration exactly at enero2012 goes
            // to the other branch, since after is strict.
            if (vehi.getFirstMat().after(enero2012)) {
                if (cate.startsWith("N1") || cate.startsWith("N2") || cate.startsWith("N3") || cate.startsWith("M2") || cate.startsWith("M3")) {
                    grave.setValorInicial(new BigDecimal("25.00"));
                    grave.setValorFinal(new BigDecimal("49.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("24.99"));
                } else if (cate.startsWith("M1")) {
                    grave.setValorInicial(new BigDecimal("29.00"));
                    grave.setValorFinal(new BigDecimal("57.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("28.99"));
                } else if (cate.equals("O2") || cate.equals("O3") || cate.equals("O4")) {
                    grave.setValorInicial(new BigDecimal("25.00"));
                    grave.setValorFinal(new BigDecimal("49.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("24.99"));
                } else if (cate.equals("O2.1") || cate.equals("O3.1") || cate.equals("O4.1")) {
                    grave.setValorInicial(new BigDecimal("22.50"));
                    grave.setValorFinal(new BigDecimal("44.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("22.49"));
                }
            } else {
                if (cate.startsWith("M1") || cate.startsWith("M2") || cate.startsWith("M3")) {
                    grave.setValorInicial(new BigDecimal("25.00"));
                    grave.setValorFinal(new BigDecimal("49.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("24.99"));
                } else if (cate.startsWith("N1")) {
                    grave.setValorInicial(new BigDecimal("22.50"));
                    grave.setValorFinal(new BigDecimal("44.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("22.49"));
                } else if (cate.startsWith("N2") || cate.startsWith("N3")) {
                    if (vehi.getFirstMat().before(enero1988)) {
                        grave.setValorInicial(new BigDecimal("21.50"));
                        grave.setValorFinal(new BigDecimal("42.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("21.49"));
                    } else {
                        grave.setValorInicial(new BigDecimal("22.50"));
                        grave.setValorFinal(new BigDecimal("44.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("22.49"));
                    }
                } else if (cate.equals("O2") || cate.equals("O3") || cate.equals("O4")) {
                    if (vehi.getFirstMat().before(enero1988)) {
                        grave.setValorInicial(new BigDecimal("20.00"));
                        grave.setValorFinal(new BigDecimal("39.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("19.99"));
                    } else {
                        grave.setValorInicial(new BigDecimal("21.50"));
                        grave.setValorFinal(new BigDecimal("42.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("21.49"));
                    }
                } else if (cate.equals("O2.1") || cate.equals("O3.1") || cate.equals("O4.1")) {
                    if (vehi.getFirstMat().before(enero1988)) {
                        grave.setValorInicial(new BigDecimal("20.00"));
                        grave.setValorFinal(new BigDecimal("39.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("19.99"));
                    } else {
                        grave.setValorInicial(new BigDecimal("21.50"));
                        grave.setValorFinal(new BigDecimal("42.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("21.49"));
                    }
                }
                // Subgroups 40 and 43 override the category ranges for older registrations with
                // critical 0–24.99 and serious 25.00–49.99.
                if (subgru.equals("40") || subgru.equals("43")) {
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("24.99"));
                    grave.setValorInicial(new BigDecimal("25.00"));
                    grave.setValorFinal(new BigDecimal("49.99"));
                }
            }
        }
        // A value in both ranges counts as critical only, since the serious test is then skipped.
        if (critico.isEnRango(medida.getValorCorregido())) {
            DefectoMedida def = new DefectoMedida();
            if (medida.getId().getPalabra().equals("43000")) {
                def.setGeneraDefecto(manual + "060125");
            }
            if (medida.getId().getPalabra().equals("43002")) {
                def.setGeneraDefecto(manual + "060206");
            }
            def.setCategoria("C");
            anadeDefecto(def);
        } else if (grave.isEnRango(medida.getValorCorregido())) {
            DefectoMedida def = new DefectoMedida();
            if (medida.getId().getPalabra().equals("43000")) {
                def.setGeneraDefecto(manual + "060116");
                // For 43000 under manuals 03 and 04 the serious code depends on the brake speed:
                // 060117 when slow, 060118 otherwise.
                if (manual.equals("03") || manual.equals("04")) {
                    if (getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().isLento()) {
                        def.setGeneraDefecto(manual + "060117");
                    } else {
                        def.setGeneraDefecto(manual + "060118");
                    }
                }
            }
            if (medida.getId().getPalabra().equals("43002")) {
                def.setGeneraDefecto(manual + "060207");
            }
            def.setCategoria("G");
            anadeDefecto(def);
        }
    }

    /**
     * Older service and emergency efficiency rules. A 43000 measure presented after the cut-off
     * tested first is handed to efiSerVersion72016, while 43002 stays here. Ranges depend on
     * manual, subgroup, brake category compared exactly without trimming, and registration date;
     * group rules may then lower the serious upper bound.
     */
    private void efiSerVersion7(Medida medida) throws Exception {
        if (medida.getId().getPalabra().equals("43000") && prog.getInspeccion().getFechaPresen().after(new Date("2016/01/01"))) {
            efiSerVersion72016(medida);
            return;
        }
        Vehiculo vehi = prog.getVehiculo();
        String subgru = getProg().getInspeccion().getClasificacion().getCodigo().substring(2, 4);
        String gru = getProg().getInspeccion().getClasificacion().getCodigo().substring(0, 2);
        FrenosPrincipal frenos = prog.getMedicionesPro().getFrenos().getFrenosPrincipal();
        Rango grave = new Rango();
        Rango critico = new Rango();
        if (manual.equals("02")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("24.99"));
        } else if (manual.equals("03") || manual.equals("04")) {
            if (getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().isLento()) {
                grave.setValorInicial(BigDecimal.ZERO);
                grave.setValorFinal(new BigDecimal("15.99"));
            } else {
                grave.setValorInicial(BigDecimal.ZERO);
                grave.setValorFinal(new BigDecimal("20.99"));
            }
        } else {
            // Subgroups 40 and 43 registered before the cut-off use critical 0–24.99 and serious
            // 25.00–49.99, ahead of any category rule.
            if ((subgru.equals("40") || subgru.equals("43")) && vehi.getFirstMat().before(new Date("2012/01/01"))) {
                critico.setValorInicial(BigDecimal.ZERO);
                critico.setValorFinal(new BigDecimal("24.99"));
                grave.setValorInicial(new BigDecimal("25.00"));
                grave.setValorFinal(new BigDecimal("49.99"));
            } else {
                if (prog.getInspeccion().getTipoVehiFrenos().equals("M2") || prog.getInspeccion().getTipoVehiFrenos().equals("M3") || prog.getInspeccion().getTipoVehiFrenos().equals("N1")) {
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("24.99"));
                    grave.setValorInicial(new BigDecimal("25.00"));
                    grave.setValorFinal(new BigDecimal("49.99"));
                    if (esVasco() && prog.getInspeccion().getTipoVehiFrenos().equals("N1")) {
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("24.99"));
                        grave.setValorInicial(new BigDecimal("25.00"));
                        grave.setValorFinal(new BigDecimal("44.99"));
                    }
                } else if (vehi.getFirstMat().before(new Date("2012/01/01"))) {
                    if (prog.getInspeccion().getTipoVehiFrenos().equals("N2") || prog.getInspeccion().getTipoVehiFrenos().equals("N3")) {
                        if (esVasco()) {
                            if (vehi.getFirstMat().before(new Date("1998/01/01"))) {
                                critico.setValorInicial(BigDecimal.ZERO);
                                critico.setValorFinal(new BigDecimal("22.49"));
                                grave.setValorInicial(new BigDecimal("22.50"));
                                grave.setValorFinal(new BigDecimal("42.99"));
                            } else {
                                critico.setValorInicial(BigDecimal.ZERO);
                                critico.setValorFinal(new BigDecimal("22.49"));
                                grave.setValorInicial(new BigDecimal("22.50"));
                                grave.setValorFinal(new BigDecimal("44.99"));
                            }
                        } else {
                            critico.setValorInicial(BigDecimal.ZERO);
                            critico.setValorFinal(new BigDecimal("22.49"));
                            grave.setValorInicial(new BigDecimal("22.50"));
                            grave.setValorFinal(new BigDecimal("44.99"));
                        }
                    } else if ((prog.getInspeccion().getTipoVehiFrenos().equals("O3") || prog.getInspeccion().getTipoVehiFrenos().equals("O4")) && medida.getId().getPalabra().equals("43000")) {
                        if (esVasco()) {
                            if (vehi.getFirstMat().before(new Date("1998/01/01"))) {
                                critico.setValorInicial(BigDecimal.ZERO);
                                critico.setValorFinal(new BigDecimal("22.49"));
                                grave.setValorInicial(new BigDecimal("22.50"));
                                grave.setValorFinal(new BigDecimal("39.99"));
                            } else {
                                critico.setValorInicial(BigDecimal.ZERO);
                                critico.setValorFinal(new BigDecimal("22.49"));
                                grave.setValorInicial(new BigDecimal("22.50"));
                                grave.setValorFinal(new BigDecimal("42.99"));
                            }
                        } else {
                            critico.setValorInicial(BigDecimal.ZERO);
                            critico.setValorFinal(new BigDecimal("21.49"));
                            grave.setValorInicial(new BigDecimal("21.50"));
                            grave.setValorFinal(new BigDecimal("42.99"));
                        }
                    } else if (prog.getInspeccion().getTipoVehiFrenos().equals("M1")) {
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("24.99"));
                        grave.setValorInicial(new BigDecimal("25.00"));
                        grave.setValorFinal(new BigDecimal("49.99"));
                    }
                } else {
                    if (prog.getInspeccion().getTipoVehiFrenos().equals("N2") || prog.getInspeccion().getTipoVehiFrenos().equals("N3")) {
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("24.99"));
                        grave.setValorInicial(new BigDecimal("25.00"));
                        grave.setValorFinal(new BigDecimal("49.99"));
                    } else if ((prog.getInspeccion().getTipoVehiFrenos().equals("O3") || prog.getInspeccion().getTipoVehiFrenos().equals("O4")) && medida.getId().getPalabra().equals("43000")) {
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("22.49"));
                        grave.setValorInicial(new BigDecimal("22.50"));
                        grave.setValorFinal(new BigDecimal("44.99"));
                    } else if (prog.getInspeccion().getTipoVehiFrenos().equals("M1")) {
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("27.99"));
                        grave.setValorInicial(new BigDecimal("28.00"));
                        grave.setValorFinal(new BigDecimal("57.99"));
                    }
                }
            }
        }
        // Groups 21, 22, 23, 25 and 26 with a corrected MMA above 3500 and an early registration
        // lower only the serious upper bound, to 42.99; lower bounds stay. Example: an older N2
        // with 4000 corrected MMA goes from serious 22.50–44.99 to 22.50–42.99, so 43.5 no longer
        // gives a defect.
        if (gru.equals("21") || gru.equals("22") || gru.equals("23") || gru.equals("25") || gru.equals("26")) {
            if (frenos.getMMA().getValorCorregido() != null && frenos.getMMA().getValorCorregido().doubleValue() > 3500d) {
                if (vehi.getFirstMat().before(new Date("1989/01/01"))) {
                    grave.setValorFinal(new BigDecimal("42.99"));
                }
            }
        }
        // Groups 42 and 43 with an early registration lower the serious upper bound to 39.99.
        if (gru.equals("42") || gru.equals("43")) {
            if (vehi.getFirstMat().before(new Date("1989/01/01"))) {
                grave.setValorFinal(new BigDecimal("39.99"));
            }
        }
        if (critico.isEnRango(medida.getValorCorregido())) {
            DefectoMedida def = new DefectoMedida();
            if (medida.getId().getPalabra().equals("43000")) {
                def.setGeneraDefecto(manual + "060125");
            }
            if (medida.getId().getPalabra().equals("43002")) {
                def.setGeneraDefecto(manual + "060206");
            }
            def.setCategoria("C");
            anadeDefecto(def);
        } else if (grave.isEnRango(medida.getValorCorregido())) {
            DefectoMedida def = new DefectoMedida();
            if (medida.getId().getPalabra().equals("43000")) {
                def.setGeneraDefecto(manual + "060116");
                if (manual.equals("03") || manual.equals("04")) {
                    if (getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().isLento()) {
                        def.setGeneraDefecto(manual + "060117");
                    } else {
                        def.setGeneraDefecto(manual + "060118");
                    }
                }
            }
            if (medida.getId().getPalabra().equals("43002")) {
                def.setGeneraDefecto(manual + "060207");
            }
            def.setCategoria("G");
            anadeDefecto(def);
        }
    }

    /**
     * Returns a constant false, so every esVasco() test in efiSerVersion7 takes its other branch.
     */
    private boolean esVasco() {
        return false;
    }

    /**
     * Judges axle imbalance only when miraDesequilibrio allows it. Critical starts at the serious
     * upper bound of the word's limit and is tested first, then serious above 30.00, then minor
     * from 20.01 to 30.00. Example: serious end 50 and value 55 gives critical 060102; value 25
     * gives minor 060103; without a limit no critical range exists. Exceptions are logged.
     */
    private void desequilibrio(Medida medida, String palabra) {
        try {
            if (!miraDesequilibrio(medida)) {
                return;
            }
            Rango grave = new Rango();
            Rango leve = new Rango();
            Rango critico = null;
            leve.setValorInicial(new BigDecimal("20.01"));
            leve.setValorFinal(new BigDecimal("30.00"));
            grave.setValorInicial(new BigDecimal("30.01"));
            grave.setValorFinal(new BigDecimal("999999"));
            Limite limite = getProg().getMedicionesPro().getLimite(palabra);
            if (limite != null) {
                critico = new Rango();
                critico.setValorInicial(limite.getGrave().getValorFinal());
                critico.setValorFinal(new BigDecimal("999999"));
            }
            if (critico != null && critico.isEnRango(medida.getValorCorregido())) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto(manual + "060102");
                def.setCategoria("C");
                anadeDefecto(def);
            } else if (grave.isEnRango(medida.getValorCorregido())) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto(manual + "060102");
                def.setCategoria("G");
                anadeDefecto(def);
            } else if (leve.isEnRango(medida.getValorCorregido())) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto(manual + "060103");
                def.setCategoria("L");
                anadeDefecto(def);
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Decides whether a wheel ovality word counts: only under manual "01", and only when the
     * matching service-brake wheel reached the minimum force, 0.6, or 2.4 when the corrected MMA
     * exceeds 3500. 80001 to 80008 map to axle 1 right, axle 1 left and so on to axle 4 left.
     * Example: MMA 3000 and axle 2 right at 0.8 make 80003 count.
     */
    private boolean miraOvalidad(Medida m) {
        try {
            if(!manual.equals("01"))
                return false;
            FrenosPrincipal frenosPrincipal = prog.getMedicionesPro().getFrenos().getFrenosPrincipal();
            double minimo=0.6;
            if (frenosPrincipal.getMMA().getValorCorregido()!=null && frenosPrincipal.getMMA().getValorCorregido().doubleValue()>3500) {
                minimo = 2.4;
            }
            String palabra=m.getId().getPalabra();
            if (frenosPrincipal.getEje1ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje1ServicioDerecha().getValorCorregido().doubleValue()>=minimo && palabra.equals("80001")) {
                return true;
            }                    
            if (frenosPrincipal.getEje1ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje1ServicioIzquierda().getValorCorregido().doubleValue()>=minimo && palabra.equals("80002")) {
                return true;
            }           
            if (frenosPrincipal.getEje2ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje2ServicioDerecha().getValorCorregido().doubleValue()>=minimo && palabra.equals("80003")) {
                return true;
            }
            if (frenosPrincipal.getEje2ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje2ServicioIzquierda().getValorCorregido().doubleValue()>=minimo && palabra.equals("80004")) { 
                return true;
            }
            if (frenosPrincipal.getEje3ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje3ServicioDerecha().getValorCorregido().doubleValue()>=minimo && palabra.equals("80005")) { 
                return true;
            }
            if (frenosPrincipal.getEje3ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje3ServicioIzquierda().getValorCorregido().doubleValue()>=minimo && palabra.equals("80006")) { 
                return true;
            }
            if (frenosPrincipal.getEje4ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje4ServicioDerecha().getValorCorregido().doubleValue()>=minimo && palabra.equals("80007")) { 
                return true;
            }
            if (frenosPrincipal.getEje4ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje4ServicioIzquierda().getValorCorregido().doubleValue()>=minimo && palabra.equals("80008")) { 
                return true;
            }
            return false;
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    /**
     * Decides whether an axle imbalance is judged. Presentations before fechaCorta always are;
     * manuals 03 and 04 never are; other manuals except 01 always are. Under 01 the axle's word,
     * 40010, 42010, 44010 or 45010 for axles 1 to 4, counts when either wheel reached 0.6, or 2.4
     * above 3500 corrected MMA.
     */
    private boolean miraDesequilibrio(Medida m) {
        try {
            String palabra=m.getId().getPalabra();
            java.util.Date fechaCorta = new Date("2011/01/01");
            try {
                if (getProg().getInspeccion().getFechaPresen().before(fechaCorta)) {
                    return true;
                }
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
            if(manual.equals("03") || manual.equals("04"))
                return false;
            if(!manual.equals("01"))
                return true;
            FrenosPrincipal frenosPrincipal = getProg().getMedicionesPro().getFrenos().getFrenosPrincipal();
            double limite=.6;
            if (frenosPrincipal.getMMA().getValorCorregido()!=null && frenosPrincipal.getMMA().getValorCorregido().doubleValue()>3500.0)
                limite = 2.4;
            if (palabra.equals("40010") && ((frenosPrincipal.getEje1ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje1ServicioIzquierda().getValorCorregido().doubleValue()>=limite)
                    || (frenosPrincipal.getEje1ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje1ServicioDerecha().getValorCorregido().doubleValue()>=limite))) {
                return true;
            } else
                if (palabra.equals("42010") && ((frenosPrincipal.getEje2ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje2ServicioIzquierda().getValorCorregido().doubleValue()>=limite)
                        || (frenosPrincipal.getEje2ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje2ServicioDerecha().getValorCorregido().doubleValue()>=limite))) {
                    return true;
                } else
                    if (palabra.equals("44010") && ((frenosPrincipal.getEje3ServicioIzquierda().getValorCorregido()!=null  && frenosPrincipal.getEje3ServicioIzquierda().getValorCorregido().doubleValue()>=limite)
                            || (frenosPrincipal.getEje3ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje3ServicioDerecha().getValorCorregido().doubleValue()>=limite))) {
                        return true;
                    } else
                        if (palabra.equals("45010") && ((frenosPrincipal.getEje4ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje4ServicioIzquierda().getValorCorregido().doubleValue()>=limite)
                                || (frenosPrincipal.getEje4ServicioDerecha().getValorCorregido()!=null  && frenosPrincipal.getEje4ServicioDerecha().getValorCorregido().doubleValue()>=limite))) {
                            return true;
                        }
            return false;
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    /**
     * Judges wheel ovality. A word that does not count has its value cleared on the measure
     * itself, so guardarMedidas deletes its record. Before fechaCorta the limits are 10 and 20,
     * afterwards 30 and 55: above the first and up to the second gives minor 060107, above the
     * second serious 060106. Example: 40 gives minor, 60 serious, 30 nothing.
     */
    private void ovalidad(Medida m) {
        if(!miraOvalidad(m)) {
            m.setValor(null);
            return;
        }
        java.util.Date fechaCorta = new Date("2009/01/01");
        double lineal = 30, grave = 55;
        try {
            if(getProg().getInspeccion().getFechaPresen().before(fechaCorta)){
                lineal = 10;
                grave = 20;
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (m.getValorCorregido().doubleValue() > lineal && m.getValorCorregido().doubleValue() <= grave) {
            DefectoMedida def = new DefectoMedida();
            def.setGeneraDefecto(manual + "060107");
            def.setCategoria("L");
            anadeDefecto(def);
        } else {
            if (m.getValorCorregido().doubleValue() > grave) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto(manual + "060106");
                def.setCategoria("G");
                anadeDefecto(def);
            }
        }
    }
    /**
     * Judges noise against getLimiteRuido; a null or non-positive limit skips the check. The box
     * correction is subtracted unless nocorregirbox is true, and only manual "02" adds serious
     * 050102. Example: 92 measured, correction 2 and limit 89 give 90 and a defect. An exception
     * leaves the value at 0, so no defect.
     */
    private void ruidos(Medida m) {
        double limiteRuido = 0.0;
        if (getProg().getMedicionesPro().getLimiteRuido() != null) {
            limiteRuido = getProg().getMedicionesPro().getLimiteRuido().doubleValue();
        }
        if(limiteRuido<=0)
            return;
        double valor=0;
        try {
            BigDecimal cb = prog.getCorreccionBox();
            if (cb != null && !Boolean.parseBoolean(propis.getProperty("nocorregirbox", "false"))) {
                valor = m.getValorCorregido().subtract(prog.getCorreccionBox()).doubleValue();
            } else {
                valor = m.getValorCorregido().doubleValue();
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        if(manual.equals("02") && valor>limiteRuido) {
            DefectoMedida def=new DefectoMedida();
            def.setGeneraDefecto(manual+"050102");
            def.setCategoria("G");
            anadeDefecto(def);
        }
    }
    /**
     * Adds serious 050302 when the corrected value is above the diesel limit; a missing limit
     * returns early and any exception is ignored without logging.
     */
    private void evaluaHdi(Medida m) {
        try {
        if (prog.getMedicionesPro().getHumos().getHumosDiesel().getDieselLimite() == null)
                return;
        double limite = prog.getMedicionesPro().getHumos().getHumosDiesel().getDieselLimite().getValor().doubleValue();
        if (m.getValorCorregido().doubleValue() > limite) {
            DefectoMedida def = new DefectoMedida();
            def.setGeneraDefecto(manual+"050302");
            def.setCategoria("G");
            anadeDefecto(def);
        }
        } catch (Exception e) {

        }
    }
    /**
     * Adds the EOBD defects that depend on several EOBD values rather than on one word. Codes are
     * manual + "05" + "03" for D and T fuels or "02" otherwise + suffix; nothing is added while
     * the MIL value is missing. Example: diesel, manual "01" and MIL 1 give "0105030602" and, for
     * a certificate id without "VI", "01050301", both serious.
     */
    private void nomedidasEobd() throws Exception {
        String combu="02";
        if(prog.getInspeccion().getCombustible().getGod().equals("D") || prog.getInspeccion().getCombustible().getGod().equals("T"))
            combu="03";
        if (prog.getMedicionesPro().getEodb().getMilOnOff().getValor() == null) {
            return;
        }
        if(prog.getMedicionesPro().getEodb().getMilOnOff().getValor().doubleValue() > 0) {
            String sdef=manual+"05"+combu+"01";
            DefectoMedida def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("G");
            if (prog.getVehiculo().getCertiEuro()==null || !prog.getVehiculo().getCertiEuro().getId().toUpperCase().contains("VI"))
                anadeDefecto(def);

            sdef=manual+"05"+combu+"0602";
            def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("G");
            anadeDefecto(def);
        }
        // A DTC count above zero adds serious 0604 and, unless the certificate id contains "VI",
        // the 01 code.
        if (prog.getMedicionesPro().getEodb().getNumneroDtc().getValor() != null && prog.getMedicionesPro().getEodb().getNumneroDtc().getValor().doubleValue() > 0) {
            String sdef=manual+"05"+combu+"01";
            DefectoMedida def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("G");
            if (prog.getVehiculo().getCertiEuro()==null || !prog.getVehiculo().getCertiEuro().getId().toUpperCase().contains("VI"))
                anadeDefecto(def);
            sdef=manual+"05"+combu+"0604";
            def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("G");
            anadeDefecto(def);
        }
        // A missing DTC count adds minor 0631: before FECHAODBC for any vehicle, afterwards only
        // for a certificate id containing "VI".
        if(prog.getMedicionesPro().getEodb().getNumneroDtc().getValor() == null ) {
                    String sdef=manual+"05"+combu+"0631";
                    DefectoMedida def=new DefectoMedida();
                    def.setGeneraDefecto(sdef);
                    def.setCategoria("L");
                    if (prog.getInspeccion().getFechaPresen().before(FECHAODBC))
                        anadeDefecto(def);
                    else 
                        if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                            anadeDefecto(def);
                        }
            }
        // Missing DTC-clear hours and km together add the same minor 0631 under the same FECHAODBC
        // rule.
        if(prog.getMedicionesPro().getEodb().getHorasBorradoDtc().getValor() == null && prog.getMedicionesPro().getEodb().getKmBorradoDtc().getValor()==null) {
            String sdef=manual+"05"+combu+"0631";
            DefectoMedida def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("L");
            if (prog.getInspeccion().getFechaPresen().before(FECHAODBC))
                anadeDefecto(def);
            else
                if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                    anadeDefecto(def);
                }
        }
        // Missing MIL hours and MIL km together add minor 0651.
        if(prog.getMedicionesPro().getEodb().getHorasMil().getValor() == null && prog.getMedicionesPro().getEodb().getKmMil().getValor()==null) {
            String sdef=manual+"05"+combu+"0651";
            DefectoMedida def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("L");
            anadeDefecto(def);
        }
        // With eobddistanciaotiempo set, the clearing and MIL distance rules are applied here from
        // the stored values instead of per word in evaluaEobd.
        if (Boolean.parseBoolean(propis.getProperty("eobddistanciaotiempo", "false"))) {
            Medida horasBorrado=prog.getMedicionesPro().getEodb().getHorasBorradoDtc(),kmBorrado=prog.getMedicionesPro().getEodb().getKmBorradoDtc();
            // Recently cleared codes: hours or km present, hours below 60 or missing, km below 1
            // or missing. The result is serious 0603, or minor in a later phase with the 0603
            // certificate, added under the same FECHAODBC rule as 0631.
            if((horasBorrado.getValor()!=null || kmBorrado.getValor()!=null) 
                        && (horasBorrado.getValor()==null || horasBorrado.getValor().doubleValue()<60) 
                        && (kmBorrado.getValor()== null || kmBorrado.getValor().doubleValue()<1)) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0603";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0603())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getInspeccion().getFechaPresen().before(FECHAODBC)) {
                    
                    } else
                        if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        }
                    
                }
                if(prog.getInspeccion().getFechaPresen().before(FECHAODBC))
                    anadeDefecto(def);
                else
                    if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        anadeDefecto(def);
                    }
            }
            Medida horasMil=prog.getMedicionesPro().getEodb().getHorasMil();
            Medida kmMil=prog.getMedicionesPro().getEodb().getKmMil();
            // Long MIL distance: hours or km present, hours above 60 or missing, km above 1 or
            // missing, and MIL not exactly 1. Adds 0605, minor in a later phase with the 0605
            // certificate, otherwise serious together with the 01 code unless the certificate id
            // contains "VI".
            if((horasMil.getValor()!=null || kmMil.getValor()!=null) && (horasMil.getValor()==null || horasMil.getValor().doubleValue()>60) 
                    && (kmMil.getValor()==null || kmMil.getValor().doubleValue()>1) && (prog.getMedicionesPro().getEodb().getMilOnOff().getValor()==null
                    || prog.getMedicionesPro().getEodb().getMilOnOff().getValor().doubleValue()!=1)) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0605";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0605())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getVehiculo().getCertiEuro()==null || !prog.getVehiculo().getCertiEuro().getId().toUpperCase().contains("VI"))
                        anadeDefecto(defina);
                }
                anadeDefecto(def);
            }
        }
    }
    /**
     * Per-word form of the clearing and MIL checks, used when eobddistanciaotiempo is false: 90631
     * below 1 or 90632 below 60 add 0603, and 90651 above 1 or 90652 above 60 add 0605, with
     * categories and extra codes as in nomedidasEobd. Example: petrol, manual "01", 90632 at 30
     * before FECHAODBC gives serious "0105020603".
     */
    private void evaluaEobd(Medida m) throws Exception {
        String combu="02";
        if(prog.getInspeccion().getCombustible().getGod().equals("D") || prog.getInspeccion().getCombustible().getGod().equals("T"))
            combu="03";
        if (prog.getMedicionesPro().getEodb().getMilOnOff().getValor() == null) {
            return;
        }
        if (!Boolean.parseBoolean(propis.getProperty("eobddistanciaotiempo", "false"))) {
            if (m.getId().getPalabra().equals("90631") && m.getValor()!=null && m.getValor().doubleValue()<1) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0603";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0603())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getInspeccion().getFechaPresen().before(FECHAODBC)) {

                    } else
                        if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        }
                }
                if(prog.getInspeccion().getFechaPresen().before(FECHAODBC))
                    anadeDefecto(def);
                else
                    if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        anadeDefecto(def);
                    }
            }
            if (m.getId().getPalabra().equals("90632") && m.getValor()!=null && m.getValor().doubleValue()<60) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0603";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0603())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getInspeccion().getFechaPresen().before(FECHAODBC)) {

                    } else
                        if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        }
                }
                if(prog.getInspeccion().getFechaPresen().before(FECHAODBC))
                    anadeDefecto(def);
                else
                    if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        anadeDefecto(def);
                    }
            }
            if (m.getId().getPalabra().equals("90651") && m.getValor()!=null && m.getValor().doubleValue()>1) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0605";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0605())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getVehiculo().getCertiEuro()==null || !prog.getVehiculo().getCertiEuro().getId().toUpperCase().contains("VI"))
                        anadeDefecto(defina);
                }
                anadeDefecto(def);
            }
            if (m.getId().getPalabra().equals("90652") && m.getValor()!=null && m.getValor().doubleValue()>60) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0605";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0605())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getVehiculo().getCertiEuro()==null || !prog.getVehiculo().getCertiEuro().getId().toUpperCase().contains("VI"))
                        anadeDefecto(defina);
                }
                anadeDefecto(def);
            }
        }
    }
    /**
     * Adds serious 050203 when the corrected value lies outside the minimum and maximum limits;
     * any exception, such as a limit without a value, is ignored without logging.
     */
    private void evaluaLambda(Medida m) {
        try {
        double minLambda = getProg().getMedicionesPro().getHumos().getHumosGasolina().getLimiteMinimo().getValor().doubleValue();
        double maxLambda = getProg().getMedicionesPro().getHumos().getHumosGasolina().getLimiteMaximo().getValor().doubleValue();
        if (m.getValorCorregido().doubleValue() < minLambda || m.getValorCorregido().doubleValue() > maxLambda) {
            DefectoMedida def = new DefectoMedida();
            def.setGeneraDefecto(manual+"050203");
            def.setCategoria("G");
            anadeDefecto(def);
        }
        } catch (Exception e) {

        }
    }
    /**
     * Checks the speedometer: a corrected reading above the limit, 0 when the limit is missing,
     * adds serious 100507, or 100509 under manual "02". K and W differing by more than 50 adds
     * serious 100506; example: K 1000 and W 940 differ by 60. Every taxi word runs this same test,
     * and anadeDefecto keeps one entry per code.
     */
    private void evaluaTaxi(Medida m) {
        try {
            double valorLim=0;
            try {
                valorLim = getProg().getMedicionesPro().getVelocimetro().getLim().getValorCorregido().doubleValue();
            } catch (Exception e) {
                valorLim = 0;
            }
            if((getProg().getMedicionesPro().getVelocimetro().getVal().getValorCorregido() != null && getProg().getMedicionesPro().getVelocimetro().getVal().getValorCorregido().doubleValue() > valorLim)) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto(manual+"100507");
                if(manual.equals("02"))
                    def.setGeneraDefecto(manual+"100509");
                def.setCategoria("G");
                anadeDefecto(def);
            }
            if (getProg().getMedicionesPro().getVelocimetro().getW().getValor() != null && getProg().getMedicionesPro().getVelocimetro().getK().getValor() != null) {
                Double k = getProg().getMedicionesPro().getVelocimetro().getK().getDouble();
                Double w = getProg().getMedicionesPro().getVelocimetro().getW().getDouble();
                Double resta = k - w;
                if (resta < 0) {
                    resta = resta * -1;
                }
                if (resta > 50) {
                    DefectoMedida def = new DefectoMedida();
                    def.setGeneraDefecto(manual+"100506");
                    def.setCategoria("G");
                    anadeDefecto(def);
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Checks CO: cual 1 uses the idle limit, any other value the accelerated one, and a missing
     * limit skips the check. Under defect series "02" the idle check is skipped when an
     * accelerated CO value exists. A corrected value above the limit adds serious 050202.
     */
    private void evaluaCo(Medida medida,int cual){
        try {
            if(cual == 1) {
                if(getProg().getMedicionesPro().getHumos().getHumosGasolina().getRalentiLimiteCO()==null
                        || getProg().getMedicionesPro().getHumos().getHumosGasolina().getRalentiLimiteCO().getValor()==null)
                    return;
            }else{
                if(getProg().getMedicionesPro().getHumos().getHumosGasolina().getAceleradoLimiteCO()==null
                        || getProg().getMedicionesPro().getHumos().getHumosGasolina().getAceleradoLimiteCO().getValor()==null)
                    return;
            }
            double limite=0;
            if(cual == 1){
                limite=getProg().getMedicionesPro().getHumos().getHumosGasolina().getRalentiLimiteCO().getValor().doubleValue();
                if(getProg().getInspeccion().getSerieDefectos().equals("02") &&
                        getProg().getMedicionesPro().getHumos().getHumosGasolina().getAceleradoCO().getValor()!=null){
                    return;
                }
            }else{
                limite=getProg().getMedicionesPro().getHumos().getHumosGasolina().getAceleradoLimiteCO().getValor().doubleValue();
            }
            if(medida.getValorCorregido().doubleValue()>limite){
                DefectoMedida def=new DefectoMedida();
                def.setGeneraDefecto(manual+"050202");
                def.setCategoria("G");
                anadeDefecto(def);
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Comprueba si corresponde a leve
     * @param medida
     * @return true=leve / false = no leve
     */
    private boolean leveHdi(Medida medida){
        // Example: a leve range of 1.5 to 2.5 and value 2.5 give true, bounds included. A missing
        // limit or range throws and gives false, and a range of 0 to 0 means no minor band.
        try{
            double minimo=getProg().getMedicionesPro().getLimite(medida.getId().getPalabra()).getLeve().getValorInicial().doubleValue();
            double maximo=getProg().getMedicionesPro().getLimite(medida.getId().getPalabra()).getLeve().getValorFinal().doubleValue();
            double valor=medida.getValorCorregido().doubleValue();
            if(minimo==0 && maximo==0){ //Indica que no hay valor para leve
                return false;
            }
            if(!(minimo>valor) && !(valor>maximo)) return true;
            if(minimo<valor || valor<maximo) return false;
            return true;
        }catch(Exception e){
            return false;
        }
    }
    
    /**
     * Counts service-brake wheels whose corrected value is exactly 0. Any such wheel adds serious
     * 060101; under manual "02" two or more also add critical, which anadeDefecto keeps over the
     * serious entry.
     */
    private void inoperanteServicio(){
        try{
            int hayIzq=0;
            int hayDer=0;
            FrenosPrincipal freno=prog.getMedicionesPro().getFrenos().getFrenosPrincipal();
            if(freno.getEje1ServicioDerecha().getValorCorregido()!=null && freno.getEje1ServicioDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje1ServicioIzquierda().getValorCorregido()!=null && freno.getEje1ServicioIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje2ServicioDerecha().getValorCorregido()!=null && freno.getEje2ServicioDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje2ServicioIzquierda().getValorCorregido()!=null && freno.getEje2ServicioIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje3ServicioDerecha().getValorCorregido()!=null && freno.getEje3ServicioDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje3ServicioIzquierda().getValorCorregido()!=null && freno.getEje3ServicioIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje4ServicioDerecha().getValorCorregido()!=null && freno.getEje4ServicioDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje4ServicioIzquierda().getValorCorregido()!=null && freno.getEje4ServicioIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if((hayIzq>0 || hayDer>0)){
                DefectoMedida def=new DefectoMedida();
                def.setGeneraDefecto(manual+"060101");
                def.setCategoria("G");
                anadeDefecto(def);
            }
            if(manual.equals("02") && ((hayIzq+hayDer)>1)){
                DefectoMedida def=new DefectoMedida();
                def.setGeneraDefecto(manual+"060101");
                def.setCategoria("C");
                anadeDefecto(def);
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Counts parking-brake wheels at exactly 0. Outside manual "02", with a non-zero axle count,
     * all left or all right wheels at 0 add serious 060307 and record the side as position "01"
     * for left or "02" for right; when both sides are at 0, "02" is kept. Example: two axles with
     * both left wheels at 0 give "01".
     */
    private void inoperanteEst(){
        try{
            int hayIzq=0;
            int hayDer=0;
            FrenosPrincipal freno=prog.getMedicionesPro().getFrenos().getFrenosPrincipal();
            if(freno.getEje1EstacionDerecha().getValorCorregido()!=null && freno.getEje1EstacionDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje1EstacionIzquierda().getValorCorregido()!=null && freno.getEje1EstacionIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje2EstacionDerecha().getValorCorregido()!=null && freno.getEje2EstacionDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje2EstacionIzquierda().getValorCorregido()!=null && freno.getEje2EstacionIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje3EstacionDerecha().getValorCorregido()!=null && freno.getEje3EstacionDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje3EstacionIzquierda().getValorCorregido()!=null && freno.getEje3EstacionIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje4EstacionDerecha().getValorCorregido()!=null && freno.getEje4EstacionDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje4EstacionIzquierda().getValorCorregido()!=null && freno.getEje4EstacionIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(!manual.equals("02") && 
                    (prog.getVehiculo().getEjes().intValue()!=0 && 
                        (hayIzq==prog.getVehiculo().getEjes().intValue() || hayDer==prog.getVehiculo().getEjes().intValue()))
                ){
                DefectoMedida def=new DefectoMedida();
                def.setGeneraDefecto(manual+"060307");
                def.setCategoria("G");
                anadeDefecto(def);
                if(hayIzq==prog.getVehiculo().getEjes().intValue()) posicion.put(manual+"060307  ", "01");
                if(hayDer==prog.getVehiculo().getEjes().intValue()) posicion.put(manual+"060307  ", "02");
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Any emergency-brake wheel at exactly 0 adds serious 060201.
     */
    private void inoperanteSocorro(){
        try{
            int hayIzq=0;
            int hayDer=0;
            FrenosPrincipal freno=prog.getMedicionesPro().getFrenos().getFrenosPrincipal();
            if(freno.getEje1SocorroDerecha().getValorCorregido()!=null && freno.getEje1SocorroDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje1SocorroIzquierda().getValorCorregido()!=null && freno.getEje1SocorroIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje2SocorroDerecha().getValorCorregido()!=null && freno.getEje2SocorroDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje2SocorroIzquierda().getValorCorregido()!=null && freno.getEje2SocorroIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje3SocorroDerecha().getValorCorregido()!=null && freno.getEje3SocorroDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje3SocorroIzquierda().getValorCorregido()!=null && freno.getEje3SocorroIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje4SocorroDerecha().getValorCorregido()!=null && freno.getEje4SocorroDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje4SocorroIzquierda().getValorCorregido()!=null && freno.getEje4SocorroIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if((hayIzq>0 || hayDer>0)){
                DefectoMedida def=new DefectoMedida();
                def.setGeneraDefecto(manual+"060201");
                def.setCategoria("G");
                anadeDefecto(def);
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Indica si no procesamos la medida porque no corresponde
     * @param palabra
     * @return 
     */
    private boolean desestimar(String palabra){
        // Example: word 47004 on a vehicle whose category starts with M is skipped. If the
        // category cannot be read, cat1 stays "" and all three words are skipped.
        String cat1="";
        try {
            cat1 = getProg().getInspeccion().getTipoVehi().substring(0, 1);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        if(palabra.equals("47003") && !cat1.equals("M")) return true;
        if(palabra.equals("47004") && !cat1.equals("N")) return true;
        if(palabra.equals("47005") && !cat1.equals("L")) return true;

        return false;
    }

    /**
     * si se ha metido en esta palabra, es que se debe tomar menu
     * @param palabra
     */
    private void crearSiEsoMirado(String palabra) throws Exception {
        // Maps a word to a chapter and section and records that the inspectors looked at it.
        // Example: 43001 gives chapter 06 section 03; 90651 gives 05 with 03 for D and T fuels, 02
        // otherwise. Taxi words map only when the category letter matches. Each multiple-inspector
        // slot before the first null or blank one gets a record with its menu; with none, the
        // current inspector and menu are used.
        Bitdm fitdm=getProg().getPojo().getFITDM().getBitdm();
        Bitmmid fitmmid=getProg().getPojo().getFITMMID().getBitmmid();
        boolean hay=true;
        String cap="",apar="";
        if(palabra.equals("70026") || palabra.equals("70027") || palabra.equals("70028")){
            cap="05";apar="03";
        }else if ((palabra.equals("90620")||palabra.equals("90651")||palabra.equals("90652"))){
            String tipo="02";
            if(prog.getInspeccion().getCombustible().getGod().equals("D") || prog.getInspeccion().getCombustible().getGod().equals("T"))
                tipo="03";
            cap="05";apar=tipo;
        }else if (palabra.equals("60007")||palabra.equals("60020")||palabra.equals("60037")||palabra.equals("60024")||palabra.equals("60025")||
            palabra.equals("60077")||palabra.equals("60087")){
            cap="05";apar="02";
        }else if (palabra.equals("43000")||palabra.equals("47000")||palabra.equals("47001")){
            cap="06";apar="01";
        }else if (palabra.equals("43001")){
            cap="06";apar="03";
        }else if (palabra.equals("43002")){
            cap="06";apar="02";
        }else if (palabra.equals("50000")){
            cap="05";apar="01";
        }else if (palabra.equals("47003") && getProg().getInspeccion().getTipoVehi().startsWith("M")){
            cap="10";apar="05";
        }else if (palabra.equals("47004") && getProg().getInspeccion().getTipoVehi().startsWith("N")){
            cap="10";apar="05";
        }else if (palabra.equals("47005") && getProg().getInspeccion().getTipoVehi().startsWith("L")){
            cap="10";apar="05";
        }else if (palabra.equals("30000")||palabra.equals("30001")||palabra.equals("30002")||palabra.equals("30003")){
            cap="07";apar="01";
        }else if (palabra.equals("OBFCM")) {
            cap="05";apar="04";
        }else{
            hay=false;
        }
        // ahora intentamos escribir
        if(hay){
            int i=0;
            String insp="";
            String menu="";
            while( (insp=getProg().getActualMpleInspector(i))!=null && !(insp=getProg().getActualMpleInspector(i)).trim().equals("")){
                menu=getProg().getActualMpleMenu(i++).trim();
                grabaEnDm(fitdm,fitmmid,insp, menu, cap, apar);
            }
            if( i==0 ){
                insp=getProg().getActualCodInspector();
                menu=getProg().getMenu().toString();
                grabaEnDm(fitdm,fitmmid,insp, menu, cap, apar);
            }
        }
    }

    /**
     * FITDM is only touched when FITMMID has the menu with this chapter and section (READ false).
     * An existing FITDM record gets the inspector in the first blank of its four slots, unless a
     * slot before it already holds this inspector; with all four taken by others nothing changes.
     * A new record uses slot 0 and the current time as HHmmss. The menu text must be numeric.
     */
    private void grabaEnDm(Bitdm fitdm,Bitmmid fitmmid,String insp,String menu, String cap,String apar) throws Exception{
        fitmmid.initAll();
        fitmmid.setRitmmid_mu(new BigDecimal(menu));
        fitmmid.setRitmmid_1_1(manual);
        fitmmid.setRitmmid_1_2(cap);
        fitmmid.setRitmmid_1_3(apar);
        fitdm.initAll();
        fitdm.setRitdm_1_0(getProg().getActualCodInspeccionBig());
        fitdm.setRitdm_1_1(manual);
        fitdm.setRitdm_1_2(cap);
        fitdm.setRitdm_1_3(apar);
        if(!getProg().getPojo().getFITMMID().READ()){
            // el menu es xxx-02-yy habra que añadir el inspector en FITDM
            if(!getProg().getPojo().getFITDM().READ()){
                for(int j=0;j<4;j++) //buscamos la 1º posición libre de inspector
                    if(fitdm.getRitdm_4(j).trim().equals(insp)) break; //ya hay , no grabamos de nuevo
                    else if(fitdm.getRitdm_4(j).trim().equals("")){
                        fitdm.setRitdm_2_f(getProg().getInspeccion().getFechaPresen());
                        fitdm.setRitdm_4(insp,j);
                        fitdm.setRitdm_mu(new BigDecimal(menu),j);
                        fitdm.setRitdm_5(new BigDecimal(getProg().getActualLinea().intValue()),j);
                        getProg().getPojo().getFITDM().REWRITE();
                        break; //primera posición libre, la rellenamos y salimos
                    }
            }else{
                fitdm.initAll();
                fitdm.setRitdm_1_0(getProg().getActualCodInspeccionBig());
                fitdm.setRitdm_1_1(manual);
                fitdm.setRitdm_1_2(cap);
                fitdm.setRitdm_1_3(apar);
                fitdm.setRitdm_2_f(getProg().getInspeccion().getFechaPresen());
                fitdm.setRitdm_4(insp,0);
                fitdm.setRitdm_mu(new BigDecimal(menu),0);
                fitdm.setRitdm_5(new BigDecimal(getProg().getActualLinea().intValue()),0);
                SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
                fitdm.setRitdm_3_h(new BigDecimal(sdf.format(new Date())));
                getProg().getPojo().getFITDM().WRITE();
            }
        }
    }

    /**
     * Se rellena directamente la tabla de defectos en memoria
     * @param cada
     */
    private void creaDefectos(Medida cada) throws Exception {
        // Sends one measured value to its check by word; the checks add to defectos through
        // anadeDefecto. With marcarElementos on, the chapter is first recorded as looked at, and
        // words that do not apply to the category are skipped. Words without a dedicated check use
        // the ranges of getLimite.
        String palabra = cada.getId().getPalabra();
        if(getProg().getParametrosEstacion().getMarcarElementos()){
            try {
                crearSiEsoMirado(palabra.trim());
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Hemos querido saltarnos alguna medida por algún motivo
        if(desestimar(palabra)) return;
        // EFICACIA
        if(palabra.equals("43000")) {
            // 43000 and 43002 go through efiSerVersion7 and 47000 and 47001 reuse the 43000 rules
            // with the decelerometer value; their exceptions are logged here, while exceptions
            // from efiEst leave this method.
            try {
                efiSerVersion7(cada);
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if(palabra.equals("47000") || palabra.equals("47001")) {
            efiDecele(cada);
        }else if(palabra.equals("43001")) {
            efiEst(cada);
        }else if (palabra.equals("43002")) {
            try {
                efiSerVersion7(cada);
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if(palabra.equals("40010") || palabra.equals("42010") || palabra.equals("44010") || palabra.equals("45010")) {
            desequilibrio(cada,palabra);
        }else if(
                (palabra.equals("80001") || palabra.equals("80001"))||
                (palabra.equals("80002") || palabra.equals("80003"))||
                (palabra.equals("80004") || palabra.equals("80005"))||
                (palabra.equals("80006") || palabra.equals("80007"))||
                (palabra.equals("80008"))
                ){
            ovalidad(cada);
        }else if(palabra.equals("50000")) {
            ruidos(cada);
        }else if(palabra.equals("70026") || palabra.equals("70027") || palabra.equals("70028")){
            evaluaHdi(cada);
        }else if(palabra.equals("60017")|| palabra.equals("60047")){
            evaluaCo(cada,0);
        }else if((palabra.equals("60057")|| palabra.equals("60077")|| palabra.equals("60087"))||
                (palabra.equals("60067")|| palabra.equals("60024")|| palabra.equals("60025"))||
                (palabra.equals("60007")|| palabra.equals("60037"))){
            evaluaCo(cada,1);
        }else if(palabra.equals("60020")) {
            evaluaLambda(cada);
        }else if(palabra.equals("47003") || palabra.equals("47004") || palabra.equals("47005") || palabra.equals("47020") || palabra.equals("47030")) {
            evaluaTaxi(cada);
        }else if (palabra.equals("90631")||palabra.equals("90632")||palabra.equals("90651")||palabra.equals("90652")){
            evaluaEobd(cada);
        } else {
            //buscamos el valor en pro y si hay que generar el defecto lo llamamos
            try {
                // Generic path: the code is queued in aBorrar so the next delete pass removes any
                // earlier copy, then the first range holding the corrected value sets the
                // category, testing critical, serious, minor and apto in that order. A value in
                // none of them adds nothing.
                Limite limite=getProg().getMedicionesPro().getLimite(cada.getId().getPalabra());
                if(limite!=null){
                    aBorrar.add(manual+limite.getGeneraDefecto());
                    DefectoMedida def=new DefectoMedida();
                    def.setGeneraDefecto(manual+limite.getGeneraDefecto());
                    //corregir numeraciones en vehículos no diesel
                    if((    limite.getGeneraDefecto().equals("05030602") ||
                            limite.getGeneraDefecto().equals("05030603") ||
                            limite.getGeneraDefecto().equals("05030604") ||
                            limite.getGeneraDefecto().equals("05030605")) && !prog.getInspeccion().isDiesel()){
                        // Four 050306 codes are renamed 050206 for non-diesel inspections, and
                        // both forms are queued. Example: "05030603" becomes "05020603", written
                        // as "0105020603" under manual "01".
                        def.setGeneraDefecto(manual+limite.getGeneraDefecto().replaceAll("050306", "050206"));
                        aBorrar.add(def.getGeneraDefecto());
                    }
                    //añadir defecto...
                    if(limite.getCritico().isEnRango(cada.getValorCorregido())){//critico
                        def.setCategoria("C");
                        anadeDefecto(def);
                    }else if(limite.getGrave().isEnRango(cada.getValorCorregido())){//grave
                        def.setCategoria("G");
                        anadeDefecto(def);
                    }else if(limite.getLeve().isEnRango(cada.getValorCorregido())){//leve
                        def.setCategoria("L");
                        anadeDefecto(def);
                    }else if(limite.getApto().isEnRango(cada.getValorCorregido())){//apto
                        def.setCategoria("A");
                        anadeDefecto(def);
                    }
                }
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Exceptions are logged and read as false; the 0605 getter and both setters below follow the
     * same pattern.
     */
    public Boolean getCert0603() {
        try {
            return getProg().getInspeccion().getCer0603();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    public Boolean getCert0605() {
        try {
            return getProg().getInspeccion().getCer0605();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    public void setCert0603(Boolean valor) {
        try {
            getProg().getInspeccion().setCer0603(valor);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

  
    public void setCert0605(Boolean valor) {
        try {
            getProg().getInspeccion().setCer0605(valor);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Most flags below are read from and written to the inspection, isCicloMarchas reads the
     * vehicle; nothing is cached here.
     */
    public boolean isSinCombustible() {
        return getProg().getInspeccion().isSinCombustible();
    }

    public void setSinCombustible(boolean sinCombustible) {
        getProg().getInspeccion().setSinCombustible(sinCombustible);
    }

    public boolean isCatalizado() {
        return getProg().getInspeccion().isCatalizado();
    }

    public boolean estaCatalizado() {
        return getProg().getInspeccion().estaCatalizado();
    }

    public void setCatalizado(boolean catalizado) {
        getProg().getInspeccion().setCatalizado(catalizado);
    }

    public boolean isNoCatalizado() {
        return getProg().getInspeccion().isNoCatalizado();
    }

    public void setNoCatalizado(boolean noCatalizado) {
        getProg().getInspeccion().setNoCatalizado(noCatalizado);
    }

    public boolean isAtmosferico() {
        return getProg().getInspeccion().isAtmosferico();
    }

    public boolean isCicloMarchas() {
        return getProg().getVehiculo().getCicloMarchas();
    }

    public void setAtmosferico(boolean atmosferico) {
        getProg().getInspeccion().setAtmosferico(atmosferico);
    }

    public boolean isTurbo() {
        return getProg().getInspeccion().isTurbo();
    }

    public void setTurbo(boolean turbo) {
        getProg().getInspeccion().setTurbo(turbo);
    }

    public boolean isElectrico() {
        return getProg().getInspeccion().isElectrico();
    }

    public void setElectrico(boolean electrico) {
        getProg().getInspeccion().setElectrico(electrico);
    }

    public boolean isEtanol() {
        return getProg().getInspeccion().isEtanol();
    }

    public void setEtanol(boolean etanol) {
        getProg().getInspeccion().setEtanol(etanol);
    }

    public boolean isHibrido() {
        return getProg().getInspeccion().isHibrido();
    }

    public void setHibrido(boolean hibrido) {
        getProg().getInspeccion().setHibrido(hibrido);
    }

    public boolean isGnc() {
        return getProg().getInspeccion().isGnc();
    }

    public void setGnc(boolean gnc) {
        getProg().getInspeccion().setGnc(gnc);
    }

    public boolean isGnl() {
        return getProg().getInspeccion().isGnl();
    }

    public void setGnl(boolean gnl) {
        getProg().getInspeccion().setGnl(gnl);
    }

    public boolean isGlp() {
        return getProg().getInspeccion().isGlp();
    }

    public void setGlp(boolean glp) {
        getProg().getInspeccion().setGlp(glp);
    }

    public boolean isOtros() {
        return getProg().getInspeccion().isOtros();
    }

    public void setOtros(boolean otros) {
        getProg().getInspeccion().setOtros(otros);
    }
    
    /**
     * Gives "" when the inspection cannot be read.
     */
    public String getSerieDefectos() {
        try {
            return getProg().getInspeccion().getSerieDefectos();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return "";
        }
    }

    public BigDecimal getEjes() {
        return getProg().getVehiculo().getEjes();
    }

    public void setEjes(BigDecimal ejes) {
        getProg().getVehiculo().setEjes(ejes);
    }

    /**
     * @return the correccionBox
     */
    public BigDecimal getCorreccionBox() throws Exception {
        // The correction lives in the result holder: from44 sets it from a stored 50000,
        // guardarMedidas copies it to the vehicle and the 50000 box, and ruidos subtracts it.
        return getProg().getCorreccionBox();
    }

    /**
     * @param correccionBox the correccionBox to set
     */
    public void setCorreccionBox(BigDecimal correccionBox) throws Exception {
        getProg().setCorreccionBox(correccionBox);
    }

    /**
     * @return the limiteRuido
     */
    @Override
    public BigDecimal getLimiteRuido() {
        // Read from the sonometer's limit measure; exceptions give null. rellenaMedidas treats
        // null and 0 alike as not set.
        try {
            return getProg().getMedicionesPro().getSonometro().getLimiteRuido().getValor();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * @param limiteRuido the limiteRuido to set
     */
    public void setLimiteRuido(BigDecimal limiteRuido) {
        // The vehicle limit is always set first. The remaining failures are logged, and if the
        // "LIMSO" measure fails, the sonometer limit is left unchanged.
        getProg().getVehiculo().setLimiteRuido(limiteRuido);
        try {
            getProg().getMedicionesPro().getMedida("LIMSO").setValor(limiteRuido);
            getProg().getMedicionesPro().getSonometro().getLimiteRuido().setValor(limiteRuido);
        } catch (Exception e) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * @return the rpmCorte
     */
    public BigDecimal getRpmCorte() {
        // Kept on the vehicle only; no measure mirrors it in this class.
        return getProg().getVehiculo().getRpmCorte();
    }

    /**
     * @param rpmCorte the rpmCorte to set
     */
    public void setRpmCorte(BigDecimal rpmCorte) {
        getProg().getVehiculo().setRpmCorte(rpmCorte);
    }

    /**
     * @return the rpmRefer
     */
    public BigDecimal getRpmRefer() {
        // Read from the sonometer; setRpmRefer writes the vehicle first, and if that throws, the
        // sonometer is not updated.
        try {
            return getProg().getMedicionesPro().getSonometro().getRpmRefer().getValor();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * @param rpmRefer the rpmRefer to set
     */
    public void setRpmRefer(BigDecimal rpmRefer) {
        try {
            getProg().getVehiculo().setRpmRefer(rpmRefer);
            getProg().getMedicionesPro().getSonometro().getRpmRefer().setValor(rpmRefer);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * @return the limiteFAP
     */
    public BigDecimal getLimiteFAP() {
        return getProg().getVehiculo().getLimiteFAP();
    }

    /**
     * @param limiteFAP the limiteFAP to set
     */
    public void setLimiteFAP(BigDecimal limiteFAP) {
        getProg().getVehiculo().setLimiteFAP(limiteFAP);
    }

    /**
     * Formats the first registration as eight digits, year then zero-padded month and day.
     */
    public String getFechaMatAAAAMMDD() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(getProg().getVehiculo().getFirstMat());
    }

    /**
     * @return the kilometros
     */
    public BigDecimal getKilometros() throws Exception {

        return getProg().getInspeccion().getKilometros();
    }

    /**
     * @param kilometros the kilometros to set
     */
    public void setKilometros(BigDecimal kilometros) throws Exception {
        getProg().getInspeccion().setKilometros(kilometros);
    }

    public void imprimeInforme() {
        getProg().imprimeInformeMedidas();
    }

    /**
     * Example: "49022" gives "2" and returns element 1. A list shorter than that number, or not
     * built yet, gives null, and a fifth character that is not a digit is logged and gives null.
     */
    public SensorPresion getSensor(String palabra) {
        try {
            // the fifth character of the word is the 1-based sensor number
            String cual = palabra.substring(4, 5);
            int vcual = Integer.parseInt(cual);
            if (getSensores().size() < vcual) {
                return null;
            }
            return getSensores().get(vcual - 1);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * @return the certiEuro
     */
    public CertiEuro getCertiEuro() {
        return getProg().getVehiculo().getCertiEuro();
    }

    /**
     * @param certiEuro the certiEuro to set
     */
    public void setCertiEuro(CertiEuro certiEuro) {
        // A certificate without id is stored as null, so choosing such an entry clears the
        // vehicle's certificate.
        getProg().getVehiculo().setCertiEuro(certiEuro == null || certiEuro.getId() == null ? null : certiEuro);
    }

    


    /**
     * Builds the choice list: a blank certificate first, then one per FITEURO record with its id
     * and the diesel, diesel motorcycle and petrol motorcycle limits. A read failure is logged and
     * the list built so far is returned.
     */
    public List<CertiEuro> getListaCertiEuro() {
        List<CertiEuro> lista = new ArrayList<>();
        CertiEuro certi = new CertiEuro();
        lista.add(certi);
        try {
            List<Biteuro> aux = getProg().getPojo().getFITEURO().getTodos();
            for (Biteuro c : aux) {
                certi = new CertiEuro();
                certi.setId(c.getRiteuro_01());
                certi.setLimiteDiesel(c.getRiteuro_02());
                certi.setLimiteDieselMoto(c.getRiteuro_03());
                certi.setLimiteGasolinaMoto(c.getRiteuro_04());
                lista.add(certi);

            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
         
        return lista;
    }

    /**
     * @return the remolque
     */
    public boolean isRemolque() throws Exception {
        // These accessors pass straight through to the inspection or the vehicle.
        return getProg().getInspeccion().isRemolque();
    }

    /**
     * @param remolque the remolque to set
     */
    public void setRemolque(boolean remolque) throws Exception {
        getProg().getInspeccion().setRemolque(remolque);

    }

    public Date getFechaInspeccion() throws Exception {
        return getProg().getInspeccion().getFechaPresen();
    }

    public Boolean getT2() {
        return getProg().getVehiculo().getT2();

    }

    public void setT2(Boolean t2) {
        getProg().getVehiculo().setT2(t2);

    }

    public void setT4(Boolean t4) {
        getProg().getVehiculo().setT4(t4);

    }

    public Boolean getT4() {
        return getProg().getVehiculo().getT4();

    }

    public Boolean getPiro() throws Exception {
        return getProg().getInspeccion().getPiro();

    }

    public void setPiro(Boolean piro) throws Exception {
        getProg().getInspeccion().setPiro(piro);
    }

    public Boolean getSonda() throws Exception {
        return getProg().getInspeccion().getSonda();

    }

    public void setSonda(Boolean sonda) throws Exception {
        getProg().getInspeccion().setSonda(sonda);
    }

    public Boolean getNada() throws Exception {
        return getProg().getInspeccion().getNada();

    }

    public void setNada(Boolean nada) throws Exception {
        getProg().getInspeccion().setNada(nada);
    }

    /**
     * One rule line of listaobligados. Empty strings mean no filter for group, subgroup, fuel and
     * defect codes; the numeric setters pad to fixed width so the values compare with
     * classification and defect codes. bloqueo starts true.
     */
    class Obligado {

        private String grupo;
        private String subGrupo;
        private String combustible;
        private Date fechaMenos;
        private Date fechaMas;
        private String palabra;
        private String defecto;
        private int eje;
        private boolean bloqueo = true;
        private String defectoGrave;
        private String[] relaciones;
        private String categoria;
        private String[] euros;

        public String getGrupo() {
            return grupo;
        }

        public void setGrupo(String grupo) {
            try {
                // Example: "5" becomes "05"; text that is not a number, blank included, becomes
                // "", which matches any group. setSubGrupo does the same.
                this.grupo = String.format("%02d", Integer.parseInt(grupo));
            } catch (Exception ex) {
                this.grupo = "";
            }
        }

        public String getSubGrupo() {
            return subGrupo;
        }

        public void setSubGrupo(String subGrupo) {
            try {
                this.subGrupo = String.format("%02d", Integer.parseInt(subGrupo));
            } catch (Exception ex) {
                this.subGrupo = "";
            }
        }

        public String getCombustible() {
            return combustible;
        }

        public void setCombustible(String combustible) {
            this.combustible = combustible;
        }

        public String getPalabra() {
            return palabra;
        }

        public void setPalabra(String palabra) {
            this.palabra = palabra;
        }

        public String getDefecto() {
            return defecto;
        }

        public void setDefecto(String defecto) {
            try {
                // Pads one integer to six digits, so "60301" becomes "060301"; anything that is
                // not one integer becomes "".
                this.defecto = String.format("%06d", Integer.parseInt(defecto));
            } catch (Exception ex) {
                this.defecto = "";
            }
        }

        public Date getFechaMenos() {
            return fechaMenos;
        }

        public void setFechaMenos(Date fechaMenos) {
            this.fechaMenos = fechaMenos;
        }

        public Date getFechaMas() {
            return fechaMas;
        }

        public void setFechaMas(Date fechaMas) {
            this.fechaMas = fechaMas;
        }

        public int getEje() {
            return eje;
        }

        public void setEje(int eje) {
            this.eje = eje;
        }

        public boolean isBloqueo() {
            return bloqueo;
        }

        public void setBloqueo(boolean bloqueo) {
            this.bloqueo = bloqueo;
        }

        public String getDefectoGrave() {
            return defectoGrave;
        }

        public void setDefectoGrave(String defectoGrave) {
            try {
                // Same padding; a null or non-numeric value becomes "", which disables the check
                // in getListaDiferencias.
                this.defectoGrave = String.format("%06d", Integer.parseInt(defectoGrave));
            } catch (Exception ex) {
                this.defectoGrave = "";
            }
        }

        public String[] getRelaciones() {
            return relaciones;
        }

        public void setRelaciones(String[] relaciones) {
            this.relaciones = relaciones;
        }

        public String getCategoria() {
            return categoria;
        }

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public String[] getEuros() {
            return euros;
        }

        public void setEuros(String[] euros) {
            this.euros = euros;
        }

    }

    /**
     * Keeps the derived code "01100301" in line with "01021305" from Humos.FECHALIMITE on; the
     * chapter counts as looked at when any read node has chapter "1003". If looked at, with
     * "01021305" stored and the derived code missing, it is added with the same category and every
     * pending defect is written. If not looked at while it is stored, it is deleted from FITND and
     * from pending. Both codes carry a fixed "01" prefix.
     */
    public void repasaEscolar() throws Exception {
        if (!getProg().getInspeccion().getFechaPresen().before(Humos.FECHALIMITE)) {
            Boolean haMirado = false;
            Boolean tieneDefecto = false;
            Boolean tieneDefectoMatriz = false;

            getProg().getDefectosMiradosPro().setInspeccion(getProg().getInspeccion(), getProg().getVehiculo());
            for (DefectosMiradosNodo nodo : getProg().getDefectosMiradosPro().getLeidas()) {
                if (nodo.getCapitulo().equals("1003")) {
                    haMirado = true;
                }
            }

            Map<String, DefectoMedida> grabados = getListaDefectosGrabados();

            for (String cod : grabados.keySet()) {
                if (cod.equals("01021305")) {
                    tieneDefectoMatriz = true;
                } else {
                    if (cod.equals("01100301")) {
                        tieneDefecto = true;
                    }
                }

            }

            // add the derived defect when the chapter was checked, or remove it when it was not
            if (haMirado && tieneDefectoMatriz && !tieneDefecto) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto("01100301");

                DefectoMedida aux = grabados.get("01021305");

                def.setCategoria(aux.getCategoria());
                anadeDefecto(def);
                grabaDefectos();

            } 
            if (!haMirado&&tieneDefecto){
                Bitnd fitnd = getProg().getPojo().getFITND().getBitnd();
                fitnd.setRitnd_lin(new BigDecimal(getProg().getActualLinea().intValue()));
                fitnd.setRitnd_ins(getProg().getActualCodInspector());
                fitnd.setRitnd_01_01(new BigDecimal(getProg().getCodInspeccion()));
                fitnd.setRitnd_01_02("01100301");
                borraFitnd(getProg().getPojo().getFITND());
                defectos.remove("01100301");
            }
        }
    }

    /**
     * @return the permiteSupervisor
     */
    public Boolean getPermiteSupervisor() {
        return permiteSupervisor;
    }

    /**
     * @param permiteSupervisor the permiteSupervisor to set
     */
    public void setPermiteSupervisor(Boolean permiteSupervisor) {
        this.permiteSupervisor = permiteSupervisor;
    }

    /**
     * The pressure getters read the vehicle values that guardarMedidas copies from the cut-off C
     * and D measures.
     */
    public BigDecimal getPresionInicial0() {
        return prog.getVehiculo().getPresionInicial0();

    }

    public BigDecimal getPresionInicial1() {
        return prog.getVehiculo().getPresionInicial1();

    }

    public BigDecimal getPresionInicial2() {
        return prog.getVehiculo().getPresionInicial2();

    }

    public BigDecimal getPresionInicial3() {

        return prog.getVehiculo().getPresionInicial3();

    }

    public BigDecimal getPresionFinal0() {
        return prog.getVehiculo().getPresionFinal0();

    }

    public BigDecimal getPresionFinal1() {
        return prog.getVehiculo().getPresionFinal1();

    }

    public BigDecimal getPresionFinal2() {
        return prog.getVehiculo().getPresionFinal2();

    }

    public BigDecimal getPresionFinal3() {
        return prog.getVehiculo().getPresionFinal3();

    }

    /**
     * Checks the data before saving and returns at the first problem, as a warning or as a
     * question offering measures to delete and possibly a defect. Order: fuel, exhaust tubes, oil
     * temperature without equipment, emissions, rpm, sensors, trailer, overload, sonometer and
     * decelerometer speed. The checks joined to restricciones only run when that property is true.
     * Each check's exceptions are logged and the next one runs; with no problem bien is set.
     */
    public RetornoGuardar revisaGuardar(Vehiculo vehi, Inspeccion insp, Properties prop) {
        RetornoGuardar ret = new RetornoGuardar();
        if (!vehi.combustiblesMirados()) {
            ret.setTexto("Valor de combustible empleado no está definido.\n Pulse el botón Combustibles para añadirlo.");
            ret.setDetalle("Alerta Combustible");
            ret.setWarning(true);
            return ret;
        }
        try {
            // Only a positive count below the declared tubes warns. Example: two declared and one
            // measured warns; none measured or more than declared does not.
            if (getHumos().getHumosGasolina().getCuantosTubosMedidos() > getHumos().getTubosEscape().getDouble()) {
            } else if (getHumos().getHumosGasolina().getCuantosTubosMedidos() <= 0) {
            } else if (getHumos().getHumosGasolina().getCuantosTubosMedidos() < getHumos().getTubosEscape().getDouble()) {
                ret.setTexto("Tubos de escape sin mediciones");
                ret.setDetalle("Alerta humos");
                ret.setWarning(true);
                return ret;
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        boolean restricciones = Boolean.parseBoolean(prop.getProperty("restricciones", "false"));
        try {
            if (restricciones && getHumos().getTemperaturaAceite().getValor() != null && getNada()
                    ) {
                ret.setTexto("Valor de temperatura sin equipo.");
                ret.setDetalle("Alerta humos");
                ret.setWarning(true);
                return ret;

            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {

            String sinHumos = getHumos().errorSinEmisiones();
            if (restricciones && sinHumos != null && !sinHumos.trim().equals("")) {
                ret.setTexto(sinHumos + "¿Desea borrar mediciones?");
                ret.setDetalle("Humos");
                ret.setConfirmar(true);
                ret.setaBorrar(getHumos().getRepite());
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {

            if (restricciones && getSonometro().errorRpm()) {
                ret.setTexto("RPM sobrepasan tolerancias, debe Repetir prueba");
                ret.setDetalle("Alerta sonómetro");
                ret.setWarning(true);
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {

            if (getFrenos().getFrenosOtros().errorSensor()) {
                ret.setTexto("Revise el valor de los sensores");
                ret.setDetalle("Alerta sensores");
                ret.setWarning(true);
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Group 23 needs trailer values unless the brakes are marked as trailer.
            if (insp.getClasificacion().getId().getGru().intValue() == 23) {

                try {

                    if (getFrenos().getFrenosPrincipal().getMMAREM().getValor() == null
                            && !getFrenos().getFrenosPrincipal().isRemolque()) {
                        ret.setTexto("No ha introducido valores de remolque");
                        ret.setDetalle("Alerta remolque");
                        ret.setWarning(true);
                        return ret;
                    }

                } catch (Exception ex) {
                    Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {

            // An axle overload asks to mark unsuitable conditions, offering serious 060126 and the
            // service-brake measures to repeat.
            if (getFrenos().getFrenosPrevios().getSobrecarga() > 0) {
                ret.setTexto("Sobrecarga en eje. ¿Desea marcar condiciones inadecuadas?");
                ret.setDetalle("Frenos");
                ret.setConfirmar(true);
                ret.setaBorrar(getFrenos().getRepiteServicio());
                ret.setDefecto("060126");
                ret.setCatDef("G");
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {

            // Sonometer data on any group other than 3 and 4 is offered for deletion.
            if (restricciones && insp.getClasificacion().getId().getGru().intValue() != 3
                    && insp.getClasificacion().getId().getGru().intValue() != 4 && getSonometro().getCuantosTubos() > 0) {
                ret.setTexto("Datos de sonómetro en vehículo de más de dos ruedas. ¿Borrar medidas?");
                ret.setDetalle("Sonómetro");
                ret.setConfirmar(true);
                ret.setaBorrar(getSonometro().getRepiteSonometro());
                ret.setSonometro(true);
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {

            // A decelerometer value needs the slow or fast speed mark.
            if (getFrenos().getFrenosPrincipal().getDecelerometro().getValor() != null)
                if (!getFrenos().getFrenosPrincipal().isLento() && !getFrenos().getFrenosPrincipal().isRapido()){
                ret.setTexto("Medida decelerómetro sin indicar velocidad máxima");
                ret.setDetalle("Alerta Frenos");
                ret.setWarning(true);
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        ret.setBien(true);
        return ret;

    }

    /**
     * Properties used for file names and switches; setPropis replaces them for every later read.
     */
    public Properties getPropis() {
        return propis;
    }

    public void setPropis(Properties propis) {
        this.propis = propis;
    }
}
