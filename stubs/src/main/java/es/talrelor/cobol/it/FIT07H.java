/* Stand-in for the station's file FIT07H (the maker's generated file class), keyed by the plate. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.util.Date;

public class FIT07H extends ArchivoIndexado<Bit07h> {

    public FIT07H(File dir) {
        super(dir, new Bit07h(), "rit07h_mat");
    }

    public Bit07h getBit07h() { return buffer(); }
    public void setRIT07H_MAT(String v) { buffer().setRit07h_mat(v); }
    public void setRIT07H_FECHA_ATP(Date v) { buffer().pon("rit07h_fecha_atp", v); }
    public void setRIT07H_FECHA_ADR(Date v) { buffer().pon("rit07h_fecha_adr", v); }
}
