/* Stand-in for the key of a found defect (the maker's domain library). */
package es.talrelor.itv.inspecciones;

/** The inspection number and the defect code, as in the FITND key. */
public class DefectoKey {

    private long numeroInspeccion;
    private TipoDefectoKey tipoDefectoKey = new TipoDefectoKey();

    public void setNumeroInspeccion(long numeroInspeccion) {
        this.numeroInspeccion = numeroInspeccion;
    }

    public TipoDefectoKey getTipoDefectoKey() {
        return tipoDefectoKey;
    }
}
