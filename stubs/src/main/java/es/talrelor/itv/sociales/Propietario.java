/* Stand-in for the vehicle owner bean (the maker's domain library). */
package es.talrelor.itv.sociales;

public class Propietario {

    private String codigo, razonSocial;

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }
}
