/*
 * Stand-in for the record of FITMMI, the inspectors' menus (the maker's generated record class):
 * menu, description, closing type and flags.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

public class Bitmmi extends Registro {

    public Bitmmi() {
        super("ritmmi_01_01 9(3)", "ritmmi_02 X(30)", "ritmmi_tc 9(1)", "ritmmi_su 9(1)",
                "ritmmi_multiple X(1)", "ritmmi_op 9(1)", "ritmmi_ci 9(1)", "ritmmi_todoop X(1)");
    }

    public BigDecimal getRitmmi_01_01() { return getNumero("ritmmi_01_01"); }
    public void setRitmmi_01_01(BigDecimal v) { pon("ritmmi_01_01", v); }
    public String getRitmmi_02() { return getTexto("ritmmi_02"); }
    public BigDecimal getRitmmi_tc() { return getNumero("ritmmi_tc"); }
    public BigDecimal getRitmmi_su() { return getNumero("ritmmi_su"); }
    public String getRitmmi_multiple() { return getTexto("ritmmi_multiple"); }
    public BigDecimal getRitmmi_op() { return getNumero("ritmmi_op"); }
    public BigDecimal getRitmmi_ci() { return getNumero("ritmmi_ci"); }
    public String getRitmmi_todoop() { return getTexto("ritmmi_todoop"); }
}
