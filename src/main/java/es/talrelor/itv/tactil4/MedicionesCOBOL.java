package es.talrelor.itv.tactil4;
import es.talrelor.cobol.mq.Bmq44h;
import es.talrelor.cobol.mq.FMQ06;
import es.talrelor.itv.medidas.Correccion;
import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.Limite;
import es.talrelor.itv.medidas.Maquina;
import es.talrelor.itv.medidas.MedicionesAbs;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.Medida;
import es.talrelor.itv.medidas.ObservacionMedida;
import es.talrelor.itv.medidas.Rango;
import es.talrelor.itv.medidas.SacoMaquinas;
import es.talrelor.itv.medidas.SensorPresion;
import es.talrelor.itv.medidas.TipoMaquina;
import es.talrelor.itv.medidas.TipoMedida;
import es.talrelor.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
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
 */
public class MedicionesCOBOL extends MedicionesAbs implements MedicionesPro {

    /**
     * One machine record: tpi indexes TipoMaquina, lin is the line, des is the serie text.
     */
    class Serie {

        int tpi;
        int lin;
        String des;

        @Override
        public String toString() {
            return des + "," + tpi + "," + lin;
        }
    }
    private ResultadoPro prog;
    Map<String, DefectoMedida> defectos = new HashMap<>();
    Map<String, String> posicion = new HashMap<>();
    private Map<String, Medida> medidasAux;
    String manual = "01";
    List<String> aBorrar = new ArrayList<>();
    List<Serie> series;
    List<SensorPresion> sensores;
    private Boolean permiteSupervisor = true;
    public static Date FECHAODBC = new Date("2019/10/01");
    private Properties propis;
    /**
     * Static, so switching it affects every instance.
     */
    public static Boolean LEETODAS = true;

    MedicionesCOBOL(ResultadoPro prog, Properties prop) {
        this.prog = prog;
        propis = prop;
    }

    public ResultadoPro getProg() {
        return prog;
    }

    private ResultadoCOBOL getModular() {
        return (ResultadoCOBOL) prog;
    }

