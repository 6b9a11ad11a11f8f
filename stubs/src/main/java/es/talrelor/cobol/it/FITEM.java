/*
 * Stand-in for the station's staff file FITEM (the maker's generated file class), keyed by the
 * inspector's code.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FITEM extends ArchivoIndexado<Bitem> {

    public FITEM(File dir) {
        super(dir, new Bitem(), "ritem_1");
    }

    public Bitem getBitem() { return buffer(); }
    public void setRITEM_1(String v) { buffer().pon("ritem_1", v); }
    public String getRITEM_TARJETA() { return buffer().getTexto("ritem_tarjeta"); }
}
