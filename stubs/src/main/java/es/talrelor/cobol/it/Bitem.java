/*
 * Stand-in for the record of FITEM, the station's staff (the maker's generated record class):
 * code, name, kind, dates, document, contract, password, flags and allowed menus.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;
import java.util.Date;

public class Bitem extends Registro {

    public Bitem() {
        super("ritem_1 X(3)", "ritem_2 X(40)", "ritem_3 X(1)", "ritem_4 F", "ritem_5 F", "ritem_6 X(12)",
                "ritem_7 9(2)", "ritem_8 9(2)", "ritem_8_cacho 9(1)", "ritem_clave X(10)", "ritem_turno X(1)",
                "ritem_firmante X(1)", "ritem_super X(1)", "ritem_tarjeta X(1)", "ritem_mp_cod 9(3)*10");
    }

    public String getRitem_1() { return getTexto("ritem_1"); }
    public void setRitem_1(String v) { pon("ritem_1", v); }
    public String getRitem_2() { return getTexto("ritem_2"); }
    public String getRitem_3() { return getTexto("ritem_3"); }
    public Date getRitem_4() { return getFecha("ritem_4"); }
    public Date getRitem_5() { return getFecha("ritem_5"); }
    public String getRitem_6() { return getTexto("ritem_6"); }
    public BigDecimal getRitem_7() { return getNumero("ritem_7"); }
    public BigDecimal getRitem_8() { return getNumero("ritem_8"); }
    public BigDecimal getRitem_8_cacho() { return getNumero("ritem_8_cacho"); }
    public String getRitem_clave() { return getTexto("ritem_clave"); }
    public String getRitem_turno() { return getTexto("ritem_turno"); }
    public String getRitem_firmante() { return getTexto("ritem_firmante"); }
    public String getRitem_super() { return getTexto("ritem_super"); }
    public String getRitem_tarjeta() { return getTexto("ritem_tarjeta"); }
    public BigDecimal getRitem_mp_cod(int i) { return getNumero("ritem_mp_cod", i); }
}
