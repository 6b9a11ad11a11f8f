/* Stand-in for the maker's diesel smoke view (domain library). */
package es.talrelor.itv.medidas;

import java.math.BigDecimal;

/** Diesel opacity: 70026 the average of the first tube; the limit from the plate (70031) or the Euro certificate. */
public class HumosDiesel {
    private final MedicionesAbs m;

    HumosDiesel(MedicionesAbs m) { this.m = m; }

    public Medida getDieselPromedio() { return m.medida("70026"); }

    /** The plate value, else the Euro certificate's diesel limit (motorcycle one for classification 04..); null if none. */
    public Medida getDieselLimite() {
        Medida placa = m.medida("70031");
        if (placa.getValor() != null) {
            return placa;
        }
        CertiEuro certi = m.getCertiEuro();
        String clasi = m.getClasificacionStr();
        BigDecimal limite = certi == null ? null
                : clasi != null && clasi.startsWith("04") ? certi.getLimiteDieselMoto() : certi.getLimiteDiesel();
        if (limite == null || limite.signum() == 0) {
            return null;
        }
        Medida ret = new Medida();
        ret.setValor(limite);
        return ret;
    }
}
