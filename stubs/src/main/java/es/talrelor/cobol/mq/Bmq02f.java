/*
 * Stand-in for the record of FMQ02F, the measuring machines (the maker's generated record class):
 * id, element type (31 pressure sensor), line, serie, machine type, description, order.
 */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

public class Bmq02f extends Registro {

    public Bmq02f() {
        super("rmq02_01 X(6)", "rmq02_02 9(2)", "rmq02_04 9(2)", "rmq02_05 X(20)", "rmq02_08 X(2)",
                "rmq02_des X(30)", "rmq02_orden 9(2)");
    }

    public String getRmq02_01() { return getTexto("rmq02_01"); }
    public BigDecimal getRmq02_02() { return getNumero("rmq02_02"); }
    public BigDecimal getRmq02_04() { return getNumero("rmq02_04"); }
    public String getRmq02_05() { return getTexto("rmq02_05"); }
    public String getRmq02_08() { return getTexto("rmq02_08"); }
    public String getRmq02_des() { return getTexto("rmq02_des"); }
    public BigDecimal getRmq02_orden() { return getNumero("rmq02_orden"); }
}
