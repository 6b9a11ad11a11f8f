/* Stand-in for the maker's brake view (domain library). */
package es.talrelor.itv.medidas;

import java.util.ArrayList;
import java.util.List;

/** The brake test: main (forces, imbalances, efficiencies), previous (weights) and others (pressures). */
public class Frenos {
    private final FrenosPrincipal frenosPrincipal;
    private final FrenosPrevios frenosPrevios;
    private final FrenosOtros frenosOtros;

    Frenos(MedicionesAbs m) {
        frenosPrincipal = new FrenosPrincipal(m);
        frenosPrevios = new FrenosPrevios(m);
        frenosOtros = new FrenosOtros(m);
    }

    public FrenosPrincipal getFrenosPrincipal() { return frenosPrincipal; }
    public FrenosPrevios getFrenosPrevios() { return frenosPrevios; }
    public FrenosOtros getFrenosOtros() { return frenosOtros; }

    /** The words a repeated service brake test replaces: forces, imbalances, ovalities and efficiency. */
    public List<String> getRepiteServicio() {
        List<String> ret = new ArrayList<>();
        for (String eje : FrenosPrincipal.EJES) {
            ret.add(eje + "001");
            ret.add(eje + "002");
            ret.add(eje + "010");
        }
        for (int i = 1; i <= 8; i++) {
            ret.add("8000" + i);
        }
        ret.add("43000");
        return ret;
    }
}
