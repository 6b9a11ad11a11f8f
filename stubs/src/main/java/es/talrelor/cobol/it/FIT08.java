/* Stand-in for the station's inspections file FIT08 (the maker's generated file class), keyed by the inspection number. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.math.BigDecimal;
import java.util.Date;

public class FIT08 extends ArchivoIndexado<Bit08> {

    public FIT08(File dir) {
        super(dir, new Bit08(), "rit08_01_01");
    }

    public Bit08 getBit08() { return buffer(); }
    public void setRIT08_01_01(BigDecimal v) { buffer().pon("rit08_01_01", v); }
    public String getRIT08_02() { return buffer().getTexto("rit08_02"); }
    public Date getRIT08_04() { return buffer().getFecha("rit08_04"); }
    /** The three digits, e.g. "020". */
    public String getRIT08_05() { return buffer().getTexto("rit08_05"); }
    public BigDecimal getRIT08_06() { return buffer().getRit08_06(); }
    public BigDecimal getRIT08_11() { return buffer().getRit08_11(); }
    public Date getRIT08_20() { return buffer().getFecha("rit08_20"); }
    public void setRIT08_20(Date v) { buffer().pon("rit08_20", v); }
    public void setRIT08_21(Date v) { buffer().pon("rit08_21", v); }
}
