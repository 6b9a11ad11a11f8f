/*
 * Checks the finaliser returned by an inspection result against a station built in a temporary
 * directory. Each test writes records with graba and opens an inspection. It then calls preFinal
 * to work out the proposed next dates, edits them if needed, and calls finalizar. The results are
 * read back from the station's FIT08, FIT07 and FIT07H lines. The date tests also check how the
 * station parameters entidad and diasProximaFase, and the configuration key ignoracyl, change the
 * proposed date.
 */
package es.talrelor.itv.tactil4;

import static org.junit.jupiter.api.Assertions.*;

import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT07H;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FIT08C;
import es.talrelor.cobol.it.FIT21;
import es.talrelor.itv.EstacionDePrueba;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FinalizadorTest {

    @TempDir
    Path tmp;

    /**
     * Counter for station subdirectory names (e0, e1, …), incremented on every estacion call so
     * that several stations built in one test never share files.
     */
    int n;

    private static String dia(Date d) {
        // Formatting as yyyyMMdd lets the tests compare dates as plain strings. A new
        // SimpleDateFormat is created per call because the class is not thread-safe.
        return new SimpleDateFormat("yyyyMMdd").format(d);
    }

    private EstacionDePrueba estacion(String conf, String parametros) throws Exception {
        Path d = Files.createDirectories(tmp.resolve("e" + n++));
        EstacionDePrueba e = new EstacionDePrueba(d, conf);
        // The parameters arrive space-separated and each piece becomes one line of the properties
        // file: "entidad=2801 diasProximaFase=30" gives two lines. A value containing a space
        // would therefore be split.
        Files.write(d.resolve("parametros.properties"), List.of(parametros.split(" ")));
        // Every station built here has this FIT08C record. Its rit08c_ant_fecha is the first-phase
        // date that second-phase cases count from: 20240501 + 30 days = 20240531 in the date test.
        e.graba(FIT08C.class, "rit08c_01=1\trit08c_ant_fecha=20240501");
        return e;
    }

    private String prox(String conf, String parametros, String... fit08) throws Exception {
        // Reads fechaProx straight from the finaliser, without calling preFinal first.
        return dia(estacion(conf, parametros).inspeccion(fit08).getFinalizador().fechaProx());
    }

    @Test
    void finalizaGuardandoLaProximaInspeccionOLaSegundaFase() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        e.graba(FIT07H.class, "rit07h_mat=1234BCD\trit07h_fecha_adr=20240901\trit07h_pr_i(0)=2.20");
        e.graba(FIT08.class, "rit08_01_01=3\trit08_02=1234BCD\trit08_04=20240514\trit08_05=1\trit08_06=1\trit08_11=3\trit08_cla=1000");
        ResultadoTactil r = e.inspeccion("rit08_20=20250514");
        FinalizadorPro f = r.getFinalizador();
        // preFinal has to run before getFechasProx to fill in the proposed dates and which of them
        // are editable. It is called again after cargaDatosInspeccion further down, because the
        // proposal depends on the inspection that is loaded.
        f.preFinal();
        FechasProx p = f.getFechasProx();
        assertEquals("20250514", dia(p.getProximaInspeccion()));
        assertNull(p.getProximaFase());
        assertTrue(p.isProximaInspeccionEditable() && !p.isProximaFaseEditable());
        assertTrue(f.isMostrable() && f.finalizable());
        p.setProximaInspeccion(new SimpleDateFormat("yyyyMMdd").parse("20260514"));
        // After finalizar, the edited date shows up in three places: rit08_20 in FIT08, rit07_13
        // in FIT07, and rit07h_fecha_atp in FIT07H. In FIT07H it is inserted after the plate, and
        // the existing fields of that line are kept.
        p.setFechaAtp(p.getProximaInspeccion());
        f.finalizar();
        assertTrue(e.lee("FIT08").get(0).contains("\trit08_20=20260514\trit08_linea"));
        assertTrue(e.lee("FIT07").get(0).contains("\trit07_13=20260514\trit07_cat"));
        assertEquals(List.of("rit07h_mat=1234BCD\trit07h_fecha_atp=20260514\trit07h_fecha_adr=20240901\trit07h_pr_i(0)=2.20"), e.lee("FIT07H"));
        assertEquals("1", r.getComoEstamos());
        assertEquals("20260514", dia(r.getVehiculo().getFechaAtp()));
        // Switching to the inspection-3 record written above makes preFinal propose a second-phase
        // date instead of a next-inspection date. The expected 20240713 is 60 days after that
        // record's rit08_04 of 20240514.
        r.cargaDatosInspeccion("3");
        f.preFinal();
        p = f.getFechasProx();
        assertNull(p.getProximaInspeccion());
        assertEquals("20240713", dia(p.getProximaFase()));
        assertTrue(p.isProximaFaseEditable() && !p.isProximaInspeccionEditable());
        f.finalizar();
        // The second-phase date goes to rit08_21 on the inspection's own FIT08 line and to
        // rit07_14, while the earlier rit07_13 stays as it was.
        assertTrue(e.lee("FIT08").get(1).endsWith("\trit08_11=3\trit08_21=20240713\trit08_cla=1000"));
        assertTrue(e.lee("FIT07").get(0).contains("\trit07_13=20260514\trit07_14=20240713\trit07_cat"));
    }

    @Test
    void unaMatriculaSinFit07hNoTomaLosDatosDeLaAnterior() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        e.graba(FIT07H.class, "rit07h_mat=1234BCD\trit07h_pr_i(0)=2.20\trit07h_pr_i(1)=2.40");
        e.graba(FIT08.class, "rit08_01_01=2\trit08_02=5678FGH\trit08_04=20240514\trit08_05=1\trit08_06=1\trit08_11=2\trit08_cla=1000");
        e.graba(FIT07.class, "rit07_01=5678FGH\trit07_cat=M1\trit07_prop=P01");
        // The first inspection is finalised without edits. The test then moves to inspection 2,
        // whose plate has no FIT07H line of its own.
        FinalizadorPro f = e.inspeccion().getFinalizador();
        f.preFinal();
        f.finalizar();
        e.r.cargaDatosInspeccion("2");
        f.preFinal();
        f.getFechasProx().setFechaAtp(new SimpleDateFormat("yyyyMMdd").parse("20250514"));
        f.finalizar();
        // The new FIT07H line is appended after the 1234BCD line. It holds only the plate and the
        // date, with none of the other plate's pr_i values.
        assertEquals("rit07h_mat=5678FGH\trit07h_fecha_atp=20250514", e.lee("FIT07H").get(1));
    }

    @Test
    void fechaProximaSegunLosDiasDeLaEstacionYCastillaYLeon() throws Exception {
        // 30 days gives 20240613, so the count starts at 20240514. A count of 0 is not taken
        // literally: it yields 20240714, two calendar months after that day.
        assertEquals("20240613", prox("", "entidad=2801 diasProximaFase=30"));
        assertEquals("20240714", prox("", "entidad=2801 diasProximaFase=0"));
        // a second phase counts from the first phase's date
        assertEquals("20240531", prox("", "entidad=2801 diasProximaFase=30", "rit08_06=2"));
        // For these entities the configured 45 days do not apply: both results are 30 days after
        // 20240514. A smaller count such as 20 is kept (20240603), and in the second phase 4701
        // gives 28 days after 20240501.
        assertEquals("20240613", prox("", "entidad=0901 diasProximaFase=45"));
        assertEquals("20240613", prox("", "entidad=4001 diasProximaFase=45"));
        assertEquals("20240603", prox("", "entidad=0901 diasProximaFase=20"));
        assertEquals("20240529", prox("", "entidad=4701 diasProximaFase=45", "rit08_06=2"));
        // With ignoracyl=true in the station configuration, the 45 days are used as configured:
        // 20240514 + 45 = 20240628.
        assertEquals("20240628", prox("ignoracyl=true", "entidad=0901 diasProximaFase=45"));
    }

    @Test
    void otrasInspeccionesSeMuestranSiLaEstacionPideLaFecha() throws Exception {
        // The FIT21 record and rit08_05=2 are the same in both passes. Only pedirFVNP changes, and
        // isMostrable after preFinal follows its value.
        for (String pedir : new String[] {"false", "true"}) {
            EstacionDePrueba e = estacion("", "entidad=2801 diasProximaFase=30 pedirFVNP=" + pedir);
            e.graba(FIT21.class, "rit21_1_1=2\trit21_2=Reforma\trit21_3_1(0)=R");
            FinalizadorPro f = e.inspeccion("rit08_05=2").getFinalizador();
            f.preFinal();
            assertEquals(Boolean.parseBoolean(pedir), f.isMostrable());
        }
    }
}
