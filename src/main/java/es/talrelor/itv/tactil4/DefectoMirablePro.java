package es.talrelor.itv.tactil4;

import es.talrelor.itv.inspecciones.DefectoMirable;

import java.util.List;

/** The defect tree of the inspection screen and the marks made on it. */
public interface DefectoMirablePro {
    List<DefectoMirable> getHijos(String codigo) throws Exception;
    void marcar(DefectoMirable dm, boolean encontrado) throws Exception;
    void guardar() throws Exception;
}
