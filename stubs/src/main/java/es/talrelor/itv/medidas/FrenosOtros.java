/* Stand-in for the maker's brake pressure view (domain library). */
package es.talrelor.itv.medidas;

import java.math.BigDecimal;
import java.util.List;

/**
 * Air brake pressures by axle, cut C (49011, 49013, 49015, 49017) and cut D (49012 ... 49018),
 * and the pressure sensor of each axle, stored as its code in 49021 to 49024.
 */
public class FrenosOtros {
    private final MedicionesAbs m;
    private final SensorPresion[] sensores = new SensorPresion[4];

    FrenosOtros(MedicionesAbs m) { this.m = m; }

    /** The sensor set for an axle, else the one whose code is stored, else the blank sensor (code 0). */
    private SensorPresion sensor(int i) throws Exception {
        List<SensorPresion> lista = m.getSacoMaquinas().getSensores();
        if (sensores[i] == null) {
            BigDecimal cod = m.getMedida("4902" + (i + 1)).getValor();
            sensores[i] = lista.get(0);
            for (SensorPresion una : lista) {
                if (cod != null && una.getCod() == cod.intValue()) {
                    sensores[i] = una;
                }
            }
        }
        return sensores[i];
    }

    /** True when an axle has a pressure but no sensor. */
    public boolean errorSensor() throws Exception {
        for (int i = 0; i < 4; i++) {
            if (m.getMedida("4901" + (2 * i + 1)).getValor() != null && sensor(i).getCod() == 0) {
                return true;
            }
        }
        return false;
    }

    public Medida getEje1CorteC() { return m.medida("49011"); }
    public Medida getEje1CorteD() { return m.medida("49012"); }
    public Medida getEje2CorteC() { return m.medida("49013"); }
    public Medida getEje2CorteD() { return m.medida("49014"); }
    public Medida getEje3CorteC() { return m.medida("49015"); }
    public Medida getEje3CorteD() { return m.medida("49016"); }
    public Medida getEje4CorteC() { return m.medida("49017"); }
    public Medida getEje4CorteD() { return m.medida("49018"); }
    public SensorPresion getSensor1() throws Exception { return sensor(0); }
    public void setSensor1(SensorPresion sensor) { sensores[0] = sensor; }
    public SensorPresion getSensor2() throws Exception { return sensor(1); }
    public void setSensor2(SensorPresion sensor) { sensores[1] = sensor; }
    public SensorPresion getSensor3() throws Exception { return sensor(2); }
    public void setSensor3(SensorPresion sensor) { sensores[2] = sensor; }
    public SensorPresion getSensor4() throws Exception { return sensor(3); }
    public void setSensor4(SensorPresion sensor) { sensores[3] = sensor; }
}
