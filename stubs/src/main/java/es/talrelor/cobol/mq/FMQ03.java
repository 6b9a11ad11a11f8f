/*
 * Stand-in for the station's file FMQ03 (the maker's generated file class), keyed by kind and
 * word.
 */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.math.BigDecimal;

public class FMQ03 extends ArchivoIndexado<Bmq03> {

    public FMQ03(File dir) {
        super(dir, new Bmq03(), "rmq03_01");
    }

    public Bmq03 getBmq03() { return buffer(); }
    public String getRMQ03_01_02() { return buffer().getTexto("rmq03_01_02"); }
    public String getRMQ03_ND() { return buffer().getTexto("rmq03_nd"); }
    public BigDecimal getRMQ03_03_01() { return buffer().getNumero("rmq03_03_01"); }
    public BigDecimal getRMQ03_03_02() { return buffer().getNumero("rmq03_03_02"); }
    public BigDecimal getRMQ03_04_01() { return buffer().getNumero("rmq03_04_01"); }
    public BigDecimal getRMQ03_04_02() { return buffer().getNumero("rmq03_04_02"); }
    public BigDecimal getRMQ03_05_01() { return buffer().getNumero("rmq03_05_01"); }
    public BigDecimal getRMQ03_05_02() { return buffer().getNumero("rmq03_05_02"); }
}
