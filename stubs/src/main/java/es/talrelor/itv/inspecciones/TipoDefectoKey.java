/* Stand-in for the key of a defect type (the maker's domain library). */
package es.talrelor.itv.inspecciones;

/** The defect code: the series and then 2-character parts, e.g. "01050202". */
public class TipoDefectoKey {

    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
