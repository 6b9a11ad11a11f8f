/* Stand-in for a defect of the tree to look at (the maker's domain library). */
package es.talrelor.itv.inspecciones;

public class DefectoMirable {

    private TipoDefecto tipoDefecto;
    private Boolean mirado = false;

    public TipoDefecto getTipoDefecto() {
        return tipoDefecto;
    }

    public void setTipoDefecto(TipoDefecto tipoDefecto) {
        this.tipoDefecto = tipoDefecto;
    }

    public Boolean getMirado() {
        return mirado;
    }

    public void setMirado(Boolean mirado) {
        this.mirado = mirado;
    }
}
