package es.talrelor.itv.tactil4;

import es.talrelor.itv.inspecciones.DefectoMirable;
import es.talrelor.itv.inspecciones.TipoDefecto;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the marks a screen makes on the defect tree until guardar writes them. A code has two
 * characters a level: the series "01" is level 1, "0106" level 2, "010601" level 3. A marked
 * defect is written as looked at down to the level nivelDeMarcar allows; a found one is also
 * written whole as a defect.
 */
public abstract class DefectoMirableAbs {

    private final List<DefectoMirable> mirados = new ArrayList<>();
    private final List<DefectoMirable> encontrados = new ArrayList<>();

    protected abstract List<DefectoMirable> cargaLosHijosDe(String codigo) throws Exception;

    protected abstract void grabando(DefectoMirable dm) throws Exception;

    protected abstract void genera(DefectoMirable dm) throws Exception;

    protected abstract Integer nivelDeMarcar() throws Exception;

    /** An empty code gives the root, the inspection's defect series. */
    public List<DefectoMirable> getHijos(String codigo) throws Exception {
        return cargaLosHijosDe(codigo);
    }

    public void marcar(DefectoMirable dm, boolean encontrado) throws Exception {
        String codigo = dm.getTipoDefecto().getId().getStr().trim();
        DefectoMirable mirado = dm;
        if (codigo.length() > nivelDeMarcar() * 2) {
            mirado = new DefectoMirable();
            mirado.setTipoDefecto(new TipoDefecto());
            mirado.getTipoDefecto().getId().setStr(codigo.substring(0, nivelDeMarcar() * 2));
        }
        dm.setMirado(true);
        mirados.add(mirado);
        if (encontrado) {
            encontrados.add(dm);
        }
    }

    public void guardar() throws Exception {
        for (DefectoMirable dm : mirados) {
            grabando(dm);
        }
        for (DefectoMirable dm : encontrados) {
            genera(dm);
        }
        mirados.clear();
        encontrados.clear();
    }
}
