/* Stand-in for the maker's machine correction bean (domain library). */
package es.talrelor.itv.medidas;

import java.util.ArrayList;
import java.util.List;

/** The corrections of one machine for one word (id), one range a slot. */
public class Correccion {
    private String id;
    private final List<Rango> rangos = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public List<Rango> getRangos() { return rangos; }
}
