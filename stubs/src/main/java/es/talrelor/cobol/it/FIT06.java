/* Stand-in for the station's COBOL indexed file FIT06 (the maker's generated file class): the vehicle categories, keyed by category. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FIT06 extends ArchivoIndexado<Registro> {

    public FIT06(File dir) {
        super(dir, new Registro("rit06_01 X(4)") {
        }, "rit06_01");
    }

    public Registro getBit06() { return buffer(); }
}
