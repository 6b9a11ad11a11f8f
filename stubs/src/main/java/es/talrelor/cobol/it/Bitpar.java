/*
 * Stand-in for the record of FITPAR, the particular conditions (the maker's generated record
 * class): number, text, quota flag.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;

public class Bitpar extends Registro {

    public Bitpar() {
        super("ritpar_par 9(2)", "ritpar_txt X(60)", "ritpar_qta X(1)");
    }

    public void setRitpar_par(BigDecimal v) { pon("ritpar_par", v); }
    public String getRitpar_qta() { return getTexto("ritpar_qta"); }
}
