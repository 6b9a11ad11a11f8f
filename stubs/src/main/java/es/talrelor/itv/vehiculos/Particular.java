/* Stand-in for a particular condition of a vehicle (the maker's domain library). */
package es.talrelor.itv.vehiculos;

public class Particular {

    private Short id;
    private String descripcion;

    public Short getId() {
        return id;
    }

    public void setId(Short id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
