/* Stand-in for the maker's measurement base (domain library). */
package es.talrelor.itv.medidas;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the measures of the current inspection by word and the station's machines, both built
 * through the subclass's hooks the first time they are needed for an inspection; the brake,
 * smoke, speedometer, sonometer and EOBD views read them from the map by word.
 */
public abstract class MedicionesAbs implements MedicionesPro {
    private Map<String, Medida> medidas;
    private String inspeccion;
    private SacoMaquinas saco;
    private final Frenos frenos = new Frenos(this);
    private final Humos humos = new Humos(this);
    private final Velocimetro velocimetro = new Velocimetro(this);
    private final Sonometro sonometro = new Sonometro(this);
    private final Eodb eodb = new Eodb(this);

    /** Fills getSacoMaquinas() with the station's machines and sensors. */
    protected abstract void rellenaLosSacos() throws Exception;

    /** Fills the map with the inspection's stored measures. */
    protected abstract void rellenaMedidas(Map<String, Medida> medidas) throws Exception;

    /** A new measure for a word not stored yet. */
    protected abstract Medida from44(String palabra) throws Exception;

    protected abstract Medida from44(String palabra, boolean pasa) throws Exception;

    /** The definition of a word, or null. */
    protected abstract Limite fromDisco(String palabra) throws Exception;

    /** Reads the history of a measure. */
    protected abstract void rellenaObservaciones(Medida medida) throws Exception;

    /** Loaded on first use and again whenever the inspection changes. */
    public Map<String, Medida> getMedidas() throws Exception {
        String insp = getInspeccionStr();
        if (medidas == null || !Objects.equals(insp, inspeccion)) {
            inspeccion = insp;
            saco = null;
            medidas = new HashMap<>();
            rellenaMedidas(medidas);
        }
        return medidas;
    }

    /** The measure of a word (trimmed); a word not in the map gets a new measure, with its history, kept in the map. */
    public Medida getMedida(String palabra) throws Exception {
        String pal = palabra.trim();
        Medida ret = getMedidas().get(pal);
        if (ret == null) {
            ret = from44(pal);
            rellenaObservaciones(ret);
            medidas.put(pal, ret);
        }
        return ret;
    }

    /** The measure of a word if the map has it, else an empty one that is not kept. */
    public Medida getMedidaAux(String palabra) throws Exception {
        Medida ret = getMedidas().get(palabra.trim());
        if (ret == null) {
            ret = new Medida();
            ret.getId().setPalabra(palabra.trim());
        }
        return ret;
    }

    Medida medida(String palabra) {
        try {
            return getMedida(palabra);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public SacoMaquinas getSacoMaquinas() throws Exception {
        getMedidas();
        if (saco == null) {
            saco = new SacoMaquinas();
            rellenaLosSacos();
        }
        return saco;
    }

    public Limite getLimite(String palabra) throws Exception {
        return fromDisco(palabra.trim());
    }

    public Frenos getFrenos() { return frenos; }
    public Humos getHumos() { return humos; }
    public Velocimetro getVelocimetro() { return velocimetro; }
    public Sonometro getSonometro() { return sonometro; }
    public Eodb getEodb() { return eodb; }
}
