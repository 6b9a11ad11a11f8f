/* Stand-in for the inspection type bean (the maker's domain library). */
package es.talrelor.itv.inspecciones;

public class TipoInspeccion {

    private String codigo;
    private boolean periodica;

    /** Three digits with leading zeros, e.g. "013". */
    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public boolean isPeriodica() {
        return periodica;
    }

    public void setPeriodica(boolean periodica) {
        this.periodica = periodica;
    }
}
