/*
 * Stand-in for the record of FTVOR, the standard observations of each inspection type (the maker's
 * generated record class): type and five lines.
 */
package es.talrelor.cobol.tv;

import es.talrelor.cobol.Registro;

public class Btvor extends Registro {

    public Btvor() {
        super("rtvor_01 9(3)", "rtvor_02_01 X(60)", "rtvor_02_02 X(60)", "rtvor_02_03 X(60)",
                "rtvor_02_04 X(60)", "rtvor_02_05 X(60)");
    }
}
