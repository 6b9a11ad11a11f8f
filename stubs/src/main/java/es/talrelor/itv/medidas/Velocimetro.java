/* Stand-in for the maker's speedometer/taximeter view (domain library). */
package es.talrelor.itv.medidas;

import java.util.ArrayList;
import java.util.List;

/**
 * Speed check word by category (47003 M, 47004 N, 47005 L), its limit (top of the word's apto
 * range), and the taximeter constants k (47020) and w (47030).
 */
public class Velocimetro {
    private static final String[] PALABRAS = {"47003", "47004", "47005"};
    private final MedicionesAbs m;

    Velocimetro(MedicionesAbs m) { this.m = m; }

    /** The word of the vehicle's category, or null. */
    private String palabra() {
        String cat = m.getCategoriaStr();
        int i = cat == null || cat.trim().isEmpty() ? -1 : "MNL".indexOf(cat.trim().charAt(0));
        return i < 0 ? null : PALABRAS[i];
    }

    public Medida getVal() {
        String pal = palabra();
        return pal == null ? new Medida() : m.medida(pal);
    }

    public Medida getLim() throws Exception {
        String pal = palabra();
        Limite limite = pal == null ? null : m.getLimite(pal);
        Medida ret = new Medida();
        if (limite != null) {
            ret.setValor(limite.getApto().getValorFinal());
        }
        return ret;
    }

    public Medida getK() { return m.medida("47020"); }
    public Medida getW() { return m.medida("47030"); }

    /** The speed words of the other categories, deleted when measuring ends. */
    public List<String> getListaVelocimetro() {
        List<String> ret = new ArrayList<>(List.of(PALABRAS));
        ret.remove(palabra());
        return ret;
    }
}
