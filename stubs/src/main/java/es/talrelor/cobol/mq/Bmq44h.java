/*
 * Stand-in for the record of FMQ44H, the measures' observations (the maker's generated record
 * class): inspection, word, order, date, time, previous value, text, inspectors, visible flag.
 */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;
import java.util.Date;

public class Bmq44h extends Registro {

    public Bmq44h() {
        super("rmq44h_01_01 9(9)", "rmq44h_01_02 X(6)", "rmq44h_01_03 9(3)",
                "rmq44h_01 = rmq44h_01_01..rmq44h_01_03", "rmq44h_04 F", "rmq44h_05_01 9(2)",
                "rmq44h_05_02 9(2)", "rmq44h_05_03 9(2)", "rmq44h_05 = rmq44h_05_01..rmq44h_05_03",
                "rmq44h_06 S9(7)V9(3)", "rmq44h_07 X(60)", "rmq44h_insp X(3)", "rmq44h_insp_act X(3)",
                "rmq44h_vis X(1)");
    }

    public void setRmq44h_01(String v) { pon("rmq44h_01", v); }
    public BigDecimal getRmq44h_01_01() { return getNumero("rmq44h_01_01"); }
    public void setRmq44h_01_01(BigDecimal v) { pon("rmq44h_01_01", v); }
    public String getRmq44h_01_02() { return getTexto("rmq44h_01_02"); }
    public void setRmq44h_01_02(String v) { pon("rmq44h_01_02", v); }
    public BigDecimal getRmq44h_01_03() { return getNumero("rmq44h_01_03"); }
    public void setRmq44h_01_03(BigDecimal v) { pon("rmq44h_01_03", v); }
    public Date getRmq44h_04() { return getFecha("rmq44h_04"); }
    public void setRmq44h_04(Date v) { pon("rmq44h_04", v); }
    public void setRmq44h_05(String v) { pon("rmq44h_05", v); }
    public BigDecimal getRmq44h_05_01() { return getNumero("rmq44h_05_01"); }
    public BigDecimal getRmq44h_05_02() { return getNumero("rmq44h_05_02"); }
    public BigDecimal getRmq44h_05_03() { return getNumero("rmq44h_05_03"); }
    public BigDecimal getRmq44h_06() { return getNumero("rmq44h_06"); }
    public void setRmq44h_06(BigDecimal v) { pon("rmq44h_06", v); }
    public String getRmq44h_07() { return getTexto("rmq44h_07"); }
    public void setRmq44h_07(String v) { pon("rmq44h_07", v); }
    public String getRmq44h_insp() { return getTexto("rmq44h_insp"); }
    public void setRmq44h_insp(String v) { pon("rmq44h_insp", v); }
    public String getRmq44h_insp_act() { return getTexto("rmq44h_insp_act"); }
    public void setRmq44h_insp_act(String v) { pon("rmq44h_insp_act", v); }
    public String getRmq44h_vis() { return getTexto("rmq44h_vis"); }
}
