/*
 * setInspeccion loads the rows of an inspection, and getCuantas and get read them. get(r, c) gives
 * the code in column 0 and, in DefectosTest, each inspector's code, line and menu in three columns
 * apiece.
 */
package es.talrelor.itv.tactil;

import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.vehiculos.Vehiculo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** The defects looked at in an inspection, by whom, on which line and menu. */
public interface DefectosMiradosPro {
    void setInspeccion(Inspeccion inspeccion, Vehiculo vehi) throws Exception;
    List<DefectosMiradosNodo> getLeidas();
    boolean recargar();
    int getCuantas();
    DefectosMiradosNodo get(int row);
    String get(int r, int c);
    Map<String, Set<String>> sacaApartadosMirados() throws Exception;
    String getCapitulo(String cap) throws Exception;
    String getLineaDeLaLetra(String letra);
    String getInspectorDeLaLetra(String letra);
    void borrar() throws Exception;
}
