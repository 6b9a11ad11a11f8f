/*
 * Stand-in for the record of FITGRUDEF, the level-3 defects of each vehicle classification (the
 * maker's generated record class).
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;

public class Bitgrudef extends Registro {

    public Bitgrudef() {
        super("ritgrudef_grsg X(4)", "ritgrudef_cla X(10)", "ritgrudef_01 = ritgrudef_grsg..ritgrudef_cla");
    }

    public void setRitgrudef_grsg(String v) { pon("ritgrudef_grsg", v); }
    public void setRitgrudef_cla(String v) { pon("ritgrudef_cla", v); }
}
