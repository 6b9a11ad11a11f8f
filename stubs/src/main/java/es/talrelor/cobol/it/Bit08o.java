/* Stand-in for the record of FIT08O, the rest of an inspection's observations (the maker's generated record class). */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;

public class Bit08o extends Registro {

    public Bit08o() {
        super("rit08o_01 9(9)", "rit08o_obser X(500)");
    }
}
