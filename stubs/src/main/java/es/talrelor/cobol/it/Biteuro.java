/*
 * Stand-in for the record of FITEURO, the Euro certificates and their smoke limits (the maker's
 * generated record class).
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

public class Biteuro extends Registro {

    public Biteuro() {
        super("riteuro_01 X(10)", "riteuro_02 9(2)V9(2)", "riteuro_03 9(2)V9(2)", "riteuro_04 9(2)V9(2)");
    }

    public String getRiteuro_01() { return getTexto("riteuro_01"); }
    public BigDecimal getRiteuro_02() { return getNumero("riteuro_02"); }
    public BigDecimal getRiteuro_03() { return getNumero("riteuro_03"); }
    public BigDecimal getRiteuro_04() { return getNumero("riteuro_04"); }
}
