/* Stand-in for the record of a print of an inspection (the maker's domain library). */
package es.talrelor.itv.inspecciones;

public class ImpresionInspeccion {

    private Inspeccion inspeccion;
    private String observacion, inspector;
    private boolean impresion;

    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setImpresion(boolean impresion) {
        this.impresion = impresion;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }
}
