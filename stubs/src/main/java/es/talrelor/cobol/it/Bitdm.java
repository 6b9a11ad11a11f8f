/*
 * Stand-in for the record of FITDM, the defect codes looked at in an inspection (the maker's
 * generated record class): inspection, code in three parts, date, time, and four slots of
 * inspector, line and menu.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;
import java.util.Date;

public class Bitdm extends Registro {

    public Bitdm() {
        super("ritdm_1_0 9(9)", "ritdm_1_1 X(2)", "ritdm_1_2 X(2)", "ritdm_1_3 X(2)",
                "ritdm_1 = ritdm_1_0..ritdm_1_3", "ritdm_cf = ritdm_1_1..ritdm_1_3", "ritdm_2_f F",
                "ritdm_3_h 9(6)", "ritdm_4 X(3)*4", "ritdm_5 9(2)*4", "ritdm_mu 9(3)*4");
    }

    public void setRitdm_1_0(BigDecimal v) { pon("ritdm_1_0", v); }
    public void setRitdm_1_1(String v) { pon("ritdm_1_1", v); }
    public void setRitdm_1_2(String v) { pon("ritdm_1_2", v); }
    public void setRitdm_1_3(String v) { pon("ritdm_1_3", v); }
    public void setRitdm_cf(String v) { pon("ritdm_cf", v); }
    public void setRitdm_2_f(Date v) { pon("ritdm_2_f", v); }
    public void setRitdm_3_h(BigDecimal v) { pon("ritdm_3_h", v); }
    public String getRitdm_4(int i) { return getTexto("ritdm_4", i); }
    public void setRitdm_4(String v, int i) { pon("ritdm_4", i, v); }
    public void setRitdm_5(BigDecimal v, int i) { pon("ritdm_5", i, v); }
    public BigDecimal getRitdm_mu(int i) { return getNumero("ritdm_mu", i); }
    public void setRitdm_mu(BigDecimal v, int i) { pon("ritdm_mu", i, v); }
}
