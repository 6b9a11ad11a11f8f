/*
 * Stand-in for the record of FIT21, the inspection types (the maker's generated record class):
 * type, description, ten class letters (P periodic).
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;

public class Bit21 extends Registro {

    public Bit21() {
        super("rit21_1_1 9(3)", "rit21_1 = rit21_1_1..rit21_1_1", "rit21_2 X(40)", "rit21_3_1 X(1)*10",
                "rit21_3 = rit21_3_1..rit21_3_1");
    }

    public void setRit21_1_1(String v) { pon("rit21_1_1", v); }
    public String getRit21_1() { return getTexto("rit21_1"); }
    public String getRit21_2() { return getTexto("rit21_2"); }
    public String getRit21_3_1(int i) { return getTexto("rit21_3_1", i); }
}
