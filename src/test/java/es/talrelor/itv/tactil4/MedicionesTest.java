/*
 * Checks MedicionesPro, the measurement handler of an inspection. Helpers write the station's
 * records: the vehicle and brake tester, measurements in FMQ44, three-band limits in FMQ03 and
 * defects in FITND. Each test then opens an inspection and reads the data files back from
 * datos/<name>.txt as tab-separated key=value lines. guardar is checked for how it rewrites FMQ44,
 * rates defects into FITND, updates rit08_11 and stores vehicle data. Other tests cover loading,
 * defect deletion and insertion, the warnings list, revisaGuardar and document lookup.
 */
package es.talrelor.itv.tactil4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.cobol.it.FIT04;
import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT07C;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FITDM;
import es.talrelor.cobol.it.FITEURO;
import es.talrelor.cobol.it.FITND;
import es.talrelor.cobol.mq.FMQ02F;
import es.talrelor.cobol.mq.FMQ03;
import es.talrelor.cobol.mq.FMQ06;
import es.talrelor.cobol.mq.FMQ44;
import es.talrelor.cobol.mq.FMQ44H;
import es.talrelor.itv.EstacionDePrueba;
import es.talrelor.itv.medidas.CertiEuro;
import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.Medida;
import es.talrelor.itv.medidas.ObservacionMedida;
import es.talrelor.itv.medidas.RetornoGuardar;
import es.talrelor.reformas.tipos.TipoDocumento;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MedicionesTest {

    @TempDir
    Path tmp;

    /**
     * Set by estacion and used by medidas, limite and defecto. Each test has to call estacion
     * before those helpers, or they throw NullPointerException.
     */
    private EstacionDePrueba e;

    /** A petrol M1 with 2 axles, first registered 2015, and the station's roller brake tester FRE001. */
    private EstacionDePrueba estacion(String... conf) throws IOException {
        e = new EstacionDePrueba(tmp, conf);
        e.graba(FIT07.class, "rit07_01=1234BCD", "rit07_04=20150310", "rit07_cat=M1", "rit07_ejes=2", "rit07_prop=P01",
                "rit07_comb(2)=S");
        e.graba(FMQ02F.class, "rmq02_01=FRE001", "rmq02_02=1", "rmq02_04=1", "rmq02_05=FR-01", "rmq02_08=1");
        return e;
    }

    private void medidas(String... palabraValor) {
        for (String pv : palabraValor) {
            // "40002=3" gives word 40002 and value 3, and words need not be numeric ("MMA=1000").
            // Every record goes to inspection 1 without a machine.
            String[] p = pv.split("=");
            e.graba(FMQ44.class, "rmq44_01_01=1", "rmq44_01_04=" + p[0], "rmq44_val=" + p[1]);
        }
    }

    private void limite(String palabra, String nd) {
        // Three bands follow: the first up to 5, then 5.001–10, then 10.001–99. With these, a
        // value of 7 produces the defect as L, 20 produces it as G, and 1 produces no defect.
        e.graba(FMQ03.class, "rmq03_01_01=01", "rmq03_01_02=" + palabra, "rmq03_nd=" + nd, "rmq03_03_02=5",
                "rmq03_04_01=5.001", "rmq03_04_02=10", "rmq03_05_01=10.001", "rmq03_05_02=99");
    }

    private void defecto(int inspeccion, String cod, String cat) {
        e.graba(FITND.class, "ritnd_01_01=" + inspeccion, "ritnd_01_02=" + cod, "ritnd_02=" + cat);
    }

    /** The rating of a defect of inspection 1 in FITND, null when it is not there. */
    private String nd(String cod) throws IOException {
        // Only inspection 1 lines whose code is followed directly by a tab are taken, so a code
        // never matches a longer one. The regex keeps the single word character after ritnd_02=.
        return lineas("FITND").stream().filter(l -> l.startsWith("ritnd_01_01=1\tritnd_01_02=" + cod + "\t"))
                .map(l -> l.replaceAll(".*ritnd_02=(\\w).*", "$1")).findFirst().orElse(null);
    }

    private List<String> lineas(String archivo) throws IOException {
        Path p = tmp.resolve("datos/" + archivo + ".txt");
        // An unwritten file reads as an empty list, so assertions on it see no lines rather than
        // an exception.
        return Files.exists(p) ? Files.readAllLines(p) : List.of();
    }

    private static BigDecimal n(String v) {
        return new BigDecimal(v);
    }

    @Test
    void cargaLasMedidasConSuMaquinaHistoriaYCorreccion() throws Exception {
        // The tubosescape setting surfaces as a measurement named TUBOS with value 2.
        estacion("tubosescape=2");
        e.graba(FMQ02F.class, "rmq02_01=FRE011", "rmq02_02=1", "rmq02_04=2", "rmq02_05=FR-11", "rmq02_08=11");
        e.graba(FIT07C.class, "rit07c_mat=1234BCD", "rit07c_dba=84");
        // Two FMQ06 corrections for FRE001. Word 40001 reads 4 and is corrected to 4.5, i.e. 4 +
        // 0.5. Word 40002 keeps its read value 3 despite its entry of 9.
        e.graba(FMQ06.class, "rmq06_fec=20240514", "rmq06_maq=FRE001", "rmq06_pal=40001", "rmq06_max(0)=10",
                "rmq06_val(0)=0.5");
        e.graba(FMQ06.class, "rmq06_fec=20240101", "rmq06_maq=FRE001", "rmq06_pal=40002", "rmq06_max(0)=10",
                "rmq06_val(0)=9");
        e.graba(FMQ44.class, "rmq44_01_01=1", "rmq44_01_04=40001", "rmq44_01_02=FRE001", "rmq44_val=4", "rmq44_serie=FR-01");
        // This record belongs to inspection 2, so 30000 of inspection 1 has no value.
        e.graba(FMQ44.class, "rmq44_01_01=2", "rmq44_01_04=30000", "rmq44_val=7");
        medidas("40002=3");
        // The FMQ44H history line becomes an observation on 40001 carrying the earlier value 3.5.
        // Its vis=N makes it not visible.
        e.graba(FMQ44H.class, "rmq44h_01_01=1", "rmq44h_01_02=40001", "rmq44h_01_03=1", "rmq44h_04=20240514",
                "rmq44h_05_01=10", "rmq44h_06=3.5", "rmq44h_07=Repetida", "rmq44h_vis=N");
        limite("30000", "070101");
        MedicionesPro m = e.inspeccion().getMedicionesPro();
        Medida f = m.getMedida("40001");
        assertEquals(n("4.000"), f.getValor());
        assertEquals(n("4.500"), f.getValorCorregido());
        assertEquals("FRE001", f.getMaquina().getId());
        ObservacionMedida obs = f.getObservaciones().get(0);
        assertEquals("Repetida", obs.getObservacion());
        assertEquals(n("3.500"), obs.getValorAnterior());
        assertFalse(obs.isVisible());
        // Word 40002 has no machine in its FMQ44 record, yet it is still tied to FRE001.
        Medida sinSerie = m.getMedida("40002");
        assertEquals("FRE001", sinSerie.getMaquina().getId());
        assertEquals(n("3.000"), sinSerie.getValorCorregido());
        assertNull(m.getMedida("30000").getValor());
        assertEquals("070101", m.getLimite("30000").getGeneraDefecto());
        assertEquals(n("84.0"), m.getLimiteRuido());
        assertEquals(n("2"), m.getMedida("TUBOS").getValor());
        assertEquals("1234-BCD", m.getMatriculaStr());
    }

    @Test
    void guardarGrabaElDefectoDelRangoDeCadaMedida() throws Exception {
        estacion();
        limite("30000", "070101");
        limite("30001", "070102");
        limite("46001", "070102");
        limite("46000", "070202");
        limite("30002", "070303");
        medidas("30000=7", "30001=20", "46001=7", "46000=1", "30002=50");
        defecto(1, "01060115", "G");
        defecto(1, "01010101", "L");
        ResultadoTactil r = e.inspeccion();
        MedicionesPro m = r.getMedicionesPro();
        // guardarMedidas(false) leaves FITND untouched; only guardar rates the defects.
        m.guardarMedidas(false);
        assertNull(nd("01070101"));
        m.guardar();
        assertEquals("L", nd("01070101"));
        // Two words map to 070102: 30001=20 gives G and 46001=7 gives L. The graver G is the one
        // kept.
        assertEquals("G", nd("01070102"));
        assertNull(nd("01070202"));
        // 30002 ends up with neither a defect nor an FMQ44 line. The earlier 01060115 is also
        // removed by guardar, while 01010101 stays.
        assertNull(nd("01070303"));
        assertNull(nd("01060115"));
        assertEquals("L", nd("01010101"));
        assertEquals(n("3"), r.getFIT08().getBit08().getRit08_11());
        assertTrue(lineas("FMQ44").stream().noneMatch(l -> l.contains("=30002")));
        // Rewritten lines carry three decimals plus the serblan, insp and local fields.
        assertTrue(lineas("FMQ44").contains("rmq44_01_01=1\trmq44_01_04=30000\trmq44_val=7.000\trmq44_serblan=N\trmq44_insp=J01\trmq44_local=1"));
    }

    @Test
    void frenosGeneranDefectosPorEficaciaDesequilibrioOvalidadEInoperancia() throws Exception {
        estacion();
        medidas("40001=4", "40002=2.5", "40010=37.5", "42001=3", "42002=2.3", "42010=23.33", "43000=20", "43002=40",
                "43001=10", "40003=0", "42003=0", "80001=40", "45001=3");
        limite("45010", "060102");
        ResultadoTactil r = e.inspeccion();
        r.getMedicionesPro().guardar();
        assertEquals("C", nd("01060125"));
        assertEquals("G", nd("01060207"));
        assertEquals("G", nd("01060102"));
        assertEquals("L", nd("01060103"));
        assertEquals("G", nd("01060301"));
        assertEquals("G", nd("01060307"));
        assertEquals("L", nd("01060107"));
        assertEquals(n("4"), r.getFIT08().getBit08().getRit08_11());
        // 01060307 also gets an FITNDP line: "02" followed by thirty zeros.
        assertEquals(List.of("ritndp_01_01=1\tritndp_01_02=01060307\tritndp_01_03=02" + "0".repeat(30)), lineas("FITNDP"));
        // 120 is above 99, the upper end of the last band written by limite. After saving again,
        // 01060102 is rated C instead of G.
        r.getMedicionesPro().getMedida("45010").setValor(n("120"));
        r.getMedicionesPro().guardar();
        assertEquals("C", nd("01060102"));
    }

    @Test
    void guardarGrabaLaEficaciaTecleadaYReescribeLasDemas() throws Exception {
        estacion();
        medidas("43001=20");
        MedicionesPro m = e.inspeccion().getMedicionesPro();
        m.getMedida("43002").setValor(n("55"));
        m.guardar();
        List<String> mq44 = lineas("FMQ44");
        // The typed 43002 value is saved. The existing 43001 is rewritten with the inspector J01,
        // and no MMAREM or 45006 lines are added.
        assertTrue(mq44.stream().anyMatch(l -> l.startsWith("rmq44_01_01=1\trmq44_01_04=43002\t") && l.contains("rmq44_val=55.000")));
        assertTrue(mq44.stream().anyMatch(l -> l.startsWith("rmq44_01_01=1\trmq44_01_04=43001\t") && l.contains("rmq44_insp=J01")));
        assertTrue(mq44.stream().noneMatch(l -> l.contains("=MMAREM") || l.contains("=45006")));
    }

    @Test
    void segundaFaseConLecturasEobdSinMarcarLosCertificados() throws Exception {
        estacion();
        medidas("90620=0", "90651=2");
        // With rit08_06=2, these two readings produce the ten-character code 0105020605 rated G.
        e.inspeccion("rit08_06=2").getMedicionesPro().guardar();
        assertEquals("G", nd("0105020605"));
    }

    @Test
    void getListaDiferenciasAvisaDeDefectosObligadosYCalculos() throws Exception {
        Path obligados = tmp.resolve("obligados.csv"), palabras = tmp.resolve("palabras.csv");
        // These CSV lines are split on semicolons. The sixth field holds a word and the seventh a
        // defect. In palabras.csv the second field is the word and the third its description,
        // which shows up in the 43002 warning. The first line of each file is a header.
        Files.write(obligados, List.of("cabecera", ";;;;;43002;060201", ";;;;;30000;060101", ";;;;;49011;070101",
                ";;;;;50000;;;N", ";;D;;;47001;060101", ";;;2010-01-01;"));
        Files.write(palabras, List.of("cabecera", "Frenos;43002;Eficacia de socorro"));
        estacion("listaobligados=" + obligados, "listapalabras=" + palabras);
        limite("30000", "070101");
        limite("30001", "070102");
        medidas("30000=7", "30001=20", "40001=4", "40002=4", "40010=0", "MMA=1000", "43000=70");
        defecto(1, "01070101", "G");
        e.graba(FIT04.class, "rit04_1=01070101", "rit04_2=Alineación");
        MedicionesPro m = e.inspeccion().getMedicionesPro();
        DefectoMedida grabado = m.getListaDefectosGrabados().get("01070101");
        assertEquals("G", grabado.getCategoria());
        assertEquals("Alineación", grabado.getDescripcion().trim());
        Map<String, LineaAlarma> avisos = new HashMap<>();
        for (Object o : m.getListaDiferencias()) {
            // Cutting everything from " calculadas" on gives stable keys for the comparison.
            avisos.put(((LineaAlarma) o).getTexto().replaceAll(" calculadas.*", ""), (LineaAlarma) o);
        }
        // 30000=7 falls in the L band, so the recorded G draws the "debe ser L" warning. 30001=20
        // should produce 070102, which is missing. The 49011 line draws no warning because its
        // defect 070101 is recorded. The D-marked line and the dated line give no warnings either.
        assertEquals(Set.of("Kilómetros no informados", "Defecto 01070102 no generado", "Defecto 01070101 debe ser L",
                "Sin medida 43002--Eficacia de socorro ni defecto 060201", "Sin medida 50000-- ni defecto ",
                "Eficacia servicio grabada 70.000"), avisos.keySet());
        assertEquals("L", avisos.get("Defecto 01070101 debe ser L").getCalificacion());
        // The 50000 line has N in its ninth field, and its warning is the one not marked as
        // blocking.
        assertFalse(avisos.get("Sin medida 50000-- ni defecto ").isBloqueante());
        assertEquals(1, m.getListaDiferencias("1").size());
        m.borraDefectosFrenos();
        // borraDefectosFrenos leaves the alignment defect 01070101 in place.
        assertEquals("G", nd("01070101"));
    }

    @Test
    void borraLosDefectosDeFrenosYHumosYPoneUnDefecto() throws Exception {
        estacion();
        defecto(1, "01060115", "G");
        defecto(1, "02060102", "G");
        defecto(1, "01050202", "G");
        defecto(1, "01010101", "L");
        defecto(2, "01060115", "G");
        defecto(1, "01060126", "L");
        ResultadoTactil r = e.inspeccion();
        MedicionesPro m = r.getMedicionesPro();
        // Brake defects of inspection 1 go, including 02060102. The 01050202 defect stays until
        // borraDefectosHumos runs, and 01010101 survives both.
        m.borraDefectosFrenos();
        assertNull(nd("01060115"));
        assertNull(nd("02060102"));
        assertEquals("G", nd("01050202"));
        m.borraDefectosHumos();
        assertNull(nd("01050202"));
        // The existing L entry for 060126 is replaced by G.
        m.poneDefecto("060126", "G");
        assertEquals("G", nd("01060126"));
        m.poneDefecto("060127", "L");
        assertEquals("L", nd("01060127"));
        assertEquals("L", nd("01010101"));
        e.graba(FIT08.class, "rit08_01_01=2", "rit08_02=1234BCD", "rit08_04=20240514", "rit08_05=1", "rit08_06=1", "rit08_cla=1000", "rit08_serie=01");
        r.cargaDatosInspeccion("2");
        m.poneDefecto("060101", "G");
        // After cargaDatosInspeccion("2"), poneDefecto writes to inspection 2. The new 01060101
        // comes before the existing 01060115 even though it was written later.
        assertEquals(List.of("01060101", "01060115"), lineas("FITND").stream().filter(l -> l.startsWith("ritnd_01_01=2\t"))
                .map(l -> l.split("\t")[1].substring(12)).toList());
    }

    @Test
    void repasaEscolarSigueAlCapitulo1003() throws Exception {
        estacion();
        defecto(1, "01021305", "G");
        // The FITDM record for 01/10/03 with J01 makes repasaEscolar add 01100301 as G alongside
        // the recorded 01021305.
        e.graba(FITDM.class, "ritdm_1_0=1", "ritdm_1_1=01", "ritdm_1_2=10", "ritdm_1_3=03", "ritdm_4(0)=J01");
        MedicionesPro m = e.inspeccion().getMedicionesPro();
        m.repasaEscolar();
        assertEquals("G", nd("01100301"));
        FITDM dm = e.prog.getTrazadorPro().getFITDM();
        // initAll clears the record, and only the key fields are set again, so DELETE removes
        // exactly that FITDM entry.
        dm.getBitdm().initAll();
        dm.getBitdm().deTexto("ritdm_1_0=1\tritdm_1_1=01\tritdm_1_2=10\tritdm_1_3=03");
        dm.DELETE();
        m.repasaEscolar();
        assertNull(nd("01100301"));
        m.poneDefecto("060126", "G");
        // Once the FITDM entry is gone, repasaEscolar removes 01100301, and a later poneDefecto
        // does not bring it back.
        assertNull(nd("01100301"));
    }

    @Test
    void revisaGuardarDaElPrimerAvisoQueSalta() throws Exception {
        estacion();
        medidas("49011=6", "PESO=1500", "MMA=1200");
        ResultadoTactil r = e.inspeccion();
        MedicionesPro m = r.getMedicionesPro();
        Properties p = new Properties();
        m.setCatalizado(false);
        // revisaGuardar returns the first check that fails. While catalizado is false, the 49011
        // value trips the fuel check before anything else.
        assertTrue(m.revisaGuardar(r.getVehiculo(), r.getInspeccion(), p).getTexto().startsWith("Valor de combustible"));
        m.setCatalizado(true);
        assertEquals("Revise el valor de los sensores", m.revisaGuardar(r.getVehiculo(), r.getInspeccion(), p).getTexto());
        m.getMedida("49011").setValor(null);
        RetornoGuardar ret = m.revisaGuardar(r.getVehiculo(), r.getInspeccion(), p);
        // With no 49011 value, the result asks for confirmation, proposes defect 060126 and lists
        // 43000 among the words to delete.
        assertTrue(ret.isConfirmar());
        assertEquals("060126", ret.getDefecto());
        assertTrue(ret.getaBorrar().contains("43000"));
        m.getMedida("PESO").setValor(n("1200"));
        // Only once PESO is lowered to MMA's 1200 does the check report isBien.
        assertTrue(m.revisaGuardar(r.getVehiculo(), r.getInspeccion(), p).isBien());
    }

    @Test
    void guardarDeUnElectricoQuitaLasMedidasDeHumos() throws Exception {
        estacion();
        medidas("60007=0.2", "70026=1.1", "30000=1");
        MedicionesPro m = e.inspeccion().getMedicionesPro();
        m.setCatalizado(false);
        m.setElectrico(true);
        m.guardar();
        List<String> mq44 = lineas("FMQ44");
        assertTrue(mq44.stream().anyMatch(l -> l.contains("=30000")));
        // For an electric vehicle, guardar drops the 60007 and 70026 lines but keeps 30000.
        assertTrue(mq44.stream().noneMatch(l -> l.contains("=60007") || l.contains("=70026")));
    }

    @Test
    void guardarGrabaSensoresPresionesYDatosDelVehiculo() throws Exception {
        estacion();
        e.graba(FMQ02F.class, "rmq02_01=SEN002", "rmq02_02=31", "rmq02_05=PS-2", "rmq02_08=8", "rmq02_orden=2");
        // Two sensors of type 31, written in reverse of their rmq02_orden.
        e.graba(FMQ02F.class, "rmq02_01=SEN001", "rmq02_02=31", "rmq02_05=PS-1", "rmq02_08=8", "rmq02_orden=1");
        medidas("49021=2", "49011=6.5", "49012=5");
        MedicionesPro m = e.inspeccion().getMedicionesPro();
        m.setLimiteRuido(n("85"));
        m.guardar();
        // getSensores yields codes 0, 1 and 2, one more than the two sensor records.
        assertEquals(List.of(0, 1, 2), m.getSensores().stream().map(x -> x.getCod()).toList());
        List<String> mq44 = lineas("FMQ44");
        assertTrue(mq44.contains("rmq44_01_01=1\trmq44_01_04=49021\trmq44_01_02=SEN002\trmq44_01_03=31\trmq44_val=2.000\trmq44_serie=PS-2"));
        // 49021 takes SEN002 and its serial. The rewritten file starts with 49011, also on SEN002.
        assertTrue(mq44.get(0).startsWith("rmq44_01_01=1\trmq44_01_04=49011\trmq44_01_02=SEN002"));
        assertTrue(mq44.contains("rmq44_01_01=1\trmq44_01_04=LIMSO\trmq44_val=85.000\trmq44_serblan=S\trmq44_insp=J01\trmq44_local=1"));
        assertEquals(List.of("rit07c_mat=1234BCD\trit07c_dba=85.0"), lineas("FIT07C"));
        // The noise limit set above is saved as the LIMSO line and as dba 85.0 in FIT07C. 49011
        // and 49012 go into FIT07H as pr_i(0)=6.50 and pr_f(0)=5.00.
        assertEquals(List.of("rit07h_mat=1234BCD\trit07h_pr_i(0)=6.50\trit07h_pr_f(0)=5.00"), lineas("FIT07H"));
    }

    @Test
    void listaCertiEuroEmpiezaEnBlanco() throws Exception {
        estacion();
        e.graba(FITEURO.class, "riteuro_01=EURO6", "riteuro_02=0.7");
        e.graba(FITEURO.class, "riteuro_01=EURO5", "riteuro_02=1.5", "riteuro_03=2");
        limite("30000", "070101");
        medidas("90620=0", "90621=0", "90631=0", "90651=0", "30000=7");
        MedicionesPro m = e.inspeccion().getMedicionesPro();
        List<CertiEuro> lista = m.getListaCertiEuro();
        // The two FITEURO records produce three entries: a blank one with a null id first, then
        // the records, with EURO5 second.
        assertEquals(3, lista.size());
        assertNull(lista.get(0).getId());
        assertEquals("EURO5", lista.get(1).getId().trim());
        assertEquals(n("2.00"), lista.get(1).getLimiteDieselMoto());
        m.setCertiEuro(lista.get(0));
        // Choosing the blank entry does not stop guardar from rating 30000=7 as L.
        m.guardar();
        assertEquals("L", nd("01070101"));
    }

    @Test
    void getHayDocumentoMiraLosTiposDelNombre() throws Exception {
        estacion("escaner.carpeta=" + tmp.resolve("esc"));
        // For inspection 000000001, documents are looked up under the scanner folder, eight "0"
        // levels down, then the number.
        Path dir = Files.createDirectories(tmp.resolve("esc/0/0/0/0/0/0/0/0/000000001"));
        Files.createFile(dir.resolve("[3], 5-informe.pdf"));
        Files.createFile(dir.resolve("1 ficha.pdf"));
        MedicionesPro m = e.inspeccion().getMedicionesPro();
        assertTrue(m.getHayDocumento(TipoDocumento.D5));
        assertTrue(m.getHayDocumento(TipoDocumento.D3));
        // The bracketed "[3], 5" name counts for both D3 and D5, while "1 ficha.pdf" does not
        // count for D1.
        assertFalse(m.getHayDocumento(TipoDocumento.D1));
    }
}
