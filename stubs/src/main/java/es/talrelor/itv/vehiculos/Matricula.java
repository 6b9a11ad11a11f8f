/* Stand-in for a vehicle's plate (the maker's domain library). */
package es.talrelor.itv.vehiculos;

/**
 * The COBOL form is the plate in capitals with no separators ("1234BCD", "M1234AB"); the human
 * form puts a '-' between its groups of letters and digits ("1234-BCD", "M-1234-AB").
 */
public class Matricula {

    private String cobolstr = "";

    public String getCobolstr() {
        return cobolstr;
    }

    public void setCobolstr(String cobolstr) {
        this.cobolstr = cobolstr == null ? "" : cobolstr.toUpperCase().replaceAll("[^A-Z0-9]", "");
    }

    public String getHumanstr() {
        return cobolstr.replaceAll("(?<=[A-Z])(?=[0-9])|(?<=[0-9])(?=[A-Z])", "-");
    }

    public void setHumanstr(String humanstr) {
        setCobolstr(humanstr);
    }
}
