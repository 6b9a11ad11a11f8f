/*
 * Stand-in for the station program's inspection loader (the maker's station library): it builds
 * the inspection, its vehicle and owner from the COBOL records and writes back what it is asked
 * to save.
 */
package es.talrelor.itv.estacion;

import es.talrelor.cobol.Registro;
import es.talrelor.cobol.it.Bit07;
import es.talrelor.cobol.it.Bit08;
import es.talrelor.cobol.it.FIT05;
import es.talrelor.cobol.it.FIT06;
import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT07C;
import es.talrelor.cobol.it.FIT07H;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FIT08I;
import es.talrelor.cobol.it.FIT08J;
import es.talrelor.cobol.it.FIT21;
import es.talrelor.cobol.it.FITEURO;
import es.talrelor.itv.inspecciones.Clasificacion;
import es.talrelor.itv.inspecciones.FaseInspeccion;
import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.inspecciones.TipoInspeccion;
import es.talrelor.itv.medidas.CertiEuro;
import es.talrelor.itv.sociales.Propietario;
import es.talrelor.itv.vehiculos.Matricula;
import es.talrelor.itv.vehiculos.TipoCombustible;
import es.talrelor.itv.vehiculos.Vehiculo;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * FIT08 the inspection, FIT08J its EOBD frame number, FIT08I its phases (inspection, menu,
 * inspector, end), FIT21 its type; FIT07 the vehicle (FIT07C its noise data, FIT07H its ATP/ADR
 * dates and pressures, FITEURO its Euro certificate); FIT05 the owners; FIT06 the vehicle
 * categories.
 */
public class CargadorInspeccion implements CargadorPro {

    private static final String[] RESULTADOS = {"FAVORABLE", "FAVORABLE", "FAVORABLE CON DEFECTOS LEVES", "DESFAVORABLE", "NEGATIVA"};
    /** Handles of its own, so that loading leaves the module's buffers and cursors alone. */
    private final TrazadorPro archivos;
    /** The station's handles: its FIT08 buffer keeps the loaded inspection for the module. */
    private final TrazadorPro estacion;
    private Inspeccion inspeccion;
    private Vehiculo vehiculo;
    private Propietario propietario;
    private boolean elSuper;
    private int resultado;
    private Date fechaValidez;

    public CargadorInspeccion(EstacionProgramaCOBOL prog) {
        archivos = new Trazador(prog.getDatos(), prog.getSesionCobol());
        estacion = prog.getTrazadorPro();
    }

    public void setInspeccion(String inspeccion) {
        carga(inspeccion, false);
    }

    public void setInspeccionSupervisor(String inspeccion) {
        carga(inspeccion, true);
    }

