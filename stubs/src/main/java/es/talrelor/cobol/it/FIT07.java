/* Stand-in for the station's vehicles file FIT07 (the maker's generated file class), keyed by the plate. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.util.Date;

public class FIT07 extends ArchivoIndexado<Bit07> {

    public FIT07(File dir) {
        super(dir, new Bit07(), "rit07_01");
    }

    public Bit07 getBit07() { return buffer(); }
    public String getRIT07_01() { return buffer().getTexto("rit07_01"); }
    public void setRIT07_01(String v) { buffer().pon("rit07_01", v); }
    public void setRIT07_13(Date v) { buffer().pon("rit07_13", v); }
    public void setRIT07_14(Date v) { buffer().pon("rit07_14", v); }
}
