/* Stand-in for the maker's brake weighing view (domain library). */
package es.talrelor.itv.medidas;

import java.math.BigDecimal;

/** The weighing before the brake test: PESO (total, kg) and PESO1 (first axle). */
public class FrenosPrevios {
    private final MedicionesAbs m;

    FrenosPrevios(MedicionesAbs m) { this.m = m; }

    public Medida getPESO() { return m.medida("PESO"); }
    public Medida getPESO1() { return m.medida("PESO1"); }

    /** Kilos weighed above the MMA; 0 when either is missing. */
    public double getSobrecarga() {
        BigDecimal peso = getPESO().getValorCorregido();
        BigDecimal mma = m.medida("MMA").getValorCorregido();
        return peso == null || mma == null ? 0 : peso.subtract(mma).doubleValue();
    }
}
