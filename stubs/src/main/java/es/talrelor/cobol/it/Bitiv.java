/*
 * Stand-in for the record of FITIV, the inspections in progress (the maker's generated record
 * class): inspection and state.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

public class Bitiv extends Registro {

    public Bitiv() {
        super("ritiv_01_01 9(9)", "ritiv_estado 9(1)");
    }

    public void setRitiv_01_01(BigDecimal v) { pon("ritiv_01_01", v); }
    public void setRitiv_estado(BigDecimal v) { pon("ritiv_estado", v); }
}
