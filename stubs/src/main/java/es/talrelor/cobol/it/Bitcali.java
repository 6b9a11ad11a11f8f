/*
 * Stand-in for the record of FITCALI, what each inspector may inspect (the maker's generated
 * record class): inspector, type classes (* all), categories.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;

public class Bitcali extends Registro {

    public Bitcali() {
        super("ritcali_01 X(3)", "ritcali_02 X(1)*20", "ritcali_03 X(3)*40");
    }

    public String getRitcali_02(int i) { return getTexto("ritcali_02", i); }
    public String getRitcali_03(int i) { return getTexto("ritcali_03", i); }
}
