/*
 * Stand-in for the station's file FMQ06 (the maker's generated file class), keyed by date, machine
 * and word.
 */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.util.Date;

public class FMQ06 extends ArchivoIndexado<Bmq06> {

    public FMQ06(File dir) {
        super(dir, new Bmq06(), "rmq06_01");
    }

    public Bmq06 getBmq06() { return buffer(); }
    public Date getRMQ06_FEC() { return buffer().getFecha("rmq06_fec"); }
    public void setRMQ06_FEC(Date v) { buffer().pon("rmq06_fec", v); }
    public String getRMQ06_MAQ() { return buffer().getTexto("rmq06_maq"); }
    public void setRMQ06_MAQ(String v) { buffer().pon("rmq06_maq", v); }
    public String getRMQ06_PAL() { return buffer().getTexto("rmq06_pal"); }
}
