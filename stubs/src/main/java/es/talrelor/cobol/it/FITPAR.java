/* Stand-in for the station's file FITPAR (the maker's generated file class), keyed by number. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.math.BigDecimal;

public class FITPAR extends ArchivoIndexado<Bitpar> {

    public FITPAR(File dir) {
        super(dir, new Bitpar(), "ritpar_par");
    }

    public Bitpar getBitpar() { return buffer(); }
    public void setRITPAR_PAR(BigDecimal v) { buffer().pon("ritpar_par", v); }
    public String getRITPAR_TXT() { return buffer().getTexto("ritpar_txt"); }
}
