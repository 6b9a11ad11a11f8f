/*
 * Stand-in for the station's file FITNDP (the maker's generated file class), keyed by inspection,
 * defect code and positions.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FITNDP extends ArchivoIndexado<Bitndp> {

    public FITNDP(File dir) {
        super(dir, new Bitndp(), "ritndp_01");
    }

    public Bitndp getBitndp() { return buffer(); }
}
