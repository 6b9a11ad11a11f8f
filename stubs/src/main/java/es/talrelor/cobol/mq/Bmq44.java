/*
 * Stand-in for the record of FMQ44, an inspection's measures (the maker's generated record class):
 * inspection and word (the key), machine, element type, value, box correction, series, blank-serie
 * flag, inspector, line.
 */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

public class Bmq44 extends Registro {

    public Bmq44() {
        super("rmq44_01_01 9(9)", "rmq44_01_04 X(6)", "rmq44_01 = rmq44_01_01..rmq44_01_04",
                "rmq44_01_02 X(6)", "rmq44_01_03 9(2)", "rmq44_val S9(7)V9(3)", "rmq44_box S9(3)V9(2)",
                "rmq44_serie X(20)", "rmq44_serie_gas X(20)", "rmq44_serblan X(1)", "rmq44_insp X(3)",
                "rmq44_local X(2)");
    }

    public String getRmq44_01() { return getTexto("rmq44_01"); }
    public BigDecimal getRmq44_01_01() { return getNumero("rmq44_01_01"); }
    public void setRmq44_01_01(BigDecimal v) { pon("rmq44_01_01", v); }
    public String getRmq44_01_04() { return getTexto("rmq44_01_04"); }
    public void setRmq44_01_04(String v) { pon("rmq44_01_04", v); }
    public void setRmq44_01_02(String v) { pon("rmq44_01_02", v); }
    public void setRmq44_01_03(BigDecimal v) { pon("rmq44_01_03", v); }
    public BigDecimal getRmq44_val() { return getNumero("rmq44_val"); }
    public void setRmq44_val(BigDecimal v) { pon("rmq44_val", v); }
    public BigDecimal getRmq44_box() { return getNumero("rmq44_box"); }
    public void setRmq44_box(BigDecimal v) { pon("rmq44_box", v); }
    public String getRmq44_serie() { return getTexto("rmq44_serie"); }
    public void setRmq44_serie(String v) { pon("rmq44_serie", v); }
    public String getRmq44_serie_gas() { return getTexto("rmq44_serie_gas"); }
    public void setRmq44_serie_gas(String v) { pon("rmq44_serie_gas", v); }
    public String getRmq44_serblan() { return getTexto("rmq44_serblan"); }
    public void setRmq44_serblan(String v) { pon("rmq44_serblan", v); }
    public String getRmq44_insp() { return getTexto("rmq44_insp"); }
    public void setRmq44_insp(String v) { pon("rmq44_insp", v); }
    public void setRmq44_local(String v) { pon("rmq44_local", v); }
}
