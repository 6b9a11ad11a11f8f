/*
 * Stand-in for the station's file FIT21 (the maker's generated file class), keyed by inspection
 * type.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.math.BigDecimal;

public class FIT21 extends ArchivoIndexado<Bit21> {

    public FIT21(File dir) {
        super(dir, new Bit21(), "rit21_1");
    }

    public Bit21 getBit21() { return buffer(); }
    public String getRIT21_1() { return buffer().getTexto("rit21_1"); }
    public void setRIT21_1(String v) { buffer().pon("rit21_1", v); }
    public BigDecimal getRIT21_1_1() { return buffer().getNumero("rit21_1_1"); }
    public String getRIT21_2() { return buffer().getTexto("rit21_2"); }
    public String getRIT21_3() { return buffer().getTexto("rit21_3"); }
}
