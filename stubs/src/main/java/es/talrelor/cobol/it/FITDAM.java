/*
 * Stand-in for the station's file FITDAM (the maker's generated file class), keyed by
 * classification and defect code.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FITDAM extends ArchivoIndexado<Bitdam> {

    public FITDAM(File dir) {
        super(dir, new Bitdam(), "ritdam_01");
    }

    public Bitdam getBitdam() { return buffer(); }
}
