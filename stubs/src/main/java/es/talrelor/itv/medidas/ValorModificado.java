/* Stand-in for the maker's correction table bean (domain library). */
package es.talrelor.itv.medidas;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ValorModificado {
    /** Date and word of the correction record. */
    public static class Clave {
        private Date fecha;
        private String palabra;

        public void setFecha(Date fecha) { this.fecha = fecha; }
        public String getPalabra() { return palabra; }
        public void setPalabra(String palabra) { this.palabra = palabra; }
    }

    private final Clave key = new Clave();
    private String descripcion;
    private final List<Rango> rangos = new ArrayList<>();

    public Clave getKey() { return key; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public List<Rango> getRangos() { return rangos; }
}
