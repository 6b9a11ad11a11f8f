/* Stand-in for the record of FIT08C, an inspection's first observations and second-phase data (the maker's generated record class). */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

/**
 * rit08c_01 the inspection number; rit08c_obser the observations' first 150 characters; of a
 * second phase, rit08c_ant_fecha the first phase's date, rit08c_otrainsp and rit08c_otraesta its
 * inspection number and station.
 */
public class Bit08c extends Registro {

    public Bit08c() {
        super("rit08c_01 9(9)", "rit08c_obser X(150)", "rit08c_ant_fecha F", "rit08c_otrainsp 9(9)", "rit08c_otraesta X(4)");
    }

    public void setRit08c_01(BigDecimal v) { pon("rit08c_01", v); }
    public BigDecimal getRit08c_otrainsp() { return getNumero("rit08c_otrainsp"); }
    public String getRit08c_otraesta() { return getTexto("rit08c_otraesta"); }
}
