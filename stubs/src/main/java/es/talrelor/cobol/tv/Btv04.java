/*
 * Stand-in for the record of FTV04, the defect catalogue's Catalan data (the maker's generated
 * record class): defect code, description, Generalitat code.
 */
package es.talrelor.cobol.tv;

import es.talrelor.cobol.Registro;

public class Btv04 extends Registro {

    public Btv04() {
        super("rtv04_1 X(10)", "rtv04_2 X(80)", "rtv04_generalitat X(10)");
    }

    public void setRtv04_1(String v) { pon("rtv04_1", v); }
    public String getRtv04_2() { return getTexto("rtv04_2"); }
    public String getRtv04_generalitat() { return getTexto("rtv04_generalitat"); }
}
