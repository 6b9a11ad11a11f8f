/*
 * Stand-in for the record of FITOP, the standard observations (the maker's generated record
 * class): number and ten lines.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;

public class Bitop extends Registro {

    public Bitop() {
        super("ritop_01 9(3)", "ritop_obs_01 X(60)", "ritop_obs_02 X(60)", "ritop_obs_03 X(60)",
                "ritop_obs_04 X(60)", "ritop_obs_05 X(60)", "ritop_obs_06 X(60)", "ritop_obs_07 X(60)",
                "ritop_obs_08 X(60)", "ritop_obs_09 X(60)", "ritop_obs_10 X(60)");
    }
}
