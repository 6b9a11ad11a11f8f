/*
 * Stand-in for the record of FMQ06, the machines' corrections (the maker's generated record
 * class): date, machine, word, description and ten ranges.
 */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

public class Bmq06 extends Registro {

    public Bmq06() {
        super("rmq06_fec F", "rmq06_maq X(6)", "rmq06_pal X(6)", "rmq06_01 = rmq06_fec..rmq06_pal",
                "rmq06_des X(30)", "rmq06_min S9(6)V9(3)*10", "rmq06_max S9(6)V9(3)*10",
                "rmq06_val S9(6)V9(3)*10");
    }

    public String getRmq06_pal() { return getTexto("rmq06_pal"); }
    public String getRmq06_des() { return getTexto("rmq06_des"); }
    public BigDecimal getRmq06_min(int i) { return getNumero("rmq06_min", i); }
    public BigDecimal getRmq06_max(int i) { return getNumero("rmq06_max", i); }
    public BigDecimal getRmq06_val(int i) { return getNumero("rmq06_val", i); }
}
