/*
 * Returns the defects recorded for one inspection, all of them or split into serious and minor,
 * and for a report line index the code and text of the serious or minor defect on it; the tests
 * call setInspeccion before reading.
 */
package es.talrelor.itv.tactil;

import es.talrelor.itv.inspecciones.Defecto;

import java.util.List;

/** The defects found in an inspection, as a report lists them. */
public interface DefectosEncontradosPro {
    void setInspeccion(String inspeccion) throws Exception;
    List<Defecto> getTodos() throws Exception;
    List<Defecto> getGraves() throws Exception;
    List<Defecto> getLeves() throws Exception;
    /**
     * In DefectosTest an index past the last defect gives blank code and text, and the code comes
     * back without its series.
     */
    String getCodigoGraveEnLaLinea(Integer voyPorLinea) throws Exception;
    String getDefectGraveEnLaLinea(Integer voyPorLinea) throws Exception;
    String getCodigoLeveEnLaLinea(Integer voyPorLinea) throws Exception;
    String getDefectLeveEnLaLinea(Integer voyPorLinea) throws Exception;
}
