/*
 * Lists the defects recorded for one inspection by reading record files from a `ResultadoCOBOL`
 * source. `setInspeccion` must be called first: it sets the key, clears the cached lists and reads
 * the related `FIT08` and `FIT07` records. `getTodos` scans defect records for that inspection
 * once and caches them. `getGraves` and `getLeves` filter that cached list by rating, and the
 * per-line getters index into the filtered lists for display.
 */
package es.talrelor.itv.tactil;

import es.talrelor.cobol.it.FIT04;
import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FITND;
import es.talrelor.itv.inspecciones.Defecto;
import es.talrelor.itv.inspecciones.TipoCalificacion;
import es.talrelor.itv.tactil4.ResultadoCOBOL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DefectosEncontradosDatos implements DefectosEncontradosPro {

    private String inspeccion;
    /**
     * Numeric form of `inspeccion`, used as the search key into `fitnd` and `fit08`.
     */
    private BigDecimal big_ins = BigDecimal.ZERO;
    private FITND fitnd;
    private FIT04 fit04;
    private FIT08 fit08;
    private FIT07 fit07;
    /**
     * Lazily filled caches; null means "not loaded for the current inspection".
     */
    private List<Defecto> todos;
    private List<Defecto> graves;
    private List<Defecto> leves;

    ResultadoCOBOL datos;

    /**
     * Keeps the record-file handles supplied by `res`; no reads happen until `setInspeccion`.
     */
    public DefectosEncontradosDatos(ResultadoCOBOL res) {
        datos = res;
        fitnd = res.getFITND();
        fit04 = res.getFIT04();
        fit08 = res.getFIT08();
        fit07 = res.getFIT07();
    }

    public void terminar() {
    }

    /**
     * A non-numeric `inspeccion` throws `NumberFormatException` from `BigDecimal` before any cache
     * is cleared. The `FIT07` key comes from the `FIT08` record just read, so the two reads must
     * stay in this order.
     */
    public void setInspeccion(String inspeccion) throws Exception {
        this.inspeccion = inspeccion;
        big_ins = new BigDecimal(inspeccion);
        todos = null;
        graves = null;
        leves = null;
        fit08.setRIT08_01_01(big_ins);
        fit08.READ();
        fit07.setRIT07_01(fit08.getRIT08_02());
        fit07.READ();
    }

    /**
     * The first call after `setInspeccion` runs the scan, and later calls reuse the same list.
     */
    public List<Defecto> getTodos() throws Exception {
        if (todos == null) {
            todos = cargaTodos();
        }
        return todos;
    }

    public List<Defecto> getGraves() throws Exception {
        if (graves == null) {
            graves = cargaGraves();
        }
        return graves;
    }

    public List<Defecto> getLeves() throws Exception {
        if (leves == null) {
            leves = cargaLeves();
        }
        return leves;
    }

    /**
     * Positions `fitnd` at the first record whose key is not below the inspection number, then
     * reads forward. It stops at the first record for another inspection, so results depend on the
     * file being ordered by inspection number.
     */
    private List<Defecto> cargaTodos() throws Exception {
        List<Defecto> ret = new ArrayList<Defecto>();
        fitnd.getBitnd().initAll();
        fitnd.getBitnd().setRitnd_01_01(big_ins);
        if (!fitnd.START_NO_MENOR()) {
            // Recorre los defectos mientras pertenezcan a la inspección actual
            while (!fitnd.NEXT()) {
                // Keys are compared as `int` values, so any fractional part of either number is
                // ignored.
                if (fitnd.getBitnd().getRitnd_01_01().intValue() == big_ins.intValue()) {
                    Defecto def = new Defecto();
                    def.getId().setNumeroInspeccion(fitnd.getRITND_01_01().longValue());
                    def.getId().getTipoDefectoKey().setStr(fitnd.getRITND_01_02());
                    fit04.getBit04().initAll();
                    fit04.getBit04().setRit04_1(fitnd.getRITND_01_02());
                    // When `READ()` returns true the buffer is reset, so the description comes
                    // from an initialised, empty record.
                    if (fit04.READ()) {
                        fit04.getBit04().initAll();
                    }
                    def.getTipoDefecto().getId().setStr(fitnd.getRITND_01_02());
                    def.getTipoDefecto().setDescripcion(fit04.getBit04().getRit04_2());
                    // `valueOf` throws `IllegalArgumentException` for a rating code that is not a
                    // `TipoCalificacion` constant, which aborts the whole load.
                    def.setCalificacion(TipoCalificacion.valueOf(fitnd.getBitnd().getRitnd_02()));
                    ret.add(def);
                } else {
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Ratings G and C count as serious; defects with any rating other than G, C or L appear in
     * `getTodos` but in neither filtered list.
     */
    private List<Defecto> cargaGraves() throws Exception {
        List<Defecto> ret = new ArrayList<Defecto>();
        for (int i = 0; i < getTodos().size(); i++) {
            Defecto def = getTodos().get(i);
            if (def.getCalificacion().equals(TipoCalificacion.G)
                    || def.getCalificacion().equals(TipoCalificacion.C)) {
                ret.add(def);
            }
        }
        return ret;
    }

    private List<Defecto> cargaLeves() throws Exception {
        List<Defecto> ret = new ArrayList<Defecto>();
        for (int i = 0; i < getTodos().size(); i++) {
            Defecto def = getTodos().get(i);
            if (def.getCalificacion().equals(TipoCalificacion.L)) {
                ret.add(def);
            }
        }
        return ret;
    }

    /**
     * Returns the serious defect's code without its first two characters, e.g. "AB123" gives
     * "123". An index past the end gives "", while a negative index throws.
     */
    public String getCodigoGraveEnLaLinea(Integer voyPorLinea) throws Exception {
        String ret = "";
        if (voyPorLinea < getGraves().size()) {
            ret = getGraves().get(voyPorLinea).getTipoDefecto().getId().getStr().substring(2);
        }
        return ret;
    }

    public String getDefectGraveEnLaLinea(Integer voyPorLinea) throws Exception {
        String ret = "";
        if (voyPorLinea < getGraves().size()) {
            ret = getGraves().get(voyPorLinea).getTipoDefecto().getDescripcion();
        }
        return ret;
    }

    public String getCodigoLeveEnLaLinea(Integer voyPorLinea) throws Exception {
        String ret = "";
        if (voyPorLinea < getLeves().size()) {
            ret = getLeves().get(voyPorLinea).getTipoDefecto().getId().getStr().substring(2);
        }
        return ret;
    }

    public String getDefectLeveEnLaLinea(Integer voyPorLinea) throws Exception {
        String ret = "";
        if (voyPorLinea < getLeves().size()) {
            ret = getLeves().get(voyPorLinea).getTipoDefecto().getDescripcion();
        }
        return ret;
    }
}
