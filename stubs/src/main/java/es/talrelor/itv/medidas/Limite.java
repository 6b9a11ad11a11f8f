/* Stand-in for the maker's measure limit bean (domain library). */
package es.talrelor.itv.medidas;

/** The definition of a word as the current inspection applies it. */
public class Limite extends TipoMedida {
    private String id;

    public void setId(String id) { this.id = id; }
}
