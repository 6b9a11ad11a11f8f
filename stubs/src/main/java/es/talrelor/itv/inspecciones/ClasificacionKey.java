/* Stand-in for the key of a vehicle classification (the maker's domain library). */
package es.talrelor.itv.inspecciones;

/** The group (construction) and the sub-group (use) of the classification. */
public class ClasificacionKey {

    private Integer gru, subgru;

    public Integer getGru() {
        return gru;
    }

    public void setGru(Integer gru) {
        this.gru = gru;
    }

    public Integer getSubgru() {
        return subgru;
    }

    public void setSubgru(Integer subgru) {
        this.subgru = subgru;
    }
}
