/* Stand-in for the types of a vehicle's documents (the maker's reforms library). */
package es.talrelor.reformas.tipos;

/** Each type's code is its number: D3 is "3". */
public enum TipoDocumento {
    D0("Documento"), D1("Ficha técnica"), D2("Permiso de circulación"), D3("Proyecto técnico"),
    D4("Certificado de dirección final de obra"), D5("Informe de conformidad"), D6("Certificado del taller");

    private final String nombre;

    TipoDocumento(String nombre) {
        this.nombre = nombre;
    }

    public String getCodigo() {
        return name().substring(1);
    }

    public String getNombre() {
        return nombre;
    }

    /** The type whose code is clave, or null. */
    public TipoDocumento getPorClave(Integer clave) {
        for (TipoDocumento t : values()) {
            if (t.getCodigo().equals(String.valueOf(clave))) {
                return t;
            }
        }
        return null;
    }
}
