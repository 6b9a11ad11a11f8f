/* Stand-in for the maker's sound level view (domain library). */
package es.talrelor.itv.medidas;

import java.math.BigDecimal;
import java.util.List;

/** Noise 50000 (dB) at engine speed 50001 (rpm); limit 50777 and reference rpm 50778 of the vehicle. */
public class Sonometro {
    private static final BigDecimal TOLERANCIA = new BigDecimal("0.10");
    private final MedicionesAbs m;

    Sonometro(MedicionesAbs m) { this.m = m; }

    public Medida getLimiteRuido() { return m.medida("50777"); }
    public Medida getRpmRefer() { return m.medida("50778"); }

    /** True when the engine speed of the test is more than 10% away from the reference. */
    public boolean errorRpm() {
        BigDecimal rpm = m.medida("50001").getValorCorregido();
        BigDecimal ref = getRpmRefer().getValor();
        return rpm != null && ref != null && rpm.subtract(ref).abs().compareTo(ref.multiply(TOLERANCIA)) > 0;
    }

    /** Tubes with a noise value. */
    public int getCuantosTubos() { return m.medida("50000").getValor() == null ? 0 : 1; }

    public List<String> getRepiteSonometro() { return List.of("50000", "50001"); }
}
