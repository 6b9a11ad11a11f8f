/*
 * Gives helper classes one view of the running module. It exposes the loaded inspection, vehicle,
 * owner and plate, and the current inspector, line and menu both as text and as numbers. It also
 * gives the station configuration and parameters, and the helpers for measurements, looked-at
 * defects, loading and the screen. Most members read state; ver, setComoEstamos, setCorreccionBox,
 * imprimeInformeMedidas and generaEtiqueta act.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.itv.estacion.CargadorPro;
import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.sociales.ParametrosEstacion;
import es.talrelor.itv.sociales.Propietario;
import es.talrelor.itv.tactil.DefectosMiradosPro;
import es.talrelor.itv.vehiculos.Matricula;
import es.talrelor.itv.vehiculos.Vehiculo;

import java.math.BigDecimal;
import java.util.Properties;

/** The module as its helpers see it: the current inspection, inspector, line and menu. */
public interface ResultadoPro {
    void ver(String esto);
    Properties getPropiedadesConfiguracion() throws Exception;
    ParametrosEstacion getParametrosEstacion() throws Exception;
    String getActualCodInspector();
    String getActualMpleInspector(int cual);
    String getActualMpleMenu(int cual);
    MedidasDefinidasPro getMedidasDefinidas();
    String getCodInspeccion();
    BigDecimal getActualCodInspeccionBig();
    Integer getActualLinea();
    BigDecimal getActualLineaBig();
    DefectosMiradosPro getDefectosMiradosPro();
    MedicionesPro getMedicionesPro();
    CargadorPro getCargador();
    BigDecimal getMenu();
    Inspeccion getInspeccion();
    Vehiculo getVehiculo();
    Propietario getPropietario();
    BigDecimal getCorreccionBox() throws Exception;
    void setCorreccionBox(BigDecimal correccionBox) throws Exception;
    ResultadoPojoPro getPojo();
    Matricula getMat();
    VisualPro getVisualPro();
    void setComoEstamos(String comoEstamos);
    void imprimeInformeMedidas();
    boolean isElSuper();
    boolean isFase2();
    /**
     * In CierreTest generaEtiqueta makes no outside call while the menu is 1; once the menu is 2,
     * it runs RITNVVEG and then prints the label.
     */
    void generaEtiqueta();
}
