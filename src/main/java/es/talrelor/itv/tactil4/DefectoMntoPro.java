/*
 * The screen reads the found list with getListaDefectos, adds a marked tree node with mete and
 * drops a found defect with quita.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.itv.inspecciones.Defecto;
import es.talrelor.itv.inspecciones.DefectoMirable;

import java.util.List;

/** The defects found in the current inspection. */
public interface DefectoMntoPro {
    List<Defecto> getListaDefectos() throws Exception;
    void mete(DefectoMirable dm) throws Exception;
    void quita(Defecto d) throws Exception;
}
