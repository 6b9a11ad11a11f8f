/* Stand-in for the maker's station machine collection (domain library). */
package es.talrelor.itv.medidas;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/** The station's machines and pressure sensors, and which machine type measures each word. */
public class SacoMaquinas {
    private final List<Maquina> maquinas = new ArrayList<>();
    private List<SensorPresion> sensores = new ArrayList<>();

    /** The TipoMaquina ordinal of the machine that measures a word. */
    public static int esde(String palabra) {
        TipoMaquina tipo;
        if (palabra.equals("47000") || palabra.equals("47001")) {
            tipo = TipoMaquina.DECELEROMETRO;
        } else if (palabra.startsWith("470")) {
            tipo = TipoMaquina.VELOCIMETRO;
        } else if (palabra.startsWith("49")) {
            tipo = TipoMaquina.MANOMETRO;
        } else if (palabra.startsWith("4") || palabra.startsWith("8")) {
            tipo = TipoMaquina.FRENOMETRO;
        } else if (palabra.startsWith("3")) {
            tipo = TipoMaquina.ALINEADOR;
        } else if (palabra.startsWith("5")) {
            tipo = TipoMaquina.SONOMETRO;
        } else if (palabra.startsWith("6")) {
            tipo = TipoMaquina.ANALIZADOR;
        } else if (palabra.startsWith("7")) {
            tipo = TipoMaquina.OPACIMETRO;
        } else if (palabra.startsWith("PESO") || palabra.startsWith("SIMU")) {
            tipo = TipoMaquina.BASCULA;
        } else {
            tipo = TipoMaquina.OTRA;
        }
        return tipo.ordinal();
    }

    /** Trace of the machine assignments. */
    public static void pinta(String texto) {
        Logger.getLogger(SacoMaquinas.class.getName()).fine(texto);
    }

    public void add(Maquina maquina) { maquinas.add(maquina); }

    /** The station's machine of that type when it has only one, else null. */
    public Maquina getDef(int tipo) {
        Maquina ret = null;
        for (Maquina una : maquinas) {
            if (una.getTipoMaquina().ordinal() == tipo) {
                if (ret != null) {
                    return null;
                }
                ret = una;
            }
        }
        return ret;
    }

    /** Gives the measure the machine of that serie; an unknown serie gets a machine of its own. */
    public void asignar(Medida medida, String serie, boolean hay) {
        for (Maquina una : maquinas) {
            if (una.getSerie() != null && una.getSerie().trim().equals(serie.trim())) {
                medida.setMaquina(una);
                return;
            }
        }
        Maquina otra = new Maquina();
        otra.setSerie(serie);
        medida.setMaquina(otra);
    }

    public List<SensorPresion> getSensores() { return sensores; }
    public void setSensores(List<SensorPresion> sensores) { this.sensores = sensores; }
}
