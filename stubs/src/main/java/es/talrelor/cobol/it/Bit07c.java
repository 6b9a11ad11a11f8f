/* Stand-in for the record of FIT07C, a vehicle's noise data (the maker's generated record class). */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

/** rit07c_mat the plate; rit07c_dba the noise limit in dB(A); rit07c_rpm its reference rpm. */
public class Bit07c extends Registro {

    public Bit07c() {
        super("rit07c_mat X(12)", "rit07c_dba 9(3)V9(1)", "rit07c_rpm 9(5)");
    }

    public void setRit07c_mat(String v) { pon("rit07c_mat", v); }
    public BigDecimal getRit07c_dba() { return getNumero("rit07c_dba"); }
    public BigDecimal getRit07c_rpm() { return getNumero("rit07c_rpm"); }
}
