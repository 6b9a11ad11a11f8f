/* Stand-in for the maker's main brake view (domain library). */
package es.talrelor.itv.medidas;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Brake forces (kN) by axle and wheel, imbalances and efficiencies, read from the measurement map
 * by word: axle prefix 40, 42, 44, 45 (axles 1 to 4) followed by 001/002 service right/left,
 * 003/004 parking, 005/006 emergency, 010 imbalance. Efficiencies 43000 service, 43001 parking,
 * 43002 emergency; MMA, MMAREM (trailer) in kg; decelerometer 47000 (slow) or 47001.
 */
public class FrenosPrincipal {
    static final String[] EJES = {"40", "42", "44", "45"};
    private static final String[] EFICACIAS = {"43000", "43001", "43002"};
    private static final BigDecimal CIEN = new BigDecimal(100);
    private static final BigDecimal G = new BigDecimal("9.81");
    private final MedicionesAbs m;
    /** Efficiencies recalculated by calcula(), by brake (service, parking, emergency) and mass (MMA, PESO, PESO+SIMU). */
    private final Medida[][] calculadas = new Medida[3][3];
    private boolean lento;
    private boolean rapido;

    FrenosPrincipal(MedicionesAbs m) {
        this.m = m;
        setInicializa();
    }

    /** Clears the speed class and the recalculated efficiencies, for a new load of the measures. */
    public void setInicializa() {
        lento = false;
        rapido = false;
        for (Medida[] fila : calculadas) {
            for (int i = 0; i < 3; i++) {
                fila[i] = new Medida();
            }
        }
    }

    /**
     * Efficiency (%) = sum of the corrected forces of a brake / (mass * g), against MMA (1), PESO
     * (2) and PESO + SIMU (3); the stored efficiency gets the first of them that can be worked
     * out. Then the imbalances from the corrected service forces.
     */
    public void calcula() {
        BigDecimal peso = m.medida("PESO").getValorCorregido();
        BigDecimal simu = m.medida("SIMU").getValorCorregido();
        BigDecimal[] masas = {getMMA().getValorCorregido(), peso, peso == null || simu == null ? null : peso.add(simu)};
        for (int t = 0; t < 3; t++) {
            BigDecimal fuerza = null;
            for (String eje : EJES) {
                for (int lado = 1; lado <= 2; lado++) {
                    BigDecimal f = m.medida(eje + "00" + (2 * t + lado)).getValorCorregido();
                    if (f != null) {
                        fuerza = fuerza == null ? f : fuerza.add(f);
                    }
                }
            }
            BigDecimal principal = null;
            for (int i = 0; i < 3; i++) {
                BigDecimal efi = fuerza == null || masas[i] == null || masas[i].signum() == 0 ? null
                        : fuerza.multiply(new BigDecimal(100000)).divide(masas[i].multiply(G), 2, RoundingMode.HALF_UP);
                calculadas[t][i].setValor(efi);
                if (principal == null) {
                    principal = efi;
                }
            }
            m.medida(EFICACIAS[t]).setValor(principal);
        }
        desequilibrios(true);
    }

    /** The imbalances from the service forces as read, before the machine corrections. */
    public void calculaPrevia() {
        desequilibrios(false);
    }

    /** Imbalance (%) of an axle = |right - left| / the greater of both * 100. */
    private void desequilibrios(boolean corregidos) {
        for (String eje : EJES) {
            Medida der = m.medida(eje + "001");
            Medida izq = m.medida(eje + "002");
            BigDecimal d = corregidos ? der.getValorCorregido() : der.getValor();
            BigDecimal i = corregidos ? izq.getValorCorregido() : izq.getValor();
            BigDecimal max = d == null || i == null ? null : d.max(i);
            m.medida(eje + "010").setValor(max == null || max.signum() == 0 ? null
                    : d.subtract(i).abs().multiply(CIEN).divide(max, 2, RoundingMode.HALF_UP));
        }
    }

    private Medida eje(int eje, String cual) { return m.medida(EJES[eje - 1] + cual); }

    public Medida getEje1ServicioDerecha() { return eje(1, "001"); }
    public Medida getEje1ServicioIzquierda() { return eje(1, "002"); }
    public Medida getEje1EstacionDerecha() { return eje(1, "003"); }
    public Medida getEje1EstacionIzquierda() { return eje(1, "004"); }
    public Medida getEje1SocorroDerecha() { return eje(1, "005"); }
    public Medida getEje1SocorroIzquierda() { return eje(1, "006"); }
    public Medida getEje1Desequilibrio() { return eje(1, "010"); }
    public Medida getEje2ServicioDerecha() { return eje(2, "001"); }
    public Medida getEje2ServicioIzquierda() { return eje(2, "002"); }
    public Medida getEje2EstacionDerecha() { return eje(2, "003"); }
    public Medida getEje2EstacionIzquierda() { return eje(2, "004"); }
    public Medida getEje2SocorroDerecha() { return eje(2, "005"); }
    public Medida getEje2SocorroIzquierda() { return eje(2, "006"); }
    public Medida getEje2Desequilibrio() { return eje(2, "010"); }
    public Medida getEje3ServicioDerecha() { return eje(3, "001"); }
    public Medida getEje3ServicioIzquierda() { return eje(3, "002"); }
    public Medida getEje3EstacionDerecha() { return eje(3, "003"); }
    public Medida getEje3EstacionIzquierda() { return eje(3, "004"); }
    public Medida getEje3SocorroDerecha() { return eje(3, "005"); }
    public Medida getEje3SocorroIzquierda() { return eje(3, "006"); }
    public Medida getEje3Desequilibrio() { return eje(3, "010"); }
    public Medida getEje4ServicioDerecha() { return eje(4, "001"); }
    public Medida getEje4ServicioIzquierda() { return eje(4, "002"); }
    public Medida getEje4EstacionDerecha() { return eje(4, "003"); }
    public Medida getEje4EstacionIzquierda() { return eje(4, "004"); }
    public Medida getEje4SocorroDerecha() { return eje(4, "005"); }
    public Medida getEje4SocorroIzquierda() { return eje(4, "006"); }
    public Medida getEje4Desequilibrio() { return eje(4, "010"); }
    public Medida getEficaciaServicio() { return m.medida("43000"); }
    public Medida getEficaciaServicio1() { return calculadas[0][0]; }
    public Medida getEficaciaServicio2() { return calculadas[0][1]; }
    public Medida getEficaciaServicio3() { return calculadas[0][2]; }
    public Medida getEficaciaEstacion() { return m.medida("43001"); }
    public Medida getEficaciaEstacion1() { return calculadas[1][0]; }
    public Medida getEficaciaEstacion2() { return calculadas[1][1]; }
    public Medida getEficaciaEstacion3() { return calculadas[1][2]; }
    public Medida getEficaciaSocorro() { return m.medida("43002"); }
    public Medida getEficaciaSocorro1() { return calculadas[2][0]; }
    public Medida getEficaciaSocorro2() { return calculadas[2][1]; }
    public Medida getEficaciaSocorro3() { return calculadas[2][2]; }
    public Medida getMMA() { return m.medida("MMA"); }
    public Medida getMMAREM() { return m.medida("MMAREM"); }
    /** The decelerometer efficiency: word 47000 for a slow vehicle, 47001 otherwise. */
    public Medida getDecelerometro() { return m.medida(lento ? "47000" : "47001"); }
    public BigDecimal getDeceleEficacia() { return getDecelerometro().getValorCorregido(); }
    public boolean isRemolque() throws Exception { return m.isRemolque(); }
    public boolean isLento() { return lento; }
    public boolean isRapido() { return rapido; }
}
