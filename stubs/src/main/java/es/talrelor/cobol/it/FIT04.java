/* Stand-in for the station's defect catalogue file FIT04 (the maker's generated file class), keyed by the defect code. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FIT04 extends ArchivoIndexado<Bit04> implements InterFit04 {

    public FIT04(File dir) {
        super(dir, new Bit04(), "rit04_1");
    }

    public Bit04 getBit04() { return buffer(); }
    public String getRIT04_1() { return buffer().getRit04_1(); }
    public void setRIT04_1(String v) { buffer().setRit04_1(v); }
    public String getRIT04_1_1() { return buffer().getRit04_1_1(); }
    public String getRIT04_1_2() { return buffer().getRit04_1_2(); }
    public String getRIT04_1_3() { return buffer().getRit04_1_3(); }
    public String getRIT04_1_4() { return buffer().getRit04_1_4(); }
    public String getRIT04_2() { return buffer().getRit04_2(); }
    public String getRIT04_4(int i) { return buffer().getRit04_4(i); }
}
