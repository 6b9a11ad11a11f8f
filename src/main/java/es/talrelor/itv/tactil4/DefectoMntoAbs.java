/*
 * Builds the found-defect list on first demand: getListaDefectos calls crearListaDefectos once and
 * returns the cached list until a subclass calls reset. quita passes the defect to saca and leaves
 * the cache alone.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.itv.inspecciones.Defecto;

import java.util.List;

/** Keeps the list of found defects until a change calls reset. */
public abstract class DefectoMntoAbs {

    private List<Defecto> lista;

    public abstract List<Defecto> crearListaDefectos() throws Exception;

    protected abstract void saca(Defecto d) throws Exception;

    public List<Defecto> getListaDefectos() throws Exception {
        // A null from crearListaDefectos is not kept, so the next call builds the list again.
        if (lista == null) {
            lista = crearListaDefectos();
        }
        return lista;
    }

    public void quita(Defecto d) throws Exception {
        saca(d);
    }

    protected void reset() {
        lista = null;
    }
}
