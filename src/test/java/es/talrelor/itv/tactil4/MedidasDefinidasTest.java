/*
 * Checks the defined measurements of an inspection result. getLista builds a map from words to
 * limit types out of FMQ03 records. getCorrecciones turns each FMQ06 record into a correction with
 * ten ranges. borrarDefectos on the result removes from FITND the defects that measurements
 * produce.
 */
package es.talrelor.itv.tactil4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.talrelor.cobol.it.FITND;
import es.talrelor.cobol.mq.FMQ03;
import es.talrelor.cobol.mq.FMQ06;
import es.talrelor.itv.EstacionDePrueba;
import es.talrelor.itv.medidas.Rango;
import es.talrelor.itv.medidas.TipoMedida;
import es.talrelor.itv.medidas.ValorModificado;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MedidasDefinidasTest {

    @TempDir
    Path tmp;

    private static void limite(EstacionDePrueba e, String tipo, String palabra, String nd) {
        // Each record gets an apto band of 50–100, a leve band of 45–49.999 and a grave band of
        // 0–44.999. The tipo argument fills the first key field.
        e.graba(FMQ03.class, "rmq03_01_01=" + tipo, "rmq03_01_02=" + palabra, "rmq03_nd=" + nd, "rmq03_03_01=50",
                "rmq03_03_02=100", "rmq03_04_01=45", "rmq03_04_02=49.999", "rmq03_05_01=0", "rmq03_05_02=44.999");
    }

    @Test
    void getListaLeeLosRangosDeCadaPalabra() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        limite(e, "01", "43000", "060101");
        limite(e, "01", "43001", "");
        limite(e, "02", "", "060102");
        ResultadoTactil r = e.inspeccion();
        Map<String, TipoMedida> lista = r.getMedidasDefinidas().getLista();
        // Only the type-01 record that has both a word and a defect code is listed. 43001, with a
        // blank defect, and the type-02 record are left out.
        assertEquals(1, lista.size());
        TipoMedida t = lista.get("43000");
        assertEquals("060101", t.getGeneraDefecto());
        // Values come back scaled to three decimals, e.g. 50 → 50.000.
        assertEquals(new BigDecimal("50.000"), t.getApto().getValorInicial());
        assertEquals(new BigDecimal("100.000"), t.getApto().getValorFinal());
        assertEquals(new BigDecimal("45.000"), t.getLeve().getValorInicial());
        assertEquals(new BigDecimal("44.999"), t.getGrave().getValorFinal());
        limite(e, "01", "43002", "060201");
        // The 43002 record written after the first getLista call is not seen by a later call on
        // the same result.
        assertEquals(1, r.getMedidasDefinidas().getLista().size());
    }

    @Test
    void getCorreccionesDaDiezRangosPorRegistro() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        e.graba(FMQ06.class, "rmq06_fec=20240514", "rmq06_maq=FRE001", "rmq06_pal=40001", "rmq06_des=Rodillos",
                "rmq06_min(3)=1.5", "rmq06_max(3)=9", "rmq06_val(3)=-0.25");
        List<ValorModificado> lista = e.inspeccion().getMedidasDefinidas().getCorrecciones();
        assertEquals(1, lista.size());
        ValorModificado v = lista.get(0);
        assertEquals("40001", v.getKey().getPalabra().trim());
        assertEquals("Rodillos", v.getDescripcion().trim());
        // The ten ranges are indexed like the record's min/max/val arrays, so the values set at
        // index 3 land in range 3. Index 0, left unset, has a final value of zero.
        assertEquals(10, v.getRangos().size());
        Rango ran = v.getRangos().get(3);
        assertEquals(new BigDecimal("1.500"), ran.getValorInicial());
        assertEquals(new BigDecimal("9.000"), ran.getValorFinal());
        assertEquals(new BigDecimal("-0.250"), ran.getValorMedio());
        assertEquals(0, v.getRangos().get(0).getValorFinal().signum());
    }

    @Test
    void borrarDefectosQuitaLosQueGeneranLasMedidas() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        limite(e, "01", "30000", "070101");
        for (String cod : new String[] {"01060107", "01060106", "01060101", "01060201", "01060307", "01070101",
            "01010101", "01060116"}) {
            e.graba(FITND.class, "ritnd_01_01=1", "ritnd_01_02=" + cod, "ritnd_02=G");
        }
        e.graba(FITND.class, "ritnd_01_01=2", "ritnd_01_02=01060107", "ritnd_02=G");
        ResultadoTactil r = e.inspeccion();
        // Among the inspection-1 entries, 01070101 (the defect of word 30000's limit) and five of
        // the 0106 codes are removed. 01010101, 01060116 and the inspection-2 entry stay.
        r.borrarDefectos("000000001", "01");
        assertEquals(List.of("1 01010101", "1 01060116", "2 01060107"),
                Files.readAllLines(tmp.resolve("datos/FITND.txt")).stream()
                        .map(l -> l.replaceAll("ritnd_01_01=(\\d+)\tritnd_01_02=(\\w+).*", "$1 $2")).toList());
    }
}
