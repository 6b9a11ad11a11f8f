package es.talrelor.itv.tactil4;

import es.talrelor.itv.inspecciones.DefectoMirable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the marks a screen makes on the defect tree until guardar writes them: each marked defect
 * as looked at, and the found ones as defects too.
 */
public abstract class DefectoMirableAbs {

    private final Map<DefectoMirable, Boolean> marcados = new LinkedHashMap<>();

    protected abstract List<DefectoMirable> cargaLosHijosDe(String codigo) throws Exception;

    protected abstract void grabando(DefectoMirable dm) throws Exception;

    protected abstract void genera(DefectoMirable dm) throws Exception;

    protected abstract Integer nivelDeMarcar() throws Exception;

    /** An empty code gives the root, the inspection's defect series. */
    public List<DefectoMirable> getHijos(String codigo) throws Exception {
        return cargaLosHijosDe(codigo);
    }

    /**
     * Marks dm as looked at, and as found when encontrado. The level is 0 for a series code and
     * one more for every two characters ("011003" is 2); a level above nivelDeMarcar is not
     * marked and gives false.
     */
    public boolean marcar(DefectoMirable dm, boolean encontrado) throws Exception {
        if (dm.getTipoDefecto().getId().getStr().trim().length() / 2 - 1 > nivelDeMarcar()) {
            return false;
        }
        dm.setMirado(true);
        marcados.merge(dm, encontrado, Boolean::logicalOr);
        return true;
    }

    public void guardar() throws Exception {
        for (Map.Entry<DefectoMirable, Boolean> e : marcados.entrySet()) {
            grabando(e.getKey());
            if (e.getValue()) {
                genera(e.getKey());
            }
        }
        marcados.clear();
    }
}
