/*
 * Tests the touch-screen inspection session against a small station built in a temporary folder.
 * `estacion()` writes the defect tree, the menu visibility lists, one inspection and its extra
 * records as `campo=valor` lines. It then returns the loaded session, and each test drives the
 * session or its visual screen. Results are checked by reading back the written records (`e.lee`)
 * or the logged program calls (`e.llamadas`). The field `e` must be set by `estacion()` before a
 * test adds records or reads files.
 */
package es.talrelor.itv.tactil4;

import static org.junit.jupiter.api.Assertions.*;

import es.talrelor.cobol.it.*;
import es.talrelor.itv.EstacionDePrueba;
import es.talrelor.itv.inspecciones.DefectoMirable;
import es.talrelor.itv.inspecciones.TipoDefecto;
import java.awt.Color;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PantallaTest {

    /**
     * Key fields at the start of every FITDM line the fixture inspection writes; the per-record
     * fields follow the trailing tab.
     */
    private static final String DM = "ritdm_1_0=1\tritdm_1_1=01\t";

    /**
     * A fresh folder per test, so records written by one test never reach another.
     */
    @TempDir
    Path tmp;

    EstacionDePrueba e;

    /**
     * The tree test relies on this data: 0102 has no FIT04 record, 010102 is not grouped under
     * classification 1000, and 0103 is visible only in menu 2, so none of them appears under menu
     * 1.
     */
    private ResultadoTactil estacion() throws Exception {
        e = new EstacionDePrueba(tmp);
        for (String d : new String[] {"01\trit04_2=Ligeros", "0101\trit04_2=Identificación\trit04_3(0)=1",
            "010101\trit04_2=Placas\trit04_3(0)=1\trit04_3(1)=1", "010102\trit04_2=Bastidor", "010103\trit04_2=Marcaje\trit04_3(0)=1",
            "01010101\trit04_2=Placa ilegible\trit04_3(1)=1\trit04_3(2)=1\trit04_4(0)=10\trit04_4(2)=04\trit04_5(0)=05\trit04_pos(0)=3\trit04_pos(2)=7",
            "0106\trit04_2=Frenos", "0103\trit04_2=Alumbrado"}) {
            // Each text is one record as tab-separated `campo=valor` pairs. An indexed name like
            // `rit04_4(2)` fills occurrence 2 of that field.
            e.graba(FIT04.class, "rit04_1=" + d);
        }
        e.graba(FIT04A.class, "rit04a_1=01010101\trit04a_5(0)=06");
        e.graba(FITGRUDEF.class, "ritgrudef_grsg=1000\tritgrudef_cla=010101");
        e.graba(FITGRUDEF.class, "ritgrudef_grsg=1000\tritgrudef_cla=010103");
        for (String c : "0101 010101 010102 010103 01010101 0102 0106".split(" ")) {
            e.graba(FITMMID.class, "ritmmid_mu=1\tritmmid_cla=" + c);
        }
        e.graba(FITMMID.class, "ritmmid_mu=2\tritmmid_cla=0103");
        e.graba(FITMMI.class, "ritmmi_01_01=2\tritmmi_su=1");
        e.graba(FIT08.class, "rit08_01_01=2\trit08_02=1234BCD\trit08_04=20240601\trit08_05=1\trit08_06=2\trit08_cla=1000\trit08_serie=01");
        // Supplies the other inspection and station that the second-phase caption shows once a
        // supervisor code is set.
        e.graba(FIT08C.class, "rit08c_01=2\trit08c_otrainsp=7\trit08c_otraesta=0901");
        e.graba(FIT08J.class, "rit08j_01=1\trit08j_bas=VF1AB000123456789");
        return e.inspeccion();
    }

    /**
     * Trimmed ids, so the comparisons ignore the fixed-width padding of the code field.
     */
    private static List<String> codigos(List<DefectoMirable> l) {
        return l.stream().map(d -> d.getTipoDefecto().getId().getStr().trim()).toList();
    }

    @Test
    void cargaComoSupervisorLaSegundaFase() throws Exception {
        ResultadoTactil r = estacion();
        for (String c : new String[] {"M1", "L3"}) {
            e.graba(FIT06.class, "rit06_01=" + c);
        }
        e.graba(FIT07.class, "rit07_01=5678FGH\trit07_prop=P02");
        e.graba(FIT05.class, "rit05_01=P02\trit05_02=Pedro Gil");
        // Categories were written M1 then L3 but come back sorted.
        assertEquals(List.of("L3", "M1"), r.getCategorias());
        assertEquals("1234BCD M1 01", r.getMat().getCobolstr() + " " + r.getCategoria() + " " + r.getSeccion());
        // With no supervisor code set yet, there is no second-phase caption.
        assertEquals("", r.getSegundaFaseDe());
        assertEquals(Color.RED, r.getColorBas());
        assertEquals(BigDecimal.ZERO, r.getCorreccionBox());
        // After setting the line and menu 2, the correction box reads null instead of zero.
        r.setActualLinea("2");
        r.setMenu("2");
        assertNull(r.getCorreccionBox());
        // A supervisor code turns on both supervisor and phase-2 mode. The caption is then built
        // from `rit08c_otrainsp` and `rit08c_otraesta`, and the chassis colour changes.
        r.setCodInspeccionSup("2");
        assertTrue(r.isElSuper() && r.isFase2());
        assertEquals("2ª Fase de la inspección:7 en la estación:0901", r.getSegundaFaseDe());
        assertEquals(Color.BLUE, r.getColorBas());
        // Loading an inspection this way keeps the supervisor mode. Setting an inspector code
        // clears it, and the visual screen shows the number padded to nine digits.
        r.cargaDatosInspeccionSin("1");
        assertTrue(r.isElSuper());
        assertEquals(1L, r.getInspeccion().getNumero());
        r.setCodInspeccionIns("2");
        assertFalse(r.isElSuper());
        assertEquals("000000002", r.getVisualPro().getInspeccionStr());
        // The plate is given with a hyphen yet finds the FIT07 record keyed without one, and its
        // owner code P02 loads the FIT05 record.
        r.cargaDatosVehiculo("5678-FGH");
        assertEquals("5678-FGH Pedro Gil", r.getVehiculo().getMat().getHumanstr() + " " + r.getPropietario().getRazonSocial());
        r.cargaDatosPropietario("P01");
        assertEquals("María López García", r.getPropietario().getRazonSocial());
        // Line and menu were passed as strings and come back as an int and a BigDecimal.
        assertEquals(2, r.getActualLinea());
        assertEquals(new BigDecimal(2), r.getMenu());
    }

    @Test
    void visualCreaTipoDefectoYGuardaElVehiculo() throws Exception {
        VisualPro v = estacion().getVisualPro();
        TipoDefecto t = v.crearTipoDefecto("01010101");
        assertEquals("Placa ilegible", t.getDescripcion().trim());
        assertTrue(t.getCalificacionAdmisibleGrave() && t.getCalificacionAdmisibleMuyGrave());
        assertFalse(v.crearTipoDefecto("010101").getCalificacionAdmisibleMuyGrave());
        // Occurrences 0 and 2 of `rit04_4` give a two-element list in index order, so the empty
        // occurrence 1 is skipped.
        assertEquals(List.of("10", "04"), t.getAplicables());
        assertEquals(List.of("05"), t.getOpcionales());
        assertEquals(List.of("06"), t.getOpcionalesSi());
        assertEquals(List.of("3", "7"), t.getTablasPosicion());
        // An unknown code yields a type whose id string is null instead of an exception.
        assertNull(v.crearTipoDefecto("0199").getId().getStr());
        assertEquals("M1 1000 01 20150310 J01", String.join(" ", v.getCategoriaStr(), v.getClasificacionStr(),
            v.getSerieDefectos(), v.getFechaMatAAAAMMDD(), v.getInspectorStr()));
        v.setEjes(new BigDecimal(3));
        v.setTurbo(true);
        v.setLimiteRuido(new BigDecimal("82.5"));
        DefectoMirablePro m = v.getDefectoMirablePro();
        // Leaving without saving still leaves the one FITDM record from the marking, but FIT07
        // keeps the old axle count of 2.
        m.marcar(m.getHijos("01").get(0), false);
        v.salirSinGuardar();
        assertEquals(1, e.lee("FITDM").size());
        assertTrue(e.lee("FIT07").get(0).contains("rit07_ejes=2\trit07_prop"));
        m.marcar(m.getHijos("01").get(1), false);
        // Saving writes the new axle count, the turbo flag as `rit07_comb(1)=S`, and the noise
        // limit into its own FIT07C record.
        v.guardar();
        assertEquals(2, e.lee("FITDM").size());
        assertEquals(List.of("rit07_01=1234BCD\trit07_04=20150310\trit07_cat=M1\trit07_ejes=3\trit07_comb(1)=S\trit07_prop=P01"), e.lee("FIT07"));
        assertEquals(List.of("rit07c_mat=1234BCD\trit07c_dba=82.5"), e.lee("FIT07C"));
        v.setCatalizado(true);
        // Printing the report runs nothing itself; it logs exactly one program call.
        v.imprimeInforme();
        assertEquals(List.of("EstacionRUN PITIMPRES  PMQ06L J01"), e.llamadas());
    }

    @Test
    void arbolDeDefectosMarcaYGuarda() throws Exception {
        DefectoMirablePro m = estacion().getVisualPro().getDefectoMirablePro();
        assertEquals(List.of("01"), codigos(m.getHijos("")));
        assertEquals(List.of("0101", "0106"), codigos(m.getHijos("01")));
        List<DefectoMirable> hijos = m.getHijos("0101");
        assertEquals(List.of("010101", "010103"), codigos(hijos));
        assertEquals(List.of("01010101"), codigos(m.getHijos("010101")));
        // The two entries marked with true become found defects in FITND, rated G and C. The 0106
        // chapter marked with false is only recorded as looked at.
        m.marcar(hijos.get(0), true);
        m.marcar(m.getHijos("010101").get(0), true);
        m.marcar(m.getHijos("01").get(1), false);
        assertTrue(hijos.get(0).getMirado() && !hijos.get(1).getMirado());
        m.guardar();
        String yo = "\tritdm_2_f=20240514\tritdm_4(0)=J01\tritdm_5(0)=1\tritdm_mu(0)=1";
        assertEquals(List.of(DM + "ritdm_1_2=01" + yo, DM + "ritdm_1_2=06" + yo), e.lee("FITDM"));
        assertEquals(List.of("ritnd_01_01=1\tritnd_01_02=010101\tritnd_02=G", "ritnd_01_01=1\tritnd_01_02=01010101\tritnd_02=C"), e.lee("FITND"));
        // a chapter looked at marks its defects as looked at
        assertTrue(m.getHijos("0101").get(1).getMirado());
    }

    @Test
    void inspectorEnLaPrimeraRanuraLibreOEnLaSuya() throws Exception {
        ResultadoTactil r = estacion();
        // Three existing records: one with slot 0 taken, one already holding J01 in slot 1, and
        // one with all four slots 0 to 3 taken.
        e.graba(FITDM.class, DM + "ritdm_4(0)=K02");
        e.graba(FITDM.class, DM + "ritdm_1_2=01\tritdm_4(0)=K02\tritdm_4(1)=J01");
        String llenas = DM + "ritdm_1_2=06\tritdm_4(0)=K02\tritdm_4(1)=L03\tritdm_4(2)=M04\tritdm_4(3)=N05";
        e.graba(FITDM.class, llenas);
        r.setActualLinea("3");
        DefectoMirablePro m = r.getVisualPro().getDefectoMirablePro();
        m.marcar(m.getHijos("").get(0), false);
        for (DefectoMirable d : m.getHijos("01")) {
            m.marcar(d, false);
        }
        m.guardar();
        String yo = "ritdm_4(0)=K02\tritdm_4(1)=J01\tritdm_5(1)=3\tritdm_mu(1)=1";
        assertEquals(List.of(DM + yo, DM + "ritdm_1_2=01\t" + yo, llenas), e.lee("FITDM"));
    }

    @Test
    void nivelDeMarcarDelSupervisorEnMenuUnitarioOEnSegundaFase() throws Exception {
        ResultadoTactil r = estacion();
        // Each step counts the FITDM records after a mark, showing when a mark opens a new record
        // and when it reuses one.
        DefectoMirable n4 = r.getVisualPro().getDefectoMirablePro().getHijos("010101").get(0);
        r.setMenu("2");
        assertEquals(1, marca(r, n4));
        r.setCodInspeccionSup("1");
        assertEquals(2, marca(r, n4));
        r.setMenu("1");
        assertEquals(2, marca(r, n4));
        r.cargaDatosInspeccion("2");
        assertEquals(3, marca(r, n4));
        // The record for inspection 2 is keyed with the inspection number 2 and level digits down
        // to `ritdm_1_3`.
        assertTrue(e.lee("FITDM").get(2).startsWith("ritdm_1_0=2\tritdm_1_1=01\tritdm_1_2=01\tritdm_1_3=01\t"));
    }

    /**
     * Reenters the screen so each mark starts from the stored state, then returns the FITDM record
     * count.
     */
    private int marca(ResultadoTactil r, DefectoMirable d) throws Exception {
        r.getVisualPro().reentra();
        r.getVisualPro().getDefectoMirablePro().marcar(d, false);
        r.getVisualPro().getDefectoMirablePro().guardar();
        return e.lee("FITDM").size();
    }

    @Test
    void defectosEncontradosMeteYQuita() throws Exception {
        ResultadoTactil r = estacion();
        e.graba(FITND.class, "ritnd_01_01=1\tritnd_01_02=010103\tritnd_02=G");
        e.graba(FITND.class, "ritnd_01_01=2\tritnd_01_02=010101\tritnd_02=L");
        DefectoMntoPro d = r.getVisualPro().getDefectoMntoPro();
        DefectoMirablePro m = r.getVisualPro().getDefectoMirablePro();
        // Only inspection 1's found defect is listed; the record of inspection 2 is ignored.
        assertEquals("[010103 G]", lista(d));
        d.mete(m.getHijos("01").get(0));
        d.mete(m.getHijos("010101").get(0));
        for (DefectoMirable h : m.getHijos("0101")) {
            d.mete(h);
        }
        // Adding a chapter and its children gives one entry per code, ordered by code. 010103 was
        // already present and is not added twice.
        assertEquals("[0101 L, 010101 G, 01010101 C, 010103 G]", lista(d));
        d.quita(d.getListaDefectos().get(3));
        assertEquals("[0101 L, 010101 G, 01010101 C]", lista(d));
    }

    /**
     * Renders each entry as trimmed code plus rating, e.g. "010103 G".
     */
    private static String lista(DefectoMntoPro d) throws Exception {
        return d.getListaDefectos().stream().map(x -> x.getTipoDefecto().getId().getStr().trim() + " " + x.getCalificacion()).toList().toString();
    }
}
