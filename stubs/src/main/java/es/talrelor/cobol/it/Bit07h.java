/* Stand-in for the record of FIT07H, a vehicle's ATP/ADR dates and tyre pressures (the maker's generated record class). */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

/** rit07h_mat the plate; rit07h_pr_i and rit07h_pr_f the four initial and final pressures. */
public class Bit07h extends Registro {

    public Bit07h() {
        super("rit07h_mat X(12)", "rit07h_fecha_atp F", "rit07h_fecha_adr F", "rit07h_pr_i 9(2)V9(2)*4", "rit07h_pr_f 9(2)V9(2)*4");
    }

    public void setRit07h_mat(String v) { pon("rit07h_mat", v); }
    public BigDecimal getRit07h_pr_i(int i) { return getNumero("rit07h_pr_i", i); }
    public BigDecimal getRit07h_pr_f(int i) { return getNumero("rit07h_pr_f", i); }
}
