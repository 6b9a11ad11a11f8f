/* Stand-in for the record of the inspections file FIT08 (the maker's generated record class). */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

/**
 * rit08_01_01 the inspection number; rit08_02 the vehicle's plate (FIT07's key); rit08_04 the
 * inspection date; rit08_05 the inspection type ("020"); rit08_06 the phase (1 first, 2 second);
 * rit08_11 the result (2 minor, 3 serious, 4 very serious defects); rit08_20 the next
 * inspection's date; rit08_21 the second phase's limit; the station's loader adds the line,
 * the report number, the category, the classification, the defect series, the kilometres and
 * the without-kilometres flag ("S").
 */
public class Bit08 extends Registro {

    public Bit08() {
        super("rit08_01_01 9(9)", "rit08_02 X(12)", "rit08_04 F", "rit08_05 9(3)", "rit08_06 9(1)", "rit08_11 9(1)",
                "rit08_20 F", "rit08_21 F", "rit08_linea 9(2)", "rit08_informe 9(9)", "rit08_cat X(4)", "rit08_cla X(4)",
                "rit08_serie X(2)", "rit08_km 9(7)", "rit08_sinkm X(1)");
    }

    public BigDecimal getRit08_06() { return getNumero("rit08_06"); }
    public BigDecimal getRit08_11() { return getNumero("rit08_11"); }
    public void setRit08_11(BigDecimal v) { pon("rit08_11", v); }
}
