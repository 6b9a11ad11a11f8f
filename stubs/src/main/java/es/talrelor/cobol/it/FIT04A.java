/* Stand-in for the station's file FIT04A, the defect catalogue's extension (the maker's generated file class), keyed by the defect code. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FIT04A extends ArchivoIndexado<Bit04a> implements InterFit04a {

    public FIT04A(File dir) {
        super(dir, new Bit04a(), "rit04a_1");
    }

    public Bit04a getBit04a() { return buffer(); }
    public void setRIT04A_1(String v) { buffer().setRit04a_1(v); }
}
