/*
 * Stand-in for the record of FITNDP, the positions of the defects found (the maker's generated
 * record class): inspection, defect code, positions.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

public class Bitndp extends Registro {

    public Bitndp() {
        super("ritndp_01_01 9(9)", "ritndp_01_02 X(10)", "ritndp_01_03 X(32)",
                "ritndp_01 = ritndp_01_01..ritndp_01_03");
    }

    public void setRitndp_01_01(BigDecimal v) { pon("ritndp_01_01", v); }
    public void setRitndp_01(String v) { pon("ritndp_01", v); }
}
