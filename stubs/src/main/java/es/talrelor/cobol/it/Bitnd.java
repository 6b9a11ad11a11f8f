/*
 * Stand-in for the record of FITND, the defects found in an inspection (the maker's generated
 * record class): inspection, defect code, rating L/G/C, line, inspector.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

public class Bitnd extends Registro {

    public Bitnd() {
        super("ritnd_01_01 9(9)", "ritnd_01_02 X(10)", "ritnd_01 = ritnd_01_01..ritnd_01_02", "ritnd_02 X(1)",
                "ritnd_lin 9(2)", "ritnd_ins X(3)");
    }

    public BigDecimal getRitnd_01_01() { return getNumero("ritnd_01_01"); }
    public void setRitnd_01_01(BigDecimal v) { pon("ritnd_01_01", v); }
    public String getRitnd_01_02() { return getTexto("ritnd_01_02"); }
    public void setRitnd_01_02(String v) { pon("ritnd_01_02", v); }
    public String getRitnd_02() { return getTexto("ritnd_02"); }
    public void setRitnd_02(String v) { pon("ritnd_02", v); }
    public void setRitnd_lin(BigDecimal v) { pon("ritnd_lin", v); }
    public String getRitnd_ins() { return getTexto("ritnd_ins"); }
    public void setRitnd_ins(String v) { pon("ritnd_ins", v); }
}
