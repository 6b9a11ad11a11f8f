/* Stand-in for the station's COBOL indexed file FIT05 (the maker's generated file class): the vehicle owners, keyed by code. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FIT05 extends ArchivoIndexado<Registro> {

    public FIT05(File dir) {
        super(dir, new Registro("rit05_01 X(9)", "rit05_02 X(40)") {
        }, "rit05_01");
    }

    public Registro getBit05() { return buffer(); }
}
