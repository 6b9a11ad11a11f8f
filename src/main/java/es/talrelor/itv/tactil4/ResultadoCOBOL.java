package es.talrelor.itv.tactil4;

import encriptador.Encriptador;

import es.talrelor.Modulable;
import es.talrelor.archivo.ArchivoCOBOL;
import es.talrelor.cobol.DatosConexion;
import es.talrelor.cobol.Enlazable;
import es.talrelor.cobol.Lanzable;
import es.talrelor.cobol.Llamable;
import es.talrelor.cobol.it.Bitmmi;
import es.talrelor.cobol.it.FIT01I;
import es.talrelor.cobol.it.FIT02;
import es.talrelor.cobol.it.FIT03;
import es.talrelor.cobol.it.FIT04;
import es.talrelor.cobol.it.FIT04A;
import es.talrelor.cobol.it.FIT05;
import es.talrelor.cobol.it.FIT05C;
import es.talrelor.cobol.it.FIT06;
import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT07C;
import es.talrelor.cobol.it.FIT07H;
import es.talrelor.cobol.it.FIT07J;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FIT08A;
import es.talrelor.cobol.it.FIT08C;
import es.talrelor.cobol.it.FIT08DF;
import es.talrelor.cobol.it.FIT08H;
import es.talrelor.cobol.it.FIT08I;
import es.talrelor.cobol.it.FIT08J;
import es.talrelor.cobol.it.FIT08O;
import es.talrelor.cobol.it.FIT08OO;
import es.talrelor.cobol.it.FIT14;
import es.talrelor.cobol.it.FIT14C;
import es.talrelor.cobol.it.FIT14DF;
import es.talrelor.cobol.it.FIT16;
import es.talrelor.cobol.it.FIT17;
import es.talrelor.cobol.it.FIT21;
import es.talrelor.cobol.it.FIT24;
import es.talrelor.cobol.it.FIT47;
import es.talrelor.cobol.it.FITCALI;
import es.talrelor.cobol.it.FITDAM;
import es.talrelor.cobol.it.FITDM;
import es.talrelor.cobol.it.FITEM;
import es.talrelor.cobol.it.FITEURO;
import es.talrelor.cobol.it.FITFAC;
import es.talrelor.cobol.it.FITGRUDEF;
import es.talrelor.cobol.it.FITGRUPAR;
import es.talrelor.cobol.it.FITGS;
import es.talrelor.cobol.it.FITIV;
import es.talrelor.cobol.it.FITMMI;
import es.talrelor.cobol.it.FITMMID;
import es.talrelor.cobol.it.FITND;
import es.talrelor.cobol.it.FITNDP;
import es.talrelor.cobol.it.FITNDPO;
import es.talrelor.cobol.it.FITOP;
import es.talrelor.cobol.it.FITPAR;
import es.talrelor.cobol.it.FITPOS;
import es.talrelor.cobol.it.FITR6;
import es.talrelor.cobol.it.FITRV;
import es.talrelor.cobol.mq.FMQ01;
import es.talrelor.cobol.mq.FMQ02F;
import es.talrelor.cobol.mq.FMQ03;
import es.talrelor.cobol.mq.FMQ06;
import es.talrelor.cobol.mq.FMQ33;
import es.talrelor.cobol.mq.FMQ44;
import es.talrelor.cobol.mq.FMQ44H;
import es.talrelor.cobol.tv.FTV04;
import es.talrelor.cobol.tv.FTVOR;
import es.talrelor.domicilio.TipoProvincia;
import es.talrelor.itv.estacion.CargadorInspeccion;
import es.talrelor.itv.estacion.CargadorPro;
import es.talrelor.itv.estacion.EstacionProgramaCOBOL;
import es.talrelor.itv.estacion.TrazadorPro;
import es.talrelor.itv.estacion.sql.Grabador;
import es.talrelor.itv.estacion.sql.GrabadorAmbosPro;
import es.talrelor.itv.estacion.sql2.Grabador2;
import es.talrelor.itv.eti.ImprimeEtiqueta;
import es.talrelor.itv.inspecciones.ImpresionInspeccion;
import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.inspecciones.InspeccionObservaciones;
import es.talrelor.itv.inspecciones.TipoInspeccion;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.TipoMedida;
import es.talrelor.itv.sociales.Empleado;
import es.talrelor.itv.sociales.MenuInspector;
import es.talrelor.itv.sociales.ParametrosEstacion;
import es.talrelor.itv.sociales.ParametrosEstacionPro;
import es.talrelor.itv.sociales.Propietario;
import es.talrelor.itv.tactil.DefectosEncontradosDatos;
import es.talrelor.itv.tactil.DefectosEncontradosPro;
import es.talrelor.itv.tactil.DefectosMiradosDatos;
import es.talrelor.itv.tactil.DefectosMiradosPro;
import es.talrelor.itv.ui.DialogoAviso;
import es.talrelor.itv.vehiculos.Matricula;
import es.talrelor.itv.vehiculos.Particular;
import es.talrelor.itv.vehiculos.Vehiculo;
import es.talrelor.menu.MenuNodo;
import es.talrelor.util.VersionAlfa;
import es.talrelor.utils.Utils;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

abstract public class ResultadoCOBOL extends ResultadoAbs implements ResultadoPro, Modulable, Serializable, ResultadoPojoPro {

    private MedidasDefinidas medidasDefinidas;
    private GrabadorAmbosPro grabadorPro;
    private GrabadorAmbosPro grabador2Pro;
    private MedicionesPro medicionesPro;
    private FinalizadorPro finalizador;
    private CargadorPro cargador;
    private Integer actualLinea;
    private BigDecimal menu;
    private VisualPro visualPro;
    private String comoEstamos;
    private BigDecimal correccionBox;
    private MenuInspector menuInspector;
    private List<MenuInspector> listaMenuInspector;
    private boolean idioma = true;
    private Properties prop;
    private String avisos;
    private Boolean pda = false;
    private List<String> categorias;
    private AccesoPercobol acceso = new AccesoPercobol();
    

    public ResultadoCOBOL(EstacionProgramaCOBOL prog) {
        super();
        acceso.setProg(prog);
        AccesoPercobolStatic.setProg(prog);
    }

    private class InspectorMenu {

        private String inspector;
        private String menu;

        public InspectorMenu(String inspector, String menu) {
            this.inspector = inspector;
            this.menu = menu;
        }

        public String getInspector() {
            return inspector;
        }

        public void setInspector(String inspector) {
            this.inspector = inspector;
        }

        public String getMenu() {
            return menu;
        }

        public void setMenu(String menu) {
            this.menu = menu;
        }
    }

    private TrazadorPro getTrazadorPro() {
        return getProg().getTrazadorPro();
    }

    protected MenuNodo get(String nombre) throws Exception {
        return ((ArchivoCOBOL) getProg().getModulo("archivo")).get(nombre);
    }

    public EstacionProgramaCOBOL getProg() {
        return acceso.getProg();
    }

