/* Stand-in for the record of FIT08J, an inspection's EOBD data (the maker's generated record class). */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

/** rit08j_01 the inspection number; rit08j_bas the frame number read through EOBD. */
public class Bit08j extends Registro {

    public Bit08j() {
        super("rit08j_01 9(9)", "rit08j_bas X(17)");
    }

    public void setRit08j_01(BigDecimal v) { pon("rit08j_01", v); }
    public void setRit08j_bas(String v) { pon("rit08j_bas", v); }
}
