/* Stand-in for the station's file FITIV (the maker's generated file class), keyed by inspection. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FITIV extends ArchivoIndexado<Bitiv> {

    public FITIV(File dir) {
        super(dir, new Bitiv(), "ritiv_01_01");
    }

    public Bitiv getBitiv() { return buffer(); }
}
