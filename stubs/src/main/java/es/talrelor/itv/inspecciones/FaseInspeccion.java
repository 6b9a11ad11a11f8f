/* Stand-in for one inspector's phase of an inspection (the maker's domain library). */
package es.talrelor.itv.inspecciones;

import java.util.Date;

public class FaseInspeccion {

    private String inspector;
    private Integer menu;
    private Date fin;

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public Integer getMenu() {
        return menu;
    }

    public void setMenu(Integer menu) {
        this.menu = menu;
    }

    public Date getFin() {
        return fin;
    }

    public void setFin(Date fin) {
        this.fin = fin;
    }
}
