/* Stand-in for the maker's petrol emissions view (domain library). */
package es.talrelor.itv.medidas;

/**
 * Petrol emissions: CO at idle 60007 and accelerated 60017 (second tube 60037 and 60047), their
 * limits 60107 and 60108, lambda limits 60111 (minimum) and 60112 (maximum).
 */
public class HumosGasolina {
    private static final String[][] TUBOS = {{"60007", "60017"}, {"60037", "60047"}};
    private final MedicionesAbs m;

    HumosGasolina(MedicionesAbs m) { this.m = m; }

    /** Tubes with a CO value. */
    public int getCuantosTubosMedidos() {
        int ret = 0;
        for (String[] tubo : TUBOS) {
            if (m.medida(tubo[0]).getValor() != null || m.medida(tubo[1]).getValor() != null) {
                ret++;
            }
        }
        return ret;
    }

    public Medida getRalentiCO() { return m.medida("60007"); }
    public Medida getAceleradoCO() { return m.medida("60017"); }
    public Medida getRalentiLimiteCO() { return m.medida("60107"); }
    public Medida getAceleradoLimiteCO() { return m.medida("60108"); }
    public Medida getLimiteMinimo() { return m.medida("60111"); }
    public Medida getLimiteMaximo() { return m.medida("60112"); }
}
