/*
 * Stand-in for the record of FITDAM, the rules for suggesting a defect by classification (the
 * maker's generated record class): rule (F date, Pnn particular condition), dates, optional flag.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.util.Date;

public class Bitdam extends Registro {

    public Bitdam() {
        super("ritdam_grsg X(4)", "ritdam_1_1 X(2)", "ritdam_1_2 X(2)", "ritdam_1_3 X(2)", "ritdam_1_4 X(2)",
                "ritdam_1_5 X(2)", "ritdam_01 = ritdam_grsg..ritdam_1_5", "ritdam_cual X(3)", "ritdam_fecini F",
                "ritdam_fecfin F", "ritdam_opsn X(1)");
    }

    public void setRitdam_grsg(String v) { pon("ritdam_grsg", v); }
    public void setRitdam_1_1(String v) { pon("ritdam_1_1", v); }
    public void setRitdam_1_2(String v) { pon("ritdam_1_2", v); }
    public void setRitdam_1_3(String v) { pon("ritdam_1_3", v); }
    public void setRitdam_1_4(String v) { pon("ritdam_1_4", v); }
    public void setRitdam_1_5(String v) { pon("ritdam_1_5", v); }
    public String getRitdam_cual() { return getTexto("ritdam_cual"); }
    public Date getRitdam_fecini() { return getFecha("ritdam_fecini"); }
    public void setRitdam_fecini(Date v) { pon("ritdam_fecini", v); }
    public Date getRitdam_fecfin() { return getFecha("ritdam_fecfin"); }
    public void setRitdam_fecfin(Date v) { pon("ritdam_fecfin", v); }
    public String getRitdam_opsn() { return getTexto("ritdam_opsn"); }
}
