/* Stand-in for the station's file FIT08J (the maker's generated file class), keyed by the inspection number. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FIT08J extends ArchivoIndexado<Bit08j> {

    public FIT08J(File dir) {
        super(dir, new Bit08j(), "rit08j_01");
    }

    public Bit08j getBit08j() { return buffer(); }
}
