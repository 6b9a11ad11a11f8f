/* Stand-in for the station's entity (the maker's domain library). */
package es.talrelor.itv.sociales;

public class Entidad {

    private String codigo;

    /** The station code; its first two digits are the province. */
    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}
