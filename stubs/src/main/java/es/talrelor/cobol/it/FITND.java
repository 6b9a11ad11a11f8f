/*
 * Stand-in for the station's file FITND (the maker's generated file class), keyed by inspection
 * and defect code.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.math.BigDecimal;

public class FITND extends ArchivoIndexado<Bitnd> implements InterFitnd {

    public FITND(File dir) {
        super(dir, new Bitnd(), "ritnd_01");
    }

    public Bitnd getBitnd() { return buffer(); }
    public BigDecimal getRITND_01_01() { return buffer().getNumero("ritnd_01_01"); }
    public String getRITND_01_02() { return buffer().getTexto("ritnd_01_02"); }
    public void setRITND_01(String v) { buffer().pon("ritnd_01", v); }
    public String getRITND() { return buffer().getRegistro(); }
}
