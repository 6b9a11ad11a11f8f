/* Stand-in for the found-defect bean (the maker's domain library). */
package es.talrelor.itv.inspecciones;

public class Defecto {

    private final DefectoKey id = new DefectoKey();
    private TipoDefecto tipoDefecto = new TipoDefecto();
    private TipoCalificacion calificacion;

    public DefectoKey getId() {
        return id;
    }

    public TipoDefecto getTipoDefecto() {
        return tipoDefecto;
    }

    public void setTipoDefecto(TipoDefecto tipoDefecto) {
        this.tipoDefecto = tipoDefecto;
    }

    public TipoCalificacion getCalificacion() {
        return calificacion;
    }

    public void setCalificacion(TipoCalificacion calificacion) {
        this.calificacion = calificacion;
    }
}