    private void carga(String num, boolean sup) {
        elSuper = sup;
        try {
            cargarDatosInspeccion(num);
        } catch (Exception ex) {
            Logger.getLogger(CargadorInspeccion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void cargarDatosInspeccion(String num) throws Exception {
        FIT08 fit08 = estacion.getFIT08();
        Bit08 b = fit08.getBit08();
        b.initAll();
        fit08.setRIT08_01_01(new BigDecimal(num.trim()));
        if (fit08.READ()) {
            throw new IllegalArgumentException("No existe la inspección " + num);
        }
        Inspeccion ins = new Inspeccion();
        ins.setNumero(b.getNumero("rit08_01_01").longValue());
        ins.setNumeroVal(b.getNumero("rit08_informe").longValue());
        ins.setLinea(b.getNumero("rit08_linea").intValue());
        ins.setFechaPresen(fit08.getRIT08_04());
        ins.setFase(b.getRit08_06().intValue());
        ins.setTipoVehi(b.getTexto("rit08_cat").trim());
        ins.setTipoVehiFrenos(ins.getTipoVehi());
        ins.setClasificacion(new Clasificacion());
        ins.getClasificacion().setCodigo(b.getTexto("rit08_cla"));
        ins.setSerieDefectos(b.getTexto("rit08_serie"));
        ins.setKilometros(b.getNumero("rit08_km"));
        ins.setSinKilometros(b.getTexto("rit08_sinkm").equals("S"));
        ins.setCer0603(false);
        ins.setCer0605(false);
        resultado = b.getRit08_11().intValue();
        fechaValidez = fit08.getRIT08_20();
        ins.setTipo(cargaTipoInspeccion(b.getNumero("rit08_05")));
        FIT08J fit08j = archivos.getFIT08J();
        fit08j.getBit08j().initAll();
        fit08j.getBit08j().setRit08j_01(b.getNumero("rit08_01_01"));
        ins.setBastidorEobd(fit08j.READ() ? "" : fit08j.getBit08j().getTexto("rit08j_bas").trim());
        cargarDatosVehiculo(fit08.getRIT08_02());
        ins.setVehi(vehiculo);
        FIT08I fit08i = archivos.getFIT08I();
        Registro f = fit08i.getBit08i();
        f.initAll();
        f.pon("rit08i_ins", ins.getNumero());
        if (!fit08i.START_NO_MENOR()) {
            while (!fit08i.NEXT() && f.getNumero("rit08i_ins").longValue() == ins.getNumero()) {
                FaseInspeccion fase = new FaseInspeccion();
                fase.setMenu(f.getNumero("rit08i_menu").intValue());
                fase.setInspector(f.getTexto("rit08i_insp").trim());
                fase.setFin(f.getFecha("rit08i_fin"));
                ins.getFases().add(fase);
            }
        }
        inspeccion = ins;
    }

    public void cargarDatosVehiculo(String matricula) throws Exception {
        Matricula mat = new Matricula();
        mat.setHumanstr(matricula);
        FIT07 fit07 = archivos.getFIT07();
        Bit07 b = fit07.getBit07();
        b.initAll();
        fit07.setRIT07_01(mat.getCobolstr());
        if (fit07.READ()) {
            throw new IllegalArgumentException("No existe el vehículo " + matricula);
        }
        Vehiculo v = new Vehiculo();
        v.setMat(mat);
        v.setFirstMat(b.getRit07_04());
        v.setBastidor(b.getTexto("rit07_bas").trim());
        v.setMarca(b.getTexto("rit07_marca").trim());
        v.setTipoVehiVehi(b.getTexto("rit07_cat").trim());
        v.setEjes(b.getNumero("rit07_ejes"));
        v.setLimiteFAP(nulo(b.getNumero("rit07_fap")));
        v.setRpmCorte(nulo(b.getNumero("rit07_rpmc")));
        v.setHomologacion(b.getTexto("rit07_homol").trim());
        v.setCicloMarchas(b.getTexto("rit07_ciclo").equals("S"));
        v.setValorPlaca(nulo(b.getNumero("rit07_placa")));
        v.setValorV8(nulo(b.getNumero("rit07_v8")));
        v.setUltCorreccionBox(nulo(b.getNumero("rit07_box")));
        for (TipoCombustible c : TipoCombustible.values()) {
            if (b.getTexto("rit07_comb", c.ordinal()).equals("S")) {
                v.getCombustibles().add(c);
            }
        }
        FIT07C fit07c = archivos.getFIT07C();
        fit07c.getBit07c().initAll();
        fit07c.getBit07c().setRit07c_mat(mat.getCobolstr());
        if (!fit07c.READ()) {
            v.setLimiteRuido(nulo(fit07c.getBit07c().getRit07c_dba()));
            v.setRpmRefer(nulo(fit07c.getBit07c().getRit07c_rpm()));
        }
        FIT07H fit07h = archivos.getFIT07H();
        fit07h.getBit07h().initAll();
        fit07h.setRIT07H_MAT(mat.getCobolstr());
        if (!fit07h.READ()) {
            v.setFechaAtp(fit07h.getBit07h().getFecha("rit07h_fecha_atp"));
            v.setFechaAdr(fit07h.getBit07h().getFecha("rit07h_fecha_adr"));
            for (int i = 0; i < 4; i++) {
                v.getPresInicial()[i] = fit07h.getBit07h().getRit07h_pr_i(i);
                v.getPresFinal()[i] = fit07h.getBit07h().getRit07h_pr_f(i);
            }
        }
        FITEURO fiteuro = archivos.getFITEURO();
        fiteuro.buffer().initAll();
        fiteuro.buffer().pon("riteuro_01", b.getTexto("rit07_euro"));
        if (!fiteuro.READ()) {
            CertiEuro certi = new CertiEuro();
            certi.setId(fiteuro.buffer().getRiteuro_01());
            certi.setLimiteDiesel(fiteuro.buffer().getRiteuro_02());
            certi.setLimiteDieselMoto(fiteuro.buffer().getRiteuro_03());
            certi.setLimiteGasolinaMoto(fiteuro.buffer().getRiteuro_04());
            v.setCertiEuro(certi);
        }
        vehiculo = v;
        cargarDatosPropietario(b.getTexto("rit07_prop"));
    }

    private static BigDecimal nulo(BigDecimal n) {
        return n.signum() == 0 ? null : n;
    }

    public void cargarDatosPropietario(String codigo) throws Exception {
        FIT05 fit05 = archivos.getFIT05();
        Registro b = fit05.getBit05();
        b.initAll();
        b.pon("rit05_01", codigo.trim());
        if (fit05.READ()) {
            throw new IllegalArgumentException("No existe el propietario " + codigo);
        }
        Propietario p = new Propietario();
        p.setCodigo(codigo.trim());
        p.setRazonSocial(b.getTexto("rit05_02").trim());
        propietario = p;
    }

    /** A type missing from FIT21 is not periodic. */
    public TipoInspeccion cargaTipoInspeccion(BigDecimal codigo) throws Exception {
        FIT21 fit21 = archivos.getFIT21();
        fit21.getBit21().initAll();
        fit21.getBit21().pon("rit21_1_1", codigo);
        TipoInspeccion ret = new TipoInspeccion();
        ret.setCodigo(String.format("%03d", codigo.intValue()));
        ret.setPeriodica(!fit21.READ() && fit21.getRIT21_3().contains("P"));
        return ret;
    }

    public List<String> listaCategorias() throws Exception {
        List<String> ret = new ArrayList<>();
        FIT06 fit06 = archivos.getFIT06();
        fit06.getBit06().initAll();
        if (!fit06.START_NO_MENOR()) {
            while (!fit06.NEXT()) {
                ret.add(fit06.getBit06().getTexto("rit06_01").trim());
            }
        }
        return ret;
    }

    public String getInspeccion() {
        return inspeccion == null ? null : inspeccion.getNumeroFormateado();
    }

    public Inspeccion getInspeccionBean() {
        return inspeccion;
    }

    public Vehiculo getVehiculo() {
        return vehiculo;
    }

    public Propietario getPropietario() {
        return propietario;
    }

    public Matricula getMatricula() {
        return vehiculo.getMat();
    }

    public String getFechaPresentacionStr() {
        return new SimpleDateFormat("dd/MM/yyyy").format(inspeccion.getFechaPresen());
    }

    /** The next inspection's date, "" when there is none. */
    public String getFechaValidezStr() {
        return fechaValidez == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(fechaValidez);
    }

    /** From rit08_11: 0 or 1 no defects, 2 minor, 3 serious, 4 very serious. */
    public String getResultadoDeLaInspeccion() {
        return RESULTADOS[Math.min(resultado, RESULTADOS.length - 1)];
    }

    public boolean isElSuper() {
        return elSuper;
    }

    public boolean isSegundaFase() {
        return inspeccion.getFase() > 1;
    }

    /**
     * Writes the vehicle's axles, fuels, FAP limit and cut-off rpm, plate and V8 values, last box
     * correction and Euro certificate, noise data, ATP/ADR dates and pressures.
     */
    public void grabarVehiculo(Vehiculo v) throws Exception {
        String mat = v.getMat().getCobolstr();
        FIT07 fit07 = archivos.getFIT07();
        Bit07 b = fit07.getBit07();
        b.initAll();
        fit07.setRIT07_01(mat);
        if (fit07.READ()) {
            throw new IllegalArgumentException("No existe el vehículo " + mat);
        }
        b.pon("rit07_ejes", v.getEjes());
        b.pon("rit07_fap", v.getLimiteFAP());
        b.pon("rit07_rpmc", v.getRpmCorte());
        b.pon("rit07_placa", v.getValorPlaca());
        b.pon("rit07_v8", v.getValorV8());
        b.pon("rit07_box", v.getUltCorreccionBox());
        b.pon("rit07_euro", v.getCertiEuro() == null ? null : v.getCertiEuro().getId());
        for (TipoCombustible c : TipoCombustible.values()) {
            b.pon("rit07_comb", c.ordinal(), v.getCombustibles().contains(c) ? "S" : "");
        }
        fit07.REWRITE();
        FIT07C fit07c = archivos.getFIT07C();
        fit07c.getBit07c().initAll();
        fit07c.getBit07c().setRit07c_mat(mat);
        fit07c.READ();
        fit07c.getBit07c().pon("rit07c_dba", v.getLimiteRuido());
        fit07c.getBit07c().pon("rit07c_rpm", v.getRpmRefer());
        if (fit07c.WRITE()) {
            fit07c.REWRITE();
        }
        FIT07H fit07h = archivos.getFIT07H();
        fit07h.getBit07h().initAll();
        fit07h.setRIT07H_MAT(mat);
        fit07h.READ();
        fit07h.setRIT07H_FECHA_ATP(v.getFechaAtp());
        fit07h.setRIT07H_FECHA_ADR(v.getFechaAdr());
        for (int i = 0; i < 4; i++) {
            fit07h.getBit07h().pon("rit07h_pr_i", i, v.getPresInicial()[i]);
            fit07h.getBit07h().pon("rit07h_pr_f", i, v.getPresFinal()[i]);
        }
        if (fit07h.WRITE()) {
            fit07h.REWRITE();
        }
    }

    /** Writes the phases of the inspector with the menu, with their end. */
    public void grabaFases(int menu, String inspector) throws Exception {
        FIT08I fit08i = archivos.getFIT08I();
        Registro f = fit08i.getBit08i();
        for (FaseInspeccion fase : inspeccion.getFases()) {
            if (fase.getMenu() == menu && fase.getInspector().equals(inspector)) {
                f.initAll();
                f.pon("rit08i_ins", inspeccion.getNumero());
                f.pon("rit08i_menu", menu);
                f.pon("rit08i_insp", inspector);
                f.pon("rit08i_fin", fase.getFin());
                if (fit08i.WRITE()) {
                    fit08i.REWRITE();
                }
            }
        }
    }

    /** Drops the loaded inspection. */
    public void terminar() {
        inspeccion = null;
        vehiculo = null;
        propietario = null;
    }
}
