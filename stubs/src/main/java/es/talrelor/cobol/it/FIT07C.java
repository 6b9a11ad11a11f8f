/* Stand-in for the station's file FIT07C (the maker's generated file class), keyed by the plate. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FIT07C extends ArchivoIndexado<Bit07c> {

    public FIT07C(File dir) {
        super(dir, new Bit07c(), "rit07c_mat");
    }

    public Bit07c getBit07c() { return buffer(); }
}