    public DatosConexion getSesion() {
        try {
            return getProg().getSesionCobol();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    /**
     * *
     * Si "verllamadas=true" en el properties escribe en consola lo que le digan.
     *
     * @param esto
     */
    @Override
    public void ver(String esto) {
        Boolean verllamadas = Boolean.parseBoolean(getProp().getProperty("verllamadas", "false"));
        if (verllamadas) {
            Date d = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            System.out.println(sdf.format(d) + ", " + esto);
        }
    }

    /**
     * *
     * Obtiene el enlace percobol para el indexado. El modulo.
     *
     * @return
     */
    public Enlazable getEnlacePercobol() {
        try {
            return getTrazadorPro().getEnlacePercobol();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * *
     * Obtiene el enlace percobol para el relacional. El modulo.
     *
     * @return
     */
    public Enlazable getEnlacePercobol2() {
        try {
            return getTrazadorPro().getEnlacePercobol2();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * *
     * Use este para llamar a cualquier otro procedimiento.
     *
     * @return
     */
    public Llamable crearLlamador() {
        Llamable ret = null;
        try {
            ret = getSesion().getSesion().crearLlamador();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    @Override
    public Properties getPropiedadesConfiguracion() throws Exception {
        return (Properties) getProg().getModulo("propiedadesConfiguracion");
    }

    /**
     * *
     * Contiene los datos de la estación.
     *
     * @return
     * @throws Exception
     */
    @Override
    public ParametrosEstacion getParametrosEstacion() throws Exception {
        ParametrosEstacionPro modul = (ParametrosEstacionPro) getProg().getModulo("parametrosEstacion");
        return modul.getActual();
    }

    @Override
    public FITR6 getFITR6() {
        try {
            return getTrazadorPro().getFITR6();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT01I getFIT01I() {
        try {
            return getTrazadorPro().getFIT01I();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT04 getFIT04() {
        try {
            return getTrazadorPro().getFIT04();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT04A getFIT04A() {
        try {
            return getTrazadorPro().getFIT04A();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT05 getFIT05() {
        try {
            return getTrazadorPro().getFIT05();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT05C getFIT05C() {
        try {
            return getTrazadorPro().getFIT05C();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT02 getFIT02() {
        try {
            return getTrazadorPro().getFIT02();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT06 getFIT06() {
        try {
            return getTrazadorPro().getFIT06();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT03 getFIT03() {
        try {
            return getTrazadorPro().getFIT03();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT07 getFIT07() {
        try {
            return getTrazadorPro().getFIT07();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT07C getFIT07C() {
        try {
            return getTrazadorPro().getFIT07C();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT07H getFIT07H() {
        try {
            return getTrazadorPro().getFIT07H();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT07J getFIT07J() {
        try {
            return getTrazadorPro().getFIT07J();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT08 getFIT08() {
        try {
            return getTrazadorPro().getFIT08();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public FITOP getFITOP() {
        try {
            return getTrazadorPro().getFITOP();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT08A getFIT08A() {
        try {
            return getTrazadorPro().getFIT08A();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT08I getFIT08I() {
        try {
            return getTrazadorPro().getFIT08I();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT08DF getFIT08DF() {
        try {
            return getTrazadorPro().getFIT08DF();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT08C getFIT08C() {
        try {
            return getTrazadorPro().getFIT08C();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT08J getFIT08J() {
        try {
            return getTrazadorPro().getFIT08J();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT08H getFIT08H() {
        try {
            return getTrazadorPro().getFIT08H();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT08O getFIT08O() {
        try {
            return getTrazadorPro().getFIT08O();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT08OO getFIT08OO() {
        try {
            return getTrazadorPro().getFIT08OO();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT14 getFIT14() {
        try {
            return getTrazadorPro().getFIT14();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT14C getFIT14C() {
        try {
            return getTrazadorPro().getFIT14C();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT14DF getFIT14DF() {
        try {
            return getTrazadorPro().getFIT14DF();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITFAC getFITFAC() {
        try {
            return getTrazadorPro().getFITFAC();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT17 getFIT17() {
        try {
            return getTrazadorPro().getFIT17();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }


    @Override
    public FIT47 getFIT47() {
        try {
            return getTrazadorPro().getFIT47();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT16 getFIT16() {
        try {
            return getTrazadorPro().getFIT16();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT21 getFIT21() {
        try {
            return getTrazadorPro().getFIT21();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FIT24 getFIT24() {
        try {
            return getTrazadorPro().getFIT24();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITEURO getFITEURO() {
        try {
            return getTrazadorPro().getFITEURO();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITDAM getFITDAM() {
        try {
            return getTrazadorPro().getFITDAM();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITGRUDEF getFITGRUDEF() {
        try {
            return getTrazadorPro().getFITGRUDEF();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITGRUPAR getFITGRUPAR() {
        try {
            return getTrazadorPro().getFITGRUPAR();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITDM getFITDM() {
        try {
            return getTrazadorPro().getFITDM();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITEM getFITEM() {
        try {
            return getTrazadorPro().getFITEM();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITGS getFITGS() {
        try {
            return getTrazadorPro().getFITGS();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITIV getFITIV() {
        try {
            return getTrazadorPro().getFITIV();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITIV getFITIV2() {
        try {
            return getTrazadorPro().getFITIV2();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITMMI getFITMMI() {
        try {
            return getTrazadorPro().getFITMMI();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITMMID getFITMMID() {
        try {
            return getTrazadorPro().getFITMMID();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITND getFITND() {
        try {
            return getTrazadorPro().getFITND();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITNDP getFITNDP() {
        try {
            return getTrazadorPro().getFITNDP();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITNDPO getFITNDPO() {
        try {
            return getTrazadorPro().getFITNDPO();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITPAR getFITPAR() {
        try {
            return getTrazadorPro().getFITPAR();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITPOS getFITPOS() {
        try {
            return getTrazadorPro().getFITPOS();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITRV getFITRV() {
        try {
            return getTrazadorPro().getFITRV();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FMQ02F getFMQ02F() {
        try {
            return getTrazadorPro().getFMQ02F();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FMQ03 getFMQ03() {
        try {
            return getTrazadorPro().getFMQ03();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FMQ01 getFMQ01() {
        try {
            return getTrazadorPro().getFMQ01();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FMQ06 getFMQ06() {
        try {
            return getTrazadorPro().getFMQ06();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FMQ33 getFMQ33() {
        try {
            return getTrazadorPro().getFMQ33();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FMQ44 getFMQ44() {
        try {
            return getTrazadorPro().getFMQ44();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FMQ44H getFMQ44H() {
        try {
            return getTrazadorPro().getFMQ44H();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FTV04 getFTV04() {
        try {
            return getTrazadorPro().getFTV04();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FTVOR getFTVOR() {
        try {
            return getTrazadorPro().getFTVOR();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public FITCALI getFITCALI() {
        try {
            return getTrazadorPro().getFITCALI();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public String getActualCodInspector() {
        try {
            return getTrazadorPro().getActualCodInspector();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public void setActualCodInspector(String actualCodInspector) {
        try {
            getTrazadorPro().setActualCodInspector(actualCodInspector);
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        empl = null;
    }

    public String getCodigoEncriptado(String cadena) {
        
        if (cadena.trim().equals("")){
            return cadena;
        }
        
        if (cadena.startsWith("((")) {
            try {
                cadena = Encriptador.sacaCodigo(cadena.substring(2).trim(), "CLAVE_ENCRIPTADOR", "S");
            } catch (Exception ex) {
                cadena = "";
            }
            if(cadena == null) {
                cadena = "";
            }
            return cadena;
        }else {
            try {
            getFITEM().setRITEM_1(cadena.substring(0, 3));
                if (!getFITEM().READ()) {
                    if (getFITEM().getRITEM_TARJETA().equals("S")) {
                        cadena = "";
                    }
                }
                return cadena;
            } catch (Exception ex) {
                Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
return cadena;
    }

    public void setActualMpleInspector(String actualMpleInspector, String multiple) {
        multiples = new ArrayList<InspectorMenu>();
        int ini, fin;
        for(int i=0;i<5;i++) {
            ini = i * 6;
            fin = ini+3;
            String auxi = multiple.substring(ini, fin);
            ini = i * 6 + 3;
            fin = ini+3;
            String auxm = multiple.substring(ini, fin);
            multiples.add(new InspectorMenu(auxi, auxm));
        }
        if(actualMpleInspector.trim().equals("")) {
            actualMpleInspector = multiples.get(0).getInspector();
        }
        try {
            getTrazadorPro().setActualCodInspector(actualMpleInspector);
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        empl = null;
    }

    @Override
    public String getActualMpleInspector(int cual) {
        String ret=null;
        if(multiples!=null && cual>-1 && cual<multiples.size()) {
            ret=multiples.get(cual).getInspector();
        }
        return ret;
    }

    @Override
    public String getActualMpleMenu(int cual) {
        String ret=null;
        if(multiples!=null && cual>-1 && cual<multiples.size()) {
            ret=multiples.get(cual).getMenu();
        }
        return ret;
    }

    
    public  List<String> getListaFitop() throws Exception {
        List<String> ret = new ArrayList<String>();
        getFITOP().getBitop().initAll();
        getFITOP().START_NO_MENOR();
        while (!getFITOP().NEXT()) {
            String cada=getFITOP().getRITOP_OBS_01().trim();

            if(!Utils.isVacia(getFITOP().getRITOP_OBS_02().trim())){
                cada+="\n"+getFITOP().getRITOP_OBS_02().trim();
            }
            if(!Utils.isVacia(getFITOP().getRITOP_OBS_03().trim())){
                cada+="\n"+getFITOP().getRITOP_OBS_03().trim();
            }
            if(!Utils.isVacia(getFITOP().getRITOP_OBS_04().trim())){
                cada+="\n"+getFITOP().getRITOP_OBS_04().trim();
            }
            if(!Utils.isVacia(getFITOP().getRITOP_OBS_05().trim())){
                cada+="\n"+getFITOP().getRITOP_OBS_05().trim();
            }
            if(!Utils.isVacia(getFITOP().getRITOP_OBS_06().trim())){
                cada+="\n"+getFITOP().getRITOP_OBS_06().trim();
            }
            if(!Utils.isVacia(getFITOP().getRITOP_OBS_07().trim())){
                cada+="\n"+getFITOP().getRITOP_OBS_07().trim();
            }
            if(!Utils.isVacia(getFITOP().getRITOP_OBS_08().trim())){
                cada+="\n"+getFITOP().getRITOP_OBS_08().trim();
            }
            if(!Utils.isVacia(getFITOP().getRITOP_OBS_09().trim())){
                cada+="\n"+getFITOP().getRITOP_OBS_09().trim();
            }
            if(!Utils.isVacia(getFITOP().getRITOP_OBS_10().trim())){
                cada+="\n"+getFITOP().getRITOP_OBS_10().trim();
            }
            ret.add(cada);
        }

        return ret;
    }


    public InspeccionObservaciones getObservaciones(String inspeccion, String rit08_05) {
        // El tipo de inspección se toma siempre del FIT08, no del parámetro.
        rit08_05 = getFIT08().getRIT08_05().toString();
        
        InspeccionObservaciones ret = new InspeccionObservaciones();
        try {
            BigDecimal ninsp = new BigDecimal(inspeccion);
            BigDecimal tipoi = new BigDecimal(rit08_05);
            String obstr;
            getFIT08C().setRIT08C_01(ninsp);
            if (getFIT08C().READ()) {
                getFIT08C().getBit08c().initAll();
            }
            getFIT08O().setRIT08O_01(ninsp);
            if (getFIT08O().READ()) {
                getFIT08O().getBit08o().initAll();
            }
            obstr = (getFIT08C().getRIT08C_OBSER() + getFIT08O().getRIT08O_OBSER()).trim();

            // Si esta vacio, mirar el standar.
            if (obstr.trim().equals("") && (rit08_05.equals("020") || rit08_05.equals("029"))) {
                getFTVOR().setRTVOR_01(tipoi);
                if (getFTVOR().READ()) {
                    getFTVOR().getBtvor().initAll();
                }
                obstr = "" + getFTVOR().getRTVOR_02_01()
                        + getFTVOR().getRTVOR_02_02()
                        + getFTVOR().getRTVOR_02_03()
                        + getFTVOR().getRTVOR_02_04()
                        + getFTVOR().getRTVOR_02_05();
            }

            ret.setGenerales(obstr.replace('\u000B', '\n'));
            obstr = "";
            getFIT08OO().setRIT08OO_INS(ninsp);
            getFIT08OO().setRIT08OO_LIN(BigDecimal.ZERO);
            if (!getFIT08OO().START_NO_MENOR()) {
                while (!getFIT08OO().NEXT()
                        && getFIT08OO().getRIT08OO_INS().intValue() == ninsp.intValue()
                        && getFIT08OO().getRIT08OO_LIN().intValue() != 999) {
                    obstr += getFIT08OO().getRIT08OO_OBSER().trim() + "\n";
                }
            }
            ret.setAdicionales(obstr);
            getFIT08OO().setRIT08OO_INS(ninsp);
            getFIT08OO().setRIT08OO_LIN(new BigDecimal(999));
            if (!getFIT08OO().READ()) {
                ret.setNifTaller(getFIT08OO().getRIT08OO_NIF().trim());
                ret.setNombreTaller(getFIT08OO().getRIT08OO_TALLER().trim());
                ret.setLocalidadTaller(getFIT08OO().getRIT08OO_OTRALOC().trim());
                ret.setMunicipioTaller(getFIT08OO().getRIT08OO_OTRAMUN().trim());
                try {
                    ret.setProvinciaTaller(TipoProvincia.valueOf(getFIT08OO().getRIT08OO_OTRAPRO().trim()));
                } catch (Exception ex) {
                    ret.setProvinciaTaller(null);
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public void borraEobdBas(String inspeccion) throws Exception {
        getFIT08J().getBit08j().initAll();
        getFIT08J().getBit08j().setRit08j_01(new BigDecimal(inspeccion));
        if (!getFIT08J().READ()) {
            getFIT08J().getBit08j().setRit08j_bas("");
            if (getFIT08J().WRITE()) {
                getFIT08J().REWRITE();
            }

        }
        getInspeccion().setBastidorEobd("");
    }

    public void setObservaciones(String inspeccion, InspeccionObservaciones obs) {
        try {
            String totobs = obs.getGenerales().replace('\n', '\u000B');
            String paruno = "";
            String pardos = "";
            for (int i = 0; i < totobs.length(); i++) {
                if (i < 150) {
                    paruno += totobs.charAt(i);
                } else {
                    pardos += totobs.charAt(i);
                }
            }
            BigDecimal ninsp = new BigDecimal(inspeccion);
            getFIT08C().setRIT08C_01(ninsp);
            if (getFIT08C().READ()) {
                getFIT08C().getBit08c().initAll();
            }
            getFIT08C().setRIT08C_01(ninsp);
            getFIT08C().setRIT08C_OBSER(paruno);
            if (getFIT08C().REWRITE()) {
                getFIT08C().WRITE();
            }

            getFIT08O().setRIT08O_01(ninsp);
            if (getFIT08O().READ()) {
                getFIT08O().getBit08o().initAll();
            }
            getFIT08O().setRIT08O_01(ninsp);
            getFIT08O().setRIT08O_OBSER(pardos);
            if (getFIT08O().REWRITE()) {
                getFIT08O().WRITE();
            }

            getFIT08OO().setRIT08OO_INS(ninsp);
            getFIT08OO().setRIT08OO_LIN(BigDecimal.ZERO);
            if (!getFIT08OO().START_NO_MENOR()) {
                while (!getFIT08OO().NEXT()
                        && getFIT08OO().getRIT08OO_INS().intValue() == ninsp.intValue()
                        && getFIT08OO().getRIT08OO_LIN().intValue() != 999) {
                    getFIT08OO().DELETE();
                }
            }
            int lin = 0;
            for (String una : obs.getAdicionalesLista()) {
                getFIT08OO().setRIT08OO_INS(ninsp);
                getFIT08OO().setRIT08OO_LIN(new BigDecimal(++lin));
                getFIT08OO().setRIT08OO_OBSER(una);
                getFIT08OO().WRITE();
            }
            getFIT08OO().setRIT08OO_INS(ninsp);
            getFIT08OO().setRIT08OO_LIN(new BigDecimal(999));
            getFIT08OO().READ();
            getFIT08OO().setRIT08OO_NIF(obs.getNifTaller());
            getFIT08OO().setRIT08OO_TALLER(obs.getNombreTaller());
            getFIT08OO().setRIT08OO_OTRALOC(obs.getLocalidadTaller());
            getFIT08OO().setRIT08OO_OTRAMUN(obs.getMunicipioTaller());
            if (obs.getProvinciaTaller() != null) {
                getFIT08OO().setRIT08OO_OTRAPRO(obs.getProvinciaTaller().name());
            } else {
                getFIT08OO().setRIT08OO_OTRAPRO("");
            }

            if (getFIT08OO().WRITE()) {
                getFIT08OO().REWRITE();
            }
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void terminar() {
        getCargador().terminar();
    }

    public void borrarDefectos(String inspeccion, String tipoVehiculo) {
        inspeccion = getCargador().getInspeccion();
        try {
            borraEsto(inspeccion + "01060107");
            borraEsto(inspeccion + "01060106");
            borraEsto(inspeccion + tipoVehiculo + "060101");
            borraEsto(inspeccion + tipoVehiculo + "060201");
            borraEsto(inspeccion + tipoVehiculo + "060307");
            for (TipoMedida una : getMedidasDefinidas().getLista().values()) {
                borraEsto(inspeccion + tipoVehiculo + una.getGeneraDefecto());
            }
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void borraEsto(String esto) throws Exception {
        getFITND().getBitnd().initAll();
        getFITND().setRITND_01(esto);
        if (!getFITND().DELETE()) {
            ver("borrado: " + getFITND().getRITND());
        }
    }

    @Override
    public MedidasDefinidas getMedidasDefinidas() {
        if (medidasDefinidas == null) {
            medidasDefinidas = new MedidasDefinidas(this);
        }
        return medidasDefinidas;
    }

    public FinalizadorPro getFinalizador() {
        if (finalizador == null) {
            finalizador = new FinalizadorInspeccion(this);
        }
        return finalizador;
    }

    public String getNombrePdf(String inspeccion) throws Exception {
        inspeccion = "000000000" + inspeccion;
        inspeccion = inspeccion.substring(inspeccion.length() - 9);
        String ret = getPropiedadesConfiguracion().getProperty("firmas.pdfs") + "/";
        for (int i = 0; i < inspeccion.length() - 1; i++) {
            ret += inspeccion.charAt(i) + "/";
        }
        new File(ret).mkdirs();
        ret += inspeccion + ".pdf";
        return ret;

    }

    public String getNombreFoto(String inspeccion) throws Exception {
        inspeccion = "000000000" + inspeccion;
        inspeccion = inspeccion.substring(inspeccion.length() - 9);
        String ret = getPropiedadesConfiguracion().getProperty("capturas.imagenes") + "/";
        for (int i = 0; i < inspeccion.length() - 1; i++) {
            ret += inspeccion.charAt(i) + "/";
        }
        new File(ret).mkdirs();
        ret += inspeccion + ".jpg";
        return ret;
    }

    public void pitenvSh() {
        try {
            Lanzable lanza = getSesion().getSesion().creaComandoSys();
            lanza.setDatosConexion(getSesion());
            lanza.setLineacomando("PITENV.sh " + getCargador().getInspeccion());
            ver("Ejecutando...:" + lanza.getLineacomando());
            lanza.ejecuta();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void pitenvSh(String inspeccion) {
        try {
            Lanzable lanza = getSesion().getSesion().creaComandoSys();
            lanza.setDatosConexion(getSesion());
            lanza.setLineacomando("PITENV.sh " + inspeccion);
            ver("Ejecutando...:" + lanza.getLineacomando());
            lanza.ejecuta();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void comandoSh(String comando, String inspeccion) {
        try {
            Lanzable lanza = getSesion().getSesion().creaComandoSys();
            lanza.setDatosConexion(getSesion());
            lanza.setLineacomando(comando + " " + inspeccion);
            ver("Ejecutando...:" + lanza.getLineacomando());
            lanza.ejecuta();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void comandoSh2(String comando, String inspeccion, String ip) {
        try {
            Lanzable lanza = getSesion().getSesion().creaComandoSys();
            lanza.setDatosConexion(getSesion());
            lanza.setLineacomando(comando + " " + inspeccion + " " + ip);
            ver("Ejecutando...:" + lanza.getLineacomando());
            lanza.ejecuta();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void comandoSh(String comando) {
        try {
            Lanzable lanza = getSesion().getSesion().creaComandoSys();
            lanza.setDatosConexion(getSesion());
            lanza.setLineacomando(comando);
            ver("Ejecutando...:" + lanza.getLineacomando());
            lanza.ejecuta();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void pitimpres(String lineacomando) {
        try {
            Lanzable lanza = getSesion().getSesion().creaComandoSys();
            lanza.setDatosConexion(getSesion());
            lanza.setLineacomando(lineacomando + " " + getActualCodInspector());
            ver("Ejecutando...:" + lanza.getLineacomando());
            lanza.ejecuta();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void RITNVVEG() {
        try {
            Llamable llamador = getSesion().getSesion().crearLlamador();
            llamador.setDatosConexion(getSesion());
            llamador.setNombreprograma("RITNVVEG");
            llamador.addParametro(getCargador().getInspeccion());
            llamador.addParametro("000000000");
            llamador.addParametro("000000000");
            llamador.addParametro("N");
            ver("Ejecutando...:" + llamador.getNombreprograma());
            llamador.iniciar();
            llamador.esperaalfinal();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void pitavi() {
        try {
            Llamable llamador = getSesion().getSesion().crearLlamador();
            llamador.setDatosConexion(getSesion());
            llamador.setNombreprograma("PITAVI");
            llamador.addParametro(getCargador().getInspeccion());
            ver("Ejecutando...:" + llamador.getNombreprograma());
            llamador.iniciar();
            llamador.esperaalfinal();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void sacaEtiqueta(Properties prop) {
        try {
            String nombreimpresora = getPropiedadesConfiguracion().getProperty("impresoraetiquetas");
            if (nombreimpresora.trim().equals("")) {
                nombreimpresora = prop.getProperty("firmas.impresora");
            }
            if (impresoraEtiqueta != null) {
                nombreimpresora = impresoraEtiqueta;
            }
            String formataCon = prop.getProperty("firmas.formato");
            String codigo = getParametrosEstacion().getEntidad().getCodigo();
            String inspeccion = getCargador().getInspeccionBean().getNumeroFormateado();
            nombreimpresora = nombreimpresora.replaceAll("%n%", "" + getCargador().getInspeccionBean().getLinea());
            String inspector = getActualCodInspector();
            String qr = ImprimeEtiqueta.getQr(codigo, inspeccion);
            comandoSh("EstacionRUN PITIMPRESP " + getCargador().getInspeccion() + " " + formataCon + " " + nombreimpresora + " " + inspector + " " + qr);
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void imprimeEtiqueta() throws Exception {
        getCargador().cargarDatosInspeccion(getCargador().getInspeccionBean().getNumeroFormateado());
        String codigo = getParametrosEstacion().getEntidad().getCodigo();
        String matricula = getCargador().getMatricula().getHumanstr();
        String fechaInspeccion = getCargador().getFechaPresentacionStr();
        String fechaValidez = getCargador().getFechaValidezStr();
        String inspeccion = getCargador().getInspeccionBean().getNumeroFormateado();
        String inspector = getActualCodInspector();
        String resultado = getCargador().getResultadoDeLaInspeccion();
        String informe = fechaInspeccion.substring(6) + codigo + getCargador().getInspeccionBean().getNumeroValFormateado();
        String km = "";
        try {
            km = String.valueOf(getCargador().getInspeccionBean().getKilometros().intValue());
        } catch (Exception e) {
            //nada
        }

        ver("Imrimiendo Etiqueta...:" + codigo + "," + matricula + "," + fechaInspeccion + "," + fechaValidez + "," + inspeccion + "," + inspector + "," + resultado);
        File ficheroprop = new File("../firmas.properties");
        if(pda) {
            ficheroprop = new File("/ALFA/LINEASDKT/estacion-dkt1/firmas.properties");
        }
        if (ficheroprop.exists()) {
            Properties prop = new Properties();
            try (FileInputStream in = new FileInputStream(ficheroprop)) {
                prop.load(in);
            }
            if (prop.getProperty("etiquetaservidor", "false").equals("true")) {
                sacaEtiqueta(prop);
            } else {
                ImprimeEtiqueta.Imprime(prop, codigo, matricula, fechaInspeccion, fechaValidez, inspeccion, inspector, resultado, km, informe);
            }
        }
    }

    @Override
    public String getCodInspeccion() {
        return getCargador().getInspeccion();
    }

    @Override
    public BigDecimal getActualCodInspeccionBig() {
        return new BigDecimal(getCodInspeccion());
    }

    public void setCodInspeccionIns(String inspeccion) {
        setCargador(null);
        getCargador().setInspeccion(inspeccion);
    }

    public void setCodInspeccionSup(String inspeccion) {
        setCargador(null);
        getCargador().setInspeccionSupervisor(inspeccion);
    }

    public void cargaDatosInspeccion(String inspeccion) throws Exception {
        setCargador(null);
        getCargador().cargarDatosInspeccion(inspeccion);
    }
    public void cargaDatosInspeccionSin(String inspeccion) throws Exception {
        getCargador().cargarDatosInspeccion(inspeccion);
    }

    public void cargaDatosVehiculo(String matricula) throws Exception {
        setCargador(null);
        getCargador().cargarDatosVehiculo(matricula);
    }

    public void cargaDatosPropietario(String codigo) throws Exception {
        setCargador(null);
        getCargador().cargarDatosPropietario(codigo);
    }

    public void setActualLinea(String esta) {
        setActualLinea(Integer.parseInt(esta));
        try {
            setCorreccionBox(null);
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public Integer getActualLinea() {
        if (actualLinea == null) {
            actualLinea = 1;
        }
        return actualLinea;
    }

    public void setActualLinea(Integer actualLinea) {
        this.actualLinea = actualLinea;
    }

    @Override
    public BigDecimal getActualLineaBig() {
        return new BigDecimal(getActualLinea());
    }

    public void setMenu(String menu) {
        setMenu(new BigDecimal(menu));
    }

    public GrabadorAmbosPro getGrabador() {
        if (grabadorPro == null) {
            grabadorPro = new Grabador(getProg());
        }
        return grabadorPro;
    }

    public GrabadorAmbosPro getGrabador2() {
        if (grabador2Pro == null) {
            grabador2Pro = new Grabador2(getProg());
        }
        return grabador2Pro;
    }

    public Particular getParticular(int codPar) throws Exception {
        Particular ret = null;
        getFITPAR().getBitpar().initAll();
        getFITPAR().setRITPAR_PAR(new BigDecimal(codPar));
        if(!getFITPAR().READ()) {
            ret = new Particular();
            ret.setId(new Short(""+codPar));
            ret.setDescripcion(getFITPAR().getRITPAR_TXT());
        }
        return ret;
    }

    DefectosMiradosDatos defmir;

    @Override
    public DefectosMiradosPro getDefectosMiradosPro() {
        if (defmir == null) {
            defmir = new DefectosMiradosDatos(this);
        }
        return defmir;
    }

    DefectosEncontradosDatos defencon;

    public DefectosEncontradosPro getDefectosEncontradosPro() {
        if (defencon == null) {
            defencon = new DefectosEncontradosDatos(this);
        }
        return defencon;
    }

    public InspeccionObservaciones getObservacionesResultado() {
        String la08_05 = getCargador().getInspeccionBean().getTipo().getCodigo();
        return getObservaciones(getCodInspeccion(), la08_05);
    }

    public String getSegundaFaseDe() throws Exception {
        String ret = "";
        getFIT08C().getBit08c().setRit08c_01(getActualCodInspeccionBig());
        if (getFIT08C().READ()) {
            getFIT08C().getBit08c().initAll();
        }
        if (getCargador().isSegundaFase()) {
            ret = "2ª Fase de la inspección:" + getFIT08C().getBit08c().getRit08c_otrainsp().toString() + " en la estación:" + getFIT08C().getBit08c().getRit08c_otraesta();
        }
        return ret;
    }

    public Boolean permiteInspeccionar(Inspeccion ins) throws Exception {
        Empleado empl = getInpector();
        if (empl == null) {
            return true;
        }
        Boolean hay = false;

        for (TipoInspeccion cada : empl.getTiposAdmitidos()) {
            if (Utils.isIgual(cada.getCodigo(), ins.getTipo().getCodigo())) {
                hay = true;
                break;
            }
        }
        if (!hay) {
            return false;
        }

        for (String cada : empl.getCategoriasAdmitidas()) {
            if (cada.equals("*")) {
                return true;
            }
            if(ins.getTipoVehi().startsWith(cada)) {
                return true;
            }
            if(ins.getVehi().getTipoVehiVehi().startsWith(cada)){
                return true;
            }
        }
       return false; 
    }
    Empleado empl;

    public Empleado getInpector() throws Exception {
        if (empl != null) {
            return empl;
        }
        Empleado ret = null;
        FITEM fitem = getPojo().getFITEM();

        fitem.getBitem().setRitem_1(getActualCodInspector());
        if (!fitem.READ()) {
            ret = new Empleado();
            ret.setDocumentoStr(fitem.getBitem().getRitem_6());
            ret.setRazonSocial(fitem.getBitem().getRitem_2());
            ret.setCodigo(fitem.getBitem().getRitem_1().trim());
            ret.setTipoPersonalStr(fitem.getBitem().getRitem_3());
            ret.setGrupoCotizacion(fitem.getBitem().getRitem_7().intValue());
            ret.setTipoContrato(fitem.getBitem().getRitem_8().intValue() * 10 + fitem.getBitem().getRitem_8_cacho().intValue());
            ret.setFechaAlta(fitem.getBitem().getRitem_4());
            ret.setFechaBaja(fitem.getBitem().getRitem_5());
            ret.setClave(fitem.getBitem().getRitem_clave());
            ret.setTurnoStr(fitem.getBitem().getRitem_turno());
            ret.setFirmanteStr(fitem.getBitem().getRitem_firmante());
            ret.setSuperStr(fitem.getBitem().getRitem_super());
            ret.setTarjetaStr(fitem.getBitem().getRitem_tarjeta());
            cargaPermitidos(ret, fitem);
            cargaTiposPermitidos(ret);
            cargaCatePermitidos(ret);
        }
        empl = ret;
        return ret;
    }

    private void cargaTiposPermitidos(Empleado empl) throws Exception {
        empl.setTiposAdmitidos(new HashSet<TipoInspeccion>());
        FITCALI fitcali = getPojo().getFITCALI();
        fitcali.setRITCALI_01(empl.getCodigo());
        Boolean todos = false;
        if (fitcali.READ()) {
            todos = true;
        }
        FIT21 fit21 = getPojo().getFIT21();
        String vamos = fit21.getRIT21_1();
        fit21.getBit21().initAll();
        fit21.START_NO_MENOR();

        List<BigDecimal> lista = new ArrayList<BigDecimal>();
        while (!fit21.NEXT()) {
            fit21.getBit21().getRit21_1();
            fit21.getBit21().getRit21_2();
            Boolean hay = false;
            for (int i = 0; i < 10; i++) {
                String gr = fit21.getBit21().getRit21_3_1(i);
                if (!Utils.isVacia(gr)) {
                    for (int j = 0; j < 20; j++) {
                        if (todos || fitcali.getBitcali().getRitcali_02(j).equals("*")
                                || fitcali.getBitcali().getRitcali_02(j).equals(gr)) {
                            lista.add(fit21.getRIT21_1_1());
                            hay = true;
                            break;
                        }
                    }
                }
                if (hay) {
                    break;
                }
            }
        }
        for (BigDecimal cada : lista) {
            empl.getTiposAdmitidos().add(getCargador().cargaTipoInspeccion(cada));
        }

        fit21.setRIT21_1(vamos);
        fit21.READ();
    }

    private void cargaCatePermitidos(Empleado empl) throws Exception {
        empl.setCategoriasAdmitidas(new HashSet<String>());
        FITCALI fitcali = getPojo().getFITCALI();
        fitcali.setRITCALI_01(empl.getCodigo());
        if (fitcali.READ()) {
            empl.getCategoriasAdmitidas().add("*");
            return;
        }
        for (int j = 0; j < 40; j++) {
            String cual = fitcali.getBitcali().getRitcali_03(j).trim();
            if (Utils.isVacia(cual)) {
                continue;
            }
            if(empl.getCategoriasAdmitidas().contains(cual)) {
                continue;
            }
            empl.getCategoriasAdmitidas().add(cual);
        }
    }

    private void cargaPermitidos(Empleado empl, FITEM fitem) throws Exception {
        for (int i = 0; i < 10; i++) {
            int codigo = fitem.getBitem().getRitem_mp_cod(i).intValue();
            if (codigo == 0) {
                continue;
            }
            MenuInspector aux = getMenuInspector(codigo);
            if (aux != null) {
                empl.getMenusPermitidos().add(aux);
            }
        }
    }

    protected List<MenuInspector> getListaMenuInspector() throws Exception {
        if (listaMenuInspector == null) {
            listaMenuInspector = new ArrayList<MenuInspector>();
            for (Bitmmi uno : getTrazadorPro().getFITMMI().getTodos()) {
                MenuInspector aux = new MenuInspector();
                aux.setCodigo(uno.getRitmmi_01_01().intValue());
                aux.setDescripcion(uno.getRitmmi_02().trim());
                aux.setTipoCierre(uno.getRitmmi_tc().intValue());
                boolean marcar = false;
                if (uno.getRitmmi_su().intValue() == 1) {
                    marcar = true;
                }
                aux.setMarcarUnitaria(marcar);
                marcar = false;
                if (uno.getRitmmi_multiple().equals("S")) {
                    marcar = true;
                }
                aux.setMultiple(marcar);
                marcar = false;
                if (uno.getRitmmi_op().intValue() == 1) {
                    marcar = true;
                }
                aux.setOpcionales(marcar);
                marcar = false;
                if (uno.getRitmmi_ci().intValue() == 1) {
                    marcar = true;
                }
                aux.setCierreAutomatico(marcar);

                marcar = false;
                if (uno.getRitmmi_todoop().equals("S")) {
                    marcar = true;
                }
                aux.setTodoOp(marcar);

                listaMenuInspector.add(aux);
            }

        }
        return listaMenuInspector;
    }

    private MenuInspector getMenuInspector(int codigo) throws Exception {
        MenuInspector ret = null;
        for (MenuInspector uno : getListaMenuInspector()) {
            if (uno.getCodigo() == codigo) {
                ret = uno;
                break;
            }
        }
        return ret;
    }

    @Override
    public MedicionesPro getMedicionesPro() {
        if (medicionesPro == null) {
            try {
                medicionesPro = new MedicionesCOBOL(this, getPropiedadesConfiguracion());
            } catch (Exception ex) {
                Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return medicionesPro;
    }

    @Override
    public CargadorPro getCargador() {
        if (cargador == null) {
            try {
                cargador = new CargadorInspeccion(getProg());
            } catch (Exception ex) {
                Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return cargador;
    }

    @Override
    public BigDecimal getMenu() {
        return menu;
    }

    public void setMenu(BigDecimal menu) {
        this.menu = menu;
    }

    @Override
    public Inspeccion getInspeccion() {
        return getCargador().getInspeccionBean();
    }

    @Override
    public Vehiculo getVehiculo() {
        return getCargador().getVehiculo();
    }

    public String getCategoria() {
        return getCargador().getInspeccionBean().getTipoVehi();
    }

    public String getSeccion() {
        return getCargador().getInspeccionBean().getSerieDefectos();
    }

    @Override
    public Propietario getPropietario() {
        return getCargador().getPropietario();
    }

    @Override
    public BigDecimal getCorreccionBox() throws Exception {
        if (correccionBox == null) {
            correccionBox = getParametrosEstacion().getCorreccionBox(getActualLinea());
        }
        return correccionBox;
    }

    public void setCargador(CargadorPro cargadorPro) {
        this.cargador = cargadorPro;
    }

    @Override
    public ResultadoPojoPro getPojo() {
        return this;
    }

    @Override
    public Matricula getMat() {
        return getCargador().getMatricula();
    }

    @Override
    public VisualPro getVisualPro() {
        if (visualPro == null) {
            visualPro = new VisualCOBOL(this);
        }
        return visualPro;
    }

    public class AvisoThread extends Thread {

        public AvisoThread(String texto) {
            this.texto = texto;
        }
        String texto = "";

        @Override
        public void run() {
            try {
                DialogoAviso dialogo = new DialogoAviso(null, true);
                dialogo.setSize(600, 300);
                dialogo.setModal(true);
                dialogo.setTexto(texto);
                dialogo.setVisible(true);
            } catch (Exception ex) {
                Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        public void stopThread() {
        }
    }

    public boolean presentaAvisos() throws FileNotFoundException, IOException, Exception {
        avisos = "";
        boolean termina = true;
        pitavi();
        String aviso = getPropiedadesConfiguracion().getProperty("diraviso", "../AVISOS/");
        if(aviso == null || aviso.trim().isEmpty()) {
            aviso = "../AVISOS/";
        }
        File archivo = new File(aviso + this.getCodInspeccion() + ".TXT");
        System.out.println("Buscando fichero: " + archivo.getAbsolutePath());
        if (archivo.exists()) {
            System.out.println("Encontrado fichero: " + archivo.getAbsolutePath());

            BufferedReader br;
            br = new BufferedReader(new InputStreamReader(new FileInputStream(archivo), "cp850"));
            String linea = "";
            String texto = "";
            while ((linea = br.readLine()) != null) {
                if (linea.toLowerCase().contains("vuelva a intentarlo")) {
                    termina = false;
                }

                texto += linea + "\n";
            }
            br.close();
            archivo.delete();
            avisos = texto;
            if(!pda) {
            AvisoThread hilo = new AvisoThread(texto);
            hilo.start();
            }
        } else {
            System.out.println("No encontrado fichero: " + archivo.getAbsolutePath());
        }
        return termina;
    }

    private Boolean imprimido = false;

    /**
     * Lo que hace cuando el usuario da por buena la inspección.
     *
     * @return si se puede dar por terminada la inspección.
     */
    public Boolean pitfi() {
        //// PARA QUE NO IMPRIMA EN EL FINALIZADOR SI YA LO HA HECHO UNA VEZ.
        imprimido = false;
        boolean termina = true;
        try {
            ver("haciendo lo del pitfi....");

            miraDMVacio();
            getGrabador().setServidor("da igual pero hay que pasar por aquí.");
            getGrabador().setSertab("Y por aquí también");
            
            getGrabador2().setServidor("da igual pero hay que pasar por aquí.");
            getGrabador2().setSertab("Y por aquí también");
            
            
            getFITIV().getBitiv().initAll();
            getFITIV().getBitiv().setRitiv_01_01(getActualCodInspeccionBig());
            getFITIV().READ();

            getFITMMI().getBitmmi().initAll();
            getFITMMI().getBitmmi().setRitmmi_01_01(getMenu());
            getFITMMI().READ();

            if (getFITMMI().getRITMMI_TC().intValue() == 1
                    || getFITMMI().getRITMMI_TC().intValue() == 2
                    || getFITMMI().getRITMMI_TC().intValue() == 3) {

                /////////////////////////// Menu de cerrar inspección
                if (!pda && Boolean.parseBoolean(getProp().getProperty("avisofinal", "false"))) {
                    termina = presentaAvisos();
                }
                // Si no presenta avisos o los presenta y el usuario ha dado por bueno
                if (termina) {
                    if (getFITMMI().getRITMMI_TC().intValue() == 1) {
                        getFITIV().getBitiv().setRitiv_estado(BigDecimal.ONE);
                        getFITIV().REWRITE();
                        //Está hecho vale; Meto el fichero que está hecho.
                        String fichfin = getProp().getProperty("dirfinal");
                        if (!Utils.isVacia(fichfin)) {
                            File aux = new File(fichfin);
                            aux.mkdirs();
                            FileWriter wr = new FileWriter(fichfin + "/" + getCodInspeccion());
                            wr.write(getCodInspeccion());
                            wr.close();
                        }
                    } else {
                        imprimeResultado();
                        imprimido = true;

                        if (getFITMMI().getRITMMI_TC().intValue() == 3) {
                            getFITIV().DELETE();
                        }
                        if (getFITMMI().getRITMMI_TC().intValue() == 2) {
                            getFITIV().getBitiv().setRitiv_estado(new BigDecimal("2"));
                            getFITIV().REWRITE();

                        }
                        getGrabador().setBorrar(getCargador().getInspeccion());
                        getGrabador2().setBorrar(getCargador().getInspeccion());
                    }
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return termina;    
    }

    private void miraDMVacio() throws Exception {
        // Mirar si el DM se queda. 
        getFITDM().setRITDM_1_1("");
        getFITDM().setRITDM_1_2("");
        getFITDM().setRITDM_1_3("");
        getFITDM().setRITDM_1_0(getActualCodInspeccionBig());
        if (!getFITDM().START_NO_MENOR()) {
            while (!getFITDM().NEXT()) {
                boolean hay = false;
                if (!getFITDM().getRITDM_1_0().equals(getActualCodInspeccionBig())) {
                    return;
                }
                for (int i = 0; i < 4; i++) {
                    if (getFITDM().getRITDM_5(i).equals(new BigDecimal("98"))) {
                        getFITDM().setRITDM_4(getActualCodInspector(), i);
                        getFITDM().setRITDM_MU(getMenu(), i);
                        getFITDM().setRITDM_5(getActualLineaBig(), i);
                        hay = true;
                    }
                }
                if (hay) {
                    getFITDM().REWRITE();
                    getFITDM().setRITDM_1_1("");
                    getFITDM().setRITDM_1_2("");
                    getFITDM().setRITDM_1_3("");
                    getFITDM().setRITDM_1_0(getActualCodInspeccionBig());
                    getFITDM().START_NO_MENOR();
                }
            }
        }
    }

    private void imprimeResultado() {
        try {
            ImpresionInspeccion imp = new ImpresionInspeccion();
            imp.setInspeccion(getCargador().getInspeccionBean());
            imp.setObservacion("Impresion");
            imp.setImpresion(true);
            getCargador().getInspeccionBean().anadeImpresion(imp, getActualCodInspector());
            getCargador().grabarVehiculo(getCargador().getVehiculo());
            String formataEst = getParametrosEstacion().getFormatosTrabajando().getFormata().trim();
            String formataCon = getPropiedadesConfiguracion().getProperty("formata");
            formataEst = formataCon;
            getParametrosEstacion().getFormatosTrabajando().setFormata(formataEst);

            ParametrosEstacionPro modul = (ParametrosEstacionPro) getProg().getModulo("parametrosEstacion");

            String nombreimpresora = getPropiedadesConfiguracion().getProperty("nombreimpresora");
            if (impresoraInforme != null) {
                nombreimpresora = impresoraInforme;
            }
            nombreimpresora = nombreimpresora.replaceAll("%n%", "" + getCargador().getInspeccionBean().getLinea());
            pitimpres("EstacionRUN PITIMPRES " + getCargador().getInspeccion() + " " + formataEst + " " + nombreimpresora);
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Imprime la factura llamando al programa con el nombre de formato que le
     * den.
     *
     * @param formato
     */
    public void imprimeFactura(String formato) {
        try {
            Llamable llamador = getSesion().getSesion().crearLlamador();
            llamador.setDatosConexion(getSesion());
            llamador.setNombreprograma(formato);
            llamador.addParametro(getCargador().getInspeccion());
            ver("Ejecutando...:" + llamador.getNombreprograma());
            llamador.iniciar();
            llamador.esperaalfinal();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Genera la reserva llamando a PITFACTURA con el formato que le den.
     *
     * @param formato
     */
    public void imprimeReserva(String formato) {
        try {
            Llamable llamador = getSesion().getSesion().crearLlamador();
            llamador.setDatosConexion(getSesion());
            llamador.setNombreprograma("PITFACTURA");
            llamador.addParametro(getCargador().getInspeccion());
            llamador.addParametro(formato);
            ver("Ejecutando...:" + llamador.getNombreprograma());
            llamador.iniciar();
            llamador.esperaalfinal();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Imprimir el borrador.
     */
    public void imprimeBorrador() {
        try {
            String formataCon = getPropiedadesConfiguracion().getProperty("formata");
            Llamable llamador = getSesion().getSesion().crearLlamador();
            llamador.setDatosConexion(getSesion());
            llamador.setNombreprograma("PITBORRADOR");
            llamador.addParametro(getCargador().getInspeccion());
            llamador.addParametro(formataCon);
            llamador.addParametro(getActualCodInspector());
            ver("Ejecutando...:" + llamador.getNombreprograma());
            llamador.iniciar();
            llamador.esperaalfinal();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void imprimeCetifi() {
        try {
            String certifiEst = getParametrosEstacion().getFormatosTrabajando().getCertifi().trim();
            String certifiCon = getPropiedadesConfiguracion().getProperty("certifi");
            if (certifiEst.equals("")) {
                certifiEst = certifiCon;
                getParametrosEstacion().getFormatosTrabajando().setCertifi(certifiEst);

                ParametrosEstacionPro modul = (ParametrosEstacionPro) getProg().getModulo("parametrosEstacion");
                modul.graba();
            }
            String nombreimpresora = getPropiedadesConfiguracion().getProperty("nombreimpresora");
            if (impresoraInforme != null) {
                nombreimpresora = impresoraInforme;
            }
            nombreimpresora = nombreimpresora.replaceAll("%n%", "" + getCargador().getInspeccionBean().getLinea());
            pitimpres("EstacionRUN PITIMPRES " + getCargador().getInspeccion() + " " + certifiEst + " " + nombreimpresora);
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public String getComoEstamos() {
        if (comoEstamos == null) {
            comoEstamos = "";
        }
        return comoEstamos;
    }

    @Override
    public void setComoEstamos(String comoEstamos) {
        this.comoEstamos = comoEstamos;
    }

    @Override
    public void imprimeInformeMedidas() {
        try {
            String infogas = getParametrosEstacion().getFormatosTrabajando().getInformeGasolina();
            String infodie = getParametrosEstacion().getFormatosTrabajando().getInformeDiesel();
            boolean swgraba = false;
            if (infogas.equals("")) {
                infogas = "PMQ06L";
                getParametrosEstacion().getFormatosTrabajando().setInformeGasolina(infogas);
                swgraba = true;
            }
            if (infodie.equals("")) {
                infodie = "PMQ07L";
                getParametrosEstacion().getFormatosTrabajando().setInformeDiesel(infodie);
                swgraba = true;
            }
            if (swgraba) {
                ParametrosEstacionPro modul = (ParametrosEstacionPro) getProg().getModulo("parametrosEstacion");
                modul.graba();
            }
            String lineacomando = "EstacionRUN PITIMPRES ";
            if (getInspeccion().isDiesel()) {
                lineacomando += " " + infodie;
            }
            if (getInspeccion().isGasolina()) {
                lineacomando += " " + infogas;
            }
            if ((getInspeccion().isDiesel() || getInspeccion().isGasolina())) {
                pitimpres(lineacomando);
            }
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public boolean isElSuper() {
        return getCargador().isElSuper();
    }

    @Override
    public boolean isFase2() {
        return getCargador().isSegundaFase();
    }

    @Override
    public void setCorreccionBox(BigDecimal correccionBox) throws Exception {
        this.correccionBox = correccionBox;
    }
    private Boolean imprimeLaEtiqueta;

    public void poneLaEtiqueta() {
        File ficheroprop = new File("../firmas.properties");
        if(pda) {
            ficheroprop = new File("/ALFA/LINEASDKT/estacion-dkt1/firmas.properties");
        }
        if (ficheroprop.exists()) {
            Properties prop = new Properties();
            try (FileInputStream in = new FileInputStream(ficheroprop)) {
                prop.load(in);
                boolean imprime = Boolean.parseBoolean(prop.getProperty("firmas.imprime", "false"));
                setImprimeLaEtiqueta(imprime);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    @Override
    public void generaEtiqueta() {
        try {
            if (Boolean.parseBoolean(getProp().getProperty("botonetiqueta.visible", "false"))) {
                File ficheroprop = new File("../firmas.properties");
                if(pda) {
                    ficheroprop = new File("/ALFA/LINEASDKT/estacion-dkt1/firmas.properties");
                }
                if (ficheroprop.exists()) {
                    Properties prop = new Properties();
                    try (FileInputStream in = new FileInputStream(ficheroprop)) {
                        prop.load(in);
                    }
                    String formato = prop.getProperty("firmas.formato", "");
                    boolean imprime = Boolean.parseBoolean(prop.getProperty("firmas.imprime", "false"));
                    if (imprimeLaEtiqueta != null) {
                        imprime = imprimeLaEtiqueta;
                    }
                    if (imprime
                            || formato.equals("EX")
                            || (formato.equals("CAT") && getInspeccion().getTipo().isPeriodica())) {
                        getFITMMI().getBitmmi().initAll();
                        getFITMMI().getBitmmi().setRitmmi_01_01(getMenu());
                        getFITMMI().READ();
                        if ((getFITMMI().getRITMMI_TC().intValue() == 2 || getFITMMI().getRITMMI_TC().intValue() == 3)) {
                            if (formato.equals("VAL") && !getInspeccion().getTipo().getCodigo().equals("013")) {
                                RITNVVEG();
                            }
                            imprimeEtiqueta();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    public void llamaAl(String programaPercobol) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Boolean verLlamadas() {
        Boolean ret = null;
        try {
            ret = Boolean.valueOf(getPropiedadesConfiguracion().getProperty("verllamadas", "false"));
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public String version() {
        String ret = null;
        try {
            VersionAlfa verAlf = (VersionAlfa) getProg().getModulo("versionAlfa");
            ret = verAlf.getVersion();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public String actualizacion() {
        String ret = null;
        try {
            VersionAlfa verAlf = (VersionAlfa) getProg().getModulo("versionAlfa");
            ret = verAlf.getActualizacion();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public String menuInspector() {
        String ret = null;
        try {
            ret = "000" + getPropiedadesConfiguracion().getProperty("menu.inspector", "001");
            ret = ret.substring(ret.length() - 3);
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public String menuSupervisor() {
        String ret = null;
        try {
            ret = "000" + getPropiedadesConfiguracion().getProperty("menu.supervisor", "001");
            ret = ret.substring(ret.length() - 3);
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public String linea() {
        String ret = null;
        try {
            ret = "000" + getPropiedadesConfiguracion().getProperty("linea", "001");
            ret = ret.substring(ret.length() - 3);
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public Boolean mantenerInspector() {
        Boolean ret = null;
        try {
            ret = Boolean.valueOf(getPropiedadesConfiguracion().getProperty("tactil.mantenerinspector", "false"));
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public Boolean obligarInspector() {
        Boolean ret = null;
        try {
            ret = Boolean.valueOf(getPropiedadesConfiguracion().getProperty("tactil.obligarinspector", "false"));
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public Boolean multiple() {
        Boolean ret = null;
        try {
            ret = Boolean.valueOf(getPropiedadesConfiguracion().getProperty("multiple", "false"));
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }
    private List<InspectorMenu> multiples;

    public MenuInspector getMenuInspector() {
        return menuInspector;
    }

    public void setMenuInspector(MenuInspector menuInspector) {
        this.menuInspector = menuInspector;
    }

    public boolean isIdioma() {
        return idioma;
    }

    public void setIdioma(boolean idioma) {
        this.idioma = idioma;
    }

    public Properties getProp() {
        if (prop == null) {
            prop = System.getProperties();
        }
        return prop;
    }

    public void setProp(Properties prop) {
        this.prop = prop;
    }

    public String getAvisos() {
        return avisos;
    }

    public void setAvisos(String avisos) {
        this.avisos = avisos;
    }

    public Boolean getPda() {
        return pda;
    }

    public void setPda(Boolean pda) {
        this.pda = pda;
    }

    public List<String> getCategorias() {
        if (categorias == null) {
            categorias = new ArrayList<String>();
        }
        if (categorias.isEmpty()) {
            try {
                for (String cada : getCargador().listaCategorias()) {
                    categorias.add(cada);
                }
            } catch (Exception ex) {
                Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return categorias;
    }

    public void setCategorias(List<String> categorias) {
        if(categorias==null && this.categorias!=null) {
            this.categorias.removeAll(this.categorias);
        }else {
            this.categorias = categorias;
        }
    }

    public AccesoPercobol getAcceso() {
        return acceso;
    }

    public void setAcceso(AccesoPercobol acceso) {
        this.acceso = acceso;
    }
    public Boolean getPermiteTomarInspeccion() {
        try {
            // Si no hay inspector y hay que obligar al inspector
            if (Utils.isVacia(getActualCodInspector())
                    && obligarInspector()) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    private Boolean sincro = true;

    public Boolean getSincro() {
        return sincro;
    }

    public void setSincro(Boolean sincro) {
        this.sincro = sincro;
        getSesion().getSesion().setSincro(sincro);
        try {
            acceso.getProg().getSesionCobol().getSesion().setSincro(sincro);
            getProg().setSincro(sincro);
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Boolean getImprimido() {
        return imprimido;
    }

    public void setImprimido(Boolean imprimido) {
        this.imprimido = imprimido;
    }
    private String impresoraInforme;
    private String impresoraEtiqueta;


    public String getImpresoraInforme() {
        return impresoraInforme;
    }

    public void setImpresoraInforme(String impresoraInforme) {
        this.impresoraInforme = impresoraInforme;
    }

    public String getImpresoraEtiqueta() {
        return impresoraEtiqueta;
    }

    public void setImpresoraEtiqueta(String impresoraEtiqueta) {
        this.impresoraEtiqueta = impresoraEtiqueta;
    }

    public Boolean getImprimeLaEtiqueta() {
        return imprimeLaEtiqueta;
    }

    public void setImprimeLaEtiqueta(Boolean imprimeLaEtiqueta) {
        this.imprimeLaEtiqueta = imprimeLaEtiqueta;
    }
    
    // Azul si el bastidor EOBD coincide con el del vehículo, rojo si no.
    public Color getColorBas(){
        if(this!=null &&  this.getInspeccion()!=null && this.getVehiculo()!=null) {
            if(Utils.isIgual(this.getInspeccion().getBastidorEobd(), this.getVehiculo().getBastidor())) {
                return Color.BLUE;
            }else {
                return Color.RED;
            }
        }
        return Color.BLUE;
    }

    public void setColorBas(Color color) {

    }
}
