/* Stand-in for the record of the defect catalogue FIT04 (the maker's generated record class). */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;
import java.util.Date;

/**
 * rit04_1: the defect code, five parts of two characters (series, chapter, defect, ...);
 * rit04_2 description; rit04_3 "1" where the minor, serious, very serious rating is allowed;
 * rit04_4 and rit04_5 the vehicle groups ("03") where it applies and is optional; rit04_def 1
 * to leave it out for every group; rit04_pos the position tables.
 */
public class Bit04 extends Registro {

    public Bit04() {
        super("rit04_1_1 X(2)", "rit04_1_2 X(2)", "rit04_1_3 X(2)", "rit04_1_4 X(2)", "rit04_1_5 X(2)",
                "rit04_1 = rit04_1_1..rit04_1_5", "rit04_2 X(80)", "rit04_3 X(1)*3", "rit04_4 X(2)*50",
                "rit04_5 X(2)*50", "rit04_fechaini F", "rit04_fechafin F", "rit04_def 9(1)", "rit04_pos 9(2)*16");
    }

    public String getRit04_1() { return getTexto("rit04_1"); }
    public void setRit04_1(String v) { pon("rit04_1", v); }
    public String getRit04_1_1() { return getTexto("rit04_1_1"); }
    public void setRit04_1_1(String v) { pon("rit04_1_1", v); }
    public String getRit04_1_2() { return getTexto("rit04_1_2"); }
    public String getRit04_1_3() { return getTexto("rit04_1_3"); }
    public String getRit04_1_4() { return getTexto("rit04_1_4"); }
    public String getRit04_1_5() { return getTexto("rit04_1_5"); }
    public String getRit04_2() { return getTexto("rit04_2"); }
    public String getRit04_3(int i) { return getTexto("rit04_3", i); }
    public String getRit04_4(int i) { return getTexto("rit04_4", i); }
    public String getRit04_5(int i) { return getTexto("rit04_5", i); }
    public Date getRit04_fechaini() { return getFecha("rit04_fechaini"); }
    public Date getRit04_fechafin() { return getFecha("rit04_fechafin"); }
    public BigDecimal getRit04_def() { return getNumero("rit04_def"); }
    public BigDecimal getRit04_pos(int i) { return getNumero("rit04_pos", i); }
}
