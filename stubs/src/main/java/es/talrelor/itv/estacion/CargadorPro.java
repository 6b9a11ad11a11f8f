/* Stand-in for the station program's inspection loader interface (the maker's station library). */
package es.talrelor.itv.estacion;

import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.inspecciones.TipoInspeccion;
import es.talrelor.itv.sociales.Propietario;
import es.talrelor.itv.vehiculos.Matricula;
import es.talrelor.itv.vehiculos.Vehiculo;
import java.math.BigDecimal;
import java.util.List;

public interface CargadorPro {

    /** Loads the inspection for an inspector; a failure is logged. */
    void setInspeccion(String inspeccion);

    /** Loads the inspection for its supervisor; a failure is logged. */
    void setInspeccionSupervisor(String inspeccion);

    void cargarDatosInspeccion(String inspeccion) throws Exception;

    void cargarDatosVehiculo(String matricula) throws Exception;

    void cargarDatosPropietario(String codigo) throws Exception;

    TipoInspeccion cargaTipoInspeccion(BigDecimal codigo) throws Exception;

    List<String> listaCategorias() throws Exception;

    /** The inspection number as 9 digits with leading zeros. */
    String getInspeccion();

    Inspeccion getInspeccionBean();

    Vehiculo getVehiculo();

    Propietario getPropietario();

    Matricula getMatricula();

    String getFechaPresentacionStr();

    String getFechaValidezStr();

    String getResultadoDeLaInspeccion();

    boolean isElSuper();

    boolean isSegundaFase();

    void grabarVehiculo(Vehiculo vehiculo) throws Exception;

    void grabaFases(int menu, String inspector) throws Exception;

    void terminar();
}
