/*
 * Stand-in for the record of FITMMID, the defect codes each menu shows (the maker's generated
 * record class): menu and code in five parts.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

public class Bitmmid extends Registro {

    public Bitmmid() {
        super("ritmmid_mu 9(3)", "ritmmid_1_1 X(2)", "ritmmid_1_2 X(2)", "ritmmid_1_3 X(2)",
                "ritmmid_1_4 X(2)", "ritmmid_1_5 X(2)", "ritmmid_cla = ritmmid_1_1..ritmmid_1_5",
                "ritmmid_01 = ritmmid_mu..ritmmid_1_5");
    }

    public BigDecimal getRitmmid_mu() { return getNumero("ritmmid_mu"); }
    public void setRitmmid_mu(BigDecimal v) { pon("ritmmid_mu", v); }
    public String getRitmmid_cla() { return getTexto("ritmmid_cla"); }
    public void setRitmmid_cla(String v) { pon("ritmmid_cla", v); }
    public void setRitmmid_1_1(String v) { pon("ritmmid_1_1", v); }
    public void setRitmmid_1_2(String v) { pon("ritmmid_1_2", v); }
    public void setRitmmid_1_3(String v) { pon("ritmmid_1_3", v); }
}
