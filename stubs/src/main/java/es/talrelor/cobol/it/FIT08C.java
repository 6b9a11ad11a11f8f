/* Stand-in for the station's file FIT08C (the maker's generated file class), keyed by the inspection number. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.math.BigDecimal;
import java.util.Date;

public class FIT08C extends ArchivoIndexado<Bit08c> {

    public FIT08C(File dir) {
        super(dir, new Bit08c(), "rit08c_01");
    }

    public Bit08c getBit08c() { return buffer(); }
    public void setRIT08C_01(BigDecimal v) { buffer().setRit08c_01(v); }
    public String getRIT08C_OBSER() { return buffer().getTexto("rit08c_obser"); }
    public void setRIT08C_OBSER(String v) { buffer().pon("rit08c_obser", v); }
    public Date getRIT08C_ANT_FECHA() { return buffer().getFecha("rit08c_ant_fecha"); }
}
