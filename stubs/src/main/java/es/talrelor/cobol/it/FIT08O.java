/* Stand-in for the station's file FIT08O (the maker's generated file class), keyed by the inspection number. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.math.BigDecimal;

public class FIT08O extends ArchivoIndexado<Bit08o> {

    public FIT08O(File dir) {
        super(dir, new Bit08o(), "rit08o_01");
    }

    public Bit08o getBit08o() { return buffer(); }
    public void setRIT08O_01(BigDecimal v) { buffer().pon("rit08o_01", v); }
    public String getRIT08O_OBSER() { return buffer().getTexto("rit08o_obser"); }
    public void setRIT08O_OBSER(String v) { buffer().pon("rit08o_obser", v); }
}