    /**
     * Built once from the machine file and reused for the life of this object.
     */
    private List<Serie> getSeries() throws Exception {
        if (series == null) {
            series = new ArrayList<>();
            getProg().getPojo().getFMQ02F().getBmq02f().initAll();
            if (!getProg().getPojo().getFMQ02F().START_NO_MENOR()) {
                while (!getProg().getPojo().getFMQ02F().NEXT()) {
                    // Records of type 31 are pressure sensors, not machines, so they never serve
                    // as a default serie.
                    if (getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_02().intValue() != 31) {
                        String tps = "0" + getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_08();
                        // A leading "0" makes a blank field parse as zero. Parsed value 0 maps to
                        // index 9, so "3" gives 2 and " " gives 9. A value above the enum count
                        // falls back to its first digit, so "25" gives 1.
                        int tpi = Integer.parseInt(tps.trim()) - 1;
                        if (tpi == -1) {
                            tpi = 9;
                        }
                        if (tpi > TipoMaquina.values().length) {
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

    private String getSeriePorDefecto(String palabra) throws Exception {
        String ret = "";
        // A default machine for the type takes precedence. Otherwise the serie is the first
        // machine of that type on the current line, or empty when none matches.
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

    public List<SensorPresion> getSensores() throws Exception {
        return sensores;
    }
    
    protected Limite fromDisco(String palabra) throws Exception {
        Limite ret = null;
        MedidasDefinidasPro mD = getProg().getMedidasDefinidas();
        TipoMedida una = (TipoMedida) mD.getLista().get(palabra);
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

    public void rellenaMedidas(Map<String, Medida> medidas) throws Exception {
        getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().setInicializa();
        getProg().getPojo().getFMQ44().getBmq44().initAll();
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
        getProg().getPojo().getFMQ44().START_NO_MENOR();
        // Records are keyed by inspection first, so the scan stops at the first record of another
        // inspection. NEXT returning true ends the loop.
        while (!getProg().getPojo().getFMQ44().NEXT()) {
            if (getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_01().intValue() != getProg().getActualCodInspeccionBig().intValue()) {
                break;
            }
            String palabra = getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_04().trim();
            // Passing false keeps the buffer exactly as NEXT left it, so the value and serie come
            // from the stored record.
            Medida ret = from44(palabra, false);
            rellenaObservaciones(ret);
            getMedidas().put(palabra, ret);
        }
        
        // A value in PESO1 means the PESO serie must not be left blank.
        if (getProg().getMedicionesPro().getFrenos().getFrenosPrevios().getPESO1().getValor() != null) {
            getProg().getMedicionesPro().getFrenos().getFrenosPrevios().getPESO().setDejarSerieEnBlanco(false);
        }
        // Each line of medidas.txt, loaded next to this class, is passed to getMedida. The
        // resource must exist when LEETODAS is set.
        if (LEETODAS) {
            InputStream in = MedicionesCOBOL.class.getResourceAsStream("medidas.txt");
            BufferedReader buf = new BufferedReader(new InputStreamReader(in));
            String linea = null;
            while ((linea = buf.readLine()) != null) {
                getMedida(linea);
            }
            buf.close();
            in.close();
        }
        getProg().getPojo().getFIT07C().getBit07c().initAll();
        getProg().getPojo().getFIT07C().getBit07c().setRit07c_mat(getProg().getVehiculo().getMat().getCobolstr());
        // READ returning false means the plate was found. Noise limit and reference rpm are filled
        // only when unset or zero, and a zero from the file is kept as null.
        if (!getProg().getPojo().getFIT07C().READ()) {
            if (getLimiteRuido() == null || getLimiteRuido().doubleValue() == 0) {
                setLimiteRuido(getProg().getPojo().getFIT07C().getBit07c().getRit07c_dba());
                if (getLimiteRuido().doubleValue() == 0) {
                    setLimiteRuido(null);
                }
            }
            if (getRpmRefer() == null || getRpmRefer().doubleValue() == 0) {
                setRpmRefer(getProg().getPojo().getFIT07C().getBit07c().getRit07c_rpm());
                if (getRpmRefer().doubleValue() == 0) {
                    setRpmRefer(null);
                }
            }
        }
    }

    protected void rellenaObservaciones(Medida medida) throws Exception {
        medida.setObservaciones(new ArrayList<ObservacionMedida>());
        getProg().getPojo().getFMQ44H().getBmq44h().initAll();
        // The key is copied from the FMQ44 buffer, so this must run while FMQ44 still holds the
        // measure's record, before the caller's next NEXT moves it.
        getProg().getPojo().getFMQ44H().getBmq44h().setRmq44h_01(getProg().getPojo().getFMQ44().getBmq44().getRmq44_01());
        getProg().getPojo().getFMQ44H().START_NO_MENOR();
        while (!getProg().getPojo().getFMQ44H().NEXT()) {
            // Stops at the first history record whose inspection code or word differs from the
            // current FMQ44 record, so only that measure's observations are collected.
            if (getProg().getPojo().getFMQ44H().getBmq44h().getRmq44h_01_01().intValue() != getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_01().intValue()
                    || !getProg().getPojo().getFMQ44H().getBmq44h().getRmq44h_01_02().equals(getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_04())) {
                break;
            }
            Bmq44h fmq44h = getProg().getPojo().getFMQ44H().getBmq44h();
            ObservacionMedida obs = new ObservacionMedida();
            obs.setOrden(fmq44h.getRmq44h_01_03().intValue());
            Date fecha = fmq44h.getRmq44h_04();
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

    protected Medida from44(String palabra) throws Exception {
        getProg().getPojo().getFMQ44().getBmq44().initAll();
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(palabra);
        return from44(palabra, true);
    }

    /**
     * With pasa false the FMQ44 buffer is read as the caller left it. With pasa true it is
     * cleared, the measure is marked as not stored, and its value is forced to null.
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
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(palabra);

        
        ret.getId().setInspeccionId(getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_01().longValue());
        ret.getId().setPalabra(getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_04().trim());
        ret.setValor(getProg().getPojo().getFMQ44().getBmq44().getRmq44_val());
        ret.setBox(getProg().getPojo().getFMQ44().getBmq44().getRmq44_box());
        ret.setSeriegas(getProg().getPojo().getFMQ44().getBmq44().getRmq44_serie_gas());
        ret.setDejarSerieEnBlanco(getProg().getPojo().getFMQ44().getBmq44().getRmq44_serblan().trim().equals("S"));
        ret.setInspector(getProg().getPojo().getFMQ44().getBmq44().getRmq44_insp());

        String serie = getProg().getPojo().getFMQ44().getBmq44().getRmq44_serie();
        String serie44=serie;
        // These words never carry a machine serie.
        if (palabra.startsWith("MOM") || palabra.startsWith("MMA") || palabra.startsWith("KMS")
                || palabra.startsWith("OCUPA") || palabra.startsWith("TUBOS") || palabra.startsWith("EURO")
                 || palabra.startsWith("TIPOG")|| palabra.startsWith("TIPOC")
                  || palabra.startsWith("LIMSO")
                  || palabra.startsWith("DECE")
                  || palabra.startsWith("NDF")|| palabra.startsWith("OBFCM")) {
            ret.setDejarSerieEnBlanco(true);
 
        }
        if (serie.trim().equals("")) {
            serie = getSeriePorDefecto(palabra);
        }
        // The serie passed here is the stored one or the default, and it is applied before the
        // blank-serie flags below are decided.
        getSacoMaquinas().asignar(ret, serie, hay);
        SacoMaquinas.pinta(getProg().getCodInspeccion() + " Serie leida: " + serie44);
        SacoMaquinas.pinta(getProg().getCodInspeccion() + " Serie defecto: " + serie);
        SacoMaquinas.pinta(getProg().getCodInspeccion() + " Serie asiganda: " + ret.getMaquina().getSerie());
        SacoMaquinas.pinta(getProg().getCodInspeccion() + " Parametros asignar: " + ret.getId().getPalabra() + "--" + serie + "--" + hay);

        if (ret.getDejarSerieEnBlanco()) {
            serie = "";
        }

        if (!hay) {
            ret.setValor(null);
        }
        // OCUPA defaults to 1, and it is always 1 when the defect series is "02".
        if (palabra.startsWith("OCUPA")) {
            if (ret.getValor() == null 
                    || prog.getInspeccion().getSerieDefectos().equals("02")) {
                ret.setValor(BigDecimal.ONE);
            }
        }
        // A missing TUBOS value comes from the properties, with the motorcycle key for
        // classifications starting "04". An unparseable property gives 1. An empty one leaves the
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

        // A stored box value of -100 clears the correction first. The value then stored is
        // whatever the getter returns while unset.
        if (palabra.equals("50000") && ret.isEstabaEnEl44()) {
            setCorreccionBox(ret.getBox());
            if (ret.getBox().doubleValue() == -100) {
                setCorreccionBox(null);
                setCorreccionBox(getCorreccionBox());
            }

        }
        // PESO and SIMU keep a serie only when they were read from the file with a value and a
        // non-blank serie.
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
        // The vehicle category then overrides that rule. M1 and N1 are matched by prefix and
        // always blank. The listed heavier categories must match exactly and always keep the
        // serie.
        if (palabra.equals("PESO")) {
            String cate = prog.getInspeccion().getTipoVehi().trim().toUpperCase();
            if (cate.startsWith("M1") || cate.startsWith("N1")) {
                ret.setDejarSerieEnBlanco(true);
            } else if (cate.equals("N2") || cate.equals("M2")
                    || cate.equals("N3") || cate.equals("M3") || cate.equals("O3") || cate.equals("O4") || cate.equals("O4.1")) {
                ret.setDejarSerieEnBlanco(false);
            }
        }
        // The plate and V8 values replace any stored value when they are non-zero. The noise limit
        // and rpm below only fill a null value.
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

    protected void rellenaLosSacos() throws Exception {
        getProg().getPojo().getFIT07H().getBit07h().initAll();
        getProg().getPojo().getFIT07H().getBit07h().setRit07h_mat(getProg().getVehiculo().getMat().getCobolstr());        
        // READ returning true means no record for the plate. The buffer is then cleared, and the
        // vehicle's four initial and final pressures are left as they were.
        if (getProg().getPojo().getFIT07H().READ()) {
            getProg().getPojo().getFIT07H().getBit07h().initAll();
        } else {
            for (int i = 0; i < 4; i++) {
                getProg().getVehiculo().getPresInicial()[i] = getProg().getPojo().getFIT07H().getBit07h().getRit07h_pr_i(i);                
                getProg().getVehiculo().getPresFinal()[i] = getProg().getPojo().getFIT07H().getBit07h().getRit07h_pr_f(i);
            }
        }
        boolean carga = false;
        if (sensores == null) {
            sensores = new ArrayList<>();
            // Sensors are built only once. Element 0 is a blank placeholder added before the real
            // sensors.
            sensores.add(new SensorPresion());
            carga = true;
        }
        // The four brake sensor slots are cleared on every call, even when the sensor list is
        // reused.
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
                // Same mapping as in getSeries. A first digit of 0 leaves tpi at -1, and the
                // record is then skipped.
                if (tpi > TipoMaquina.values().length) {
                    tps = "0" + getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_08().substring(0, 1);
                    tpi = Integer.parseInt(tps.trim()) - 1;
                }

                if (tpi > -1) {
                    // Type 31 records become sensors only on the first load. Every other record
                    // becomes a machine each time this runs.
                    if (getProg().getPojo().getFMQ02F().getBmq02f().getRmq02_02().intValue() != 31) {
                        una.setTipoMaquina(TipoMaquina.values()[tpi]);
                        FMQ06 fmq06 = (FMQ06)getProg().getPojo().getFMQ06();
                        fmq06.getBmq06().initAll();
                        Date fechaPresentacion = getProg().getInspeccion().getFechaPresen();
                        fmq06.setRMQ06_FEC(fechaPresentacion);
                        fmq06.setRMQ06_MAQ(una.getId());
                        if (!fmq06.START_NO_MENOR()) {
                            while (!fmq06.NEXT()) {
                                // Only corrections dated exactly on the presentation date for this
                                // machine are taken. Each correction holds 10 ranges, read by
                                // index 0 to 9.
                                if (!fmq06.getRMQ06_FEC().equals(fechaPresentacion)
                                        || !fmq06.getRMQ06_MAQ().trim().equals(una.getId())) {
                                    break;
                                }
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
        // Sorted by the sensors' natural order, placeholder included, before being handed to the
        // machine collection.
        Collections.sort(sensores);
        getSacoMaquinas().setSensores(sensores);
    }

    public String getInspeccionStr() {
        return getProg().getCodInspeccion();
    }

    public String getInspectorStr() {
        return getProg().getActualCodInspector();
    }

    public String getMatriculaStr() {
        return getProg().getVehiculo().getMat().getHumanstr();
    }

    /**
     * Failures are logged and reported as null.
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

    public void salirSinGuardar() throws Exception {
    }
}
