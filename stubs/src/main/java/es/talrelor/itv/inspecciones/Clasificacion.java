/* Stand-in for the vehicle classification of an inspection (the maker's domain library). */
package es.talrelor.itv.inspecciones;

public class Clasificacion {

    private final ClasificacionKey id = new ClasificacionKey();

    public ClasificacionKey getId() {
        return id;
    }

    /** Two digits of group and two of sub-group: group 4, sub-group 0 give "0400". */
    public String getCodigo() {
        return String.format("%02d%02d", id.getGru(), id.getSubgru());
    }

    /** Takes the group from the first two digits and the sub-group from the next two. */
    public void setCodigo(String codigo) {
        id.setGru(Integer.valueOf(codigo.trim().substring(0, 2)));
        id.setSubgru(Integer.valueOf(codigo.trim().substring(2, 4)));
    }
}
