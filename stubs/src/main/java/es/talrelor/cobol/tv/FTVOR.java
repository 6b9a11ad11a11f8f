/*
 * Stand-in for the station's file FTVOR (the maker's generated file class), keyed by inspection
 * type.
 */
package es.talrelor.cobol.tv;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.math.BigDecimal;

public class FTVOR extends ArchivoIndexado<Btvor> {

    public FTVOR(File dir) {
        super(dir, new Btvor(), "rtvor_01");
    }

    public Btvor getBtvor() { return buffer(); }
    public void setRTVOR_01(BigDecimal v) { buffer().pon("rtvor_01", v); }
    public String getRTVOR_02_01() { return buffer().getTexto("rtvor_02_01"); }
    public String getRTVOR_02_02() { return buffer().getTexto("rtvor_02_02"); }
    public String getRTVOR_02_03() { return buffer().getTexto("rtvor_02_03"); }
    public String getRTVOR_02_04() { return buffer().getTexto("rtvor_02_04"); }
    public String getRTVOR_02_05() { return buffer().getTexto("rtvor_02_05"); }
}
