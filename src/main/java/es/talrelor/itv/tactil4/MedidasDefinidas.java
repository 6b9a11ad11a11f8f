/*
 * Builds, on first request, a map of measurement types and a list of corrections by scanning two
 * COBOL-backed files reached through the ResultadoPro given at construction, and keeps both in
 * fields for later calls. Each getter runs its loader only while its field is null. A loader
 * resets the file's record buffer, positions the file and reads records until NEXT() returns true,
 * turning each record into Rango-based objects.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.cobol.mq.FMQ03;
import es.talrelor.cobol.mq.FMQ06;
import es.talrelor.itv.medidas.Rango;
import es.talrelor.itv.medidas.TipoMedida;
import es.talrelor.itv.medidas.ValorModificado;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Carga desde los ficheros COBOL las medidas definidas y las correcciones la
 * primera vez que se piden y las cachea.
 */
public class MedidasDefinidas implements Serializable, MedidasDefinidasPro {

    /**
     * Supplies the pojo that holds the FMQ03 and FMQ06 files, so both loaders need it to be
     * non-null.
     */
    private ResultadoPro progs;
    /**
     * Null until the first successful getLista(); after that it keeps the map even when empty, so
     * the file is not read again.
     */
    private Map<String, TipoMedida> lista;
    private List<ValorModificado> correcciones;

    public MedidasDefinidas(ResultadoPro progs) {
        this.progs = progs;
    }

    @Override
    public Map<String, TipoMedida> getLista() throws Exception {
        if (lista == null) {
            // If cargaLista() throws, lista stays null and the next call repeats the whole scan.
            lista = cargaLista();
        }
        return lista;
    }

    private Map<String, TipoMedida> cargaLista() throws Exception {
        Map<String, TipoMedida> ret = new HashMap<String, TipoMedida>();
        FMQ03 fmq03 = progs.getPojo().getFMQ03();
        // Clears the record buffer before START_NO_MENOR(), so values left from an earlier read
        // cannot affect positioning.
        fmq03.getBmq03().initAll();
        if (!fmq03.START_NO_MENOR()) {
            while (!fmq03.NEXT()) {
                // Records with a blank word or a blank ND field are skipped and never reach the
                // map.
                if (fmq03.getRMQ03_01_02().trim().equals("") || fmq03.getRMQ03_ND().trim().equals("")) {
                    continue;
                }
                TipoMedida aux = new TipoMedida();
                aux.setPalabra(fmq03.getRMQ03_01_02().trim());
                aux.setGeneraDefecto(fmq03.getRMQ03_ND().trim());
                Rango rango = new Rango();
                rango.setValorInicial(fmq03.getRMQ03_03_01());
                rango.setValorFinal(fmq03.getRMQ03_03_02());
                aux.setApto(rango);
                rango = new Rango();
                rango.setValorInicial(fmq03.getRMQ03_04_01());
                rango.setValorFinal(fmq03.getRMQ03_04_02());
                aux.setLeve(rango);
                rango = new Rango();
                rango.setValorInicial(fmq03.getRMQ03_05_01());
                rango.setValorFinal(fmq03.getRMQ03_05_02());
                aux.setGrave(rango);
                // Keyed by the trimmed word, so a later record with the same word replaces an
                // earlier one.
                ret.put(fmq03.getRMQ03_01_02().trim(), aux);
            }
        }
        return ret;
    }

    public List<ValorModificado> getCorrecciones() throws Exception {
        if (correcciones == null) {
            correcciones = cargaCorrecciones();
        }
        return correcciones;
    }

    private List<ValorModificado> cargaCorrecciones() throws Exception {
        List<ValorModificado> ret = new ArrayList<ValorModificado>();
        FMQ06 fmq06 = progs.getPojo().getFMQ06();
        fmq06.getBmq06().initAll();
        if (!fmq06.START_NO_MENOR()) {
            while (!fmq06.NEXT()) {
                ValorModificado aux = new ValorModificado();
                aux.getKey().setFecha(fmq06.getRMQ06_FEC());
                aux.getKey().setPalabra(fmq06.getBmq06().getRmq06_pal());
                aux.setDescripcion(fmq06.getBmq06().getRmq06_des());
                // Every correction gets exactly ten ranges, indexes 0 to 9, each built from the
                // min, max and val entries at that index, whether or not they hold data.
                for (int i = 0; i < 10; i++) {
                    Rango ran = new Rango();
                    ran.setValorInicial(fmq06.getBmq06().getRmq06_min(i));
                    ran.setValorFinal(fmq06.getBmq06().getRmq06_max(i));
                    ran.setValorMedio(fmq06.getBmq06().getRmq06_val(i));
                    aux.getRangos().add(ran);
                }
                ret.add(aux);
            }
        }
        return ret;
    }
}
