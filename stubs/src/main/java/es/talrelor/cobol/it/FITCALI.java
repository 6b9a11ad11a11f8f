/*
 * Stand-in for the station's file FITCALI (the maker's generated file class), keyed by the
 * inspector's code.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FITCALI extends ArchivoIndexado<Bitcali> {

    public FITCALI(File dir) {
        super(dir, new Bitcali(), "ritcali_01");
    }

    public Bitcali getBitcali() { return buffer(); }
    public void setRITCALI_01(String v) { buffer().pon("ritcali_01", v); }
}
