/* Stand-in for the maker's measure range bean (domain library). */
package es.talrelor.itv.medidas;

import java.math.BigDecimal;

public class Rango {
    private BigDecimal valorInicial;
    private BigDecimal valorFinal;
    private BigDecimal valorMedio;

    /** Both bounds inclusive; a range with a missing bound, or 0..0 (an empty slot of a record), holds nothing. */
    public boolean isEnRango(BigDecimal valor) {
        if (valor == null || valorInicial == null || valorFinal == null
                || (valorInicial.signum() == 0 && valorFinal.signum() == 0)) {
            return false;
        }
        return valor.compareTo(valorInicial) >= 0 && valor.compareTo(valorFinal) <= 0;
    }

    public BigDecimal getValorInicial() { return valorInicial; }
    public void setValorInicial(BigDecimal valorInicial) { this.valorInicial = valorInicial; }
    public BigDecimal getValorFinal() { return valorFinal; }
    public void setValorFinal(BigDecimal valorFinal) { this.valorFinal = valorFinal; }
    /** The correction added to a value inside the range. */
    public BigDecimal getValorMedio() { return valorMedio; }
    public void setValorMedio(BigDecimal valorMedio) { this.valorMedio = valorMedio; }
}
