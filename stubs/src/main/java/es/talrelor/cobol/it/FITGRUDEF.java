/*
 * Stand-in for the station's file FITGRUDEF (the maker's generated file class), keyed by
 * classification and defect code.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FITGRUDEF extends ArchivoIndexado<Bitgrudef> implements InterFitgrudef {

    public FITGRUDEF(File dir) {
        super(dir, new Bitgrudef(), "ritgrudef_01");
    }

    public Bitgrudef getBitgrudef() { return buffer(); }
}
