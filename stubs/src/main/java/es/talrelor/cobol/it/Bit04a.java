/* Stand-in for the record of FIT04A, the defect catalogue's extension (the maker's generated record class). */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;

/** rit04a_1 the defect code as in FIT04; rit04a_5 more groups ("03") where the defect is optional. */
public class Bit04a extends Registro {

    public Bit04a() {
        super("rit04a_1 X(10)", "rit04a_5 X(2)*50");
    }

    public void setRit04a_1(String v) { pon("rit04a_1", v); }
    public String getRit04a_5(int i) { return getTexto("rit04a_5", i); }
}
