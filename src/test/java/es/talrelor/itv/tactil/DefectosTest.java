/*
 * Builds a small defect tree in FIT04 and checks the two defect helpers. Found defects are split
 * into serious and minor report lines. Looked-at defects are checked as table rows, chapter lines
 * with inspector letters, the sections each inspector looked at, deletion, and the codes suggested
 * from FITDAM by the vehicle's date and particular conditions.
 */
package es.talrelor.itv.tactil;

import static org.junit.jupiter.api.Assertions.*;

import es.talrelor.cobol.it.*;
import es.talrelor.itv.EstacionDePrueba;
import es.talrelor.itv.tactil4.ResultadoTactil;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefectosTest {

    /**
     * Record prefix for inspection 1 and series 01, with ritdm_1_2 left open so each caller
     * appends the chapter code; DM + "06" gives chapter 06.
     */
    private static final String DM = "ritdm_1_0=1\tritdm_1_1=01\tritdm_1_2=";

    @TempDir
    Path tmp;

    EstacionDePrueba e;

    /**
     * Reuses e when a test has already created it, so the date test can write FIT07 and
     * parametros.properties first. It then writes chapters 0101 and 0106 with their sections and
     * leaves, any extra leaves under 0101 and FITMMID entries for menu 1, and loads inspection 1.
     */
    private ResultadoTactil estacion(String... fit04) throws Exception {
        e = e == null ? new EstacionDePrueba(tmp) : e;
        for (String d : new String[] {"0101\trit04_2=Identificación", "010101\trit04_2=Placas\trit04_4(0)=10",
            "010102\trit04_2=Bastidor\trit04_4(0)=04", "0106\trit04_2=Frenos", "010601\trit04_2=Eficacia\trit04_4(0)=10",
            "01010101\trit04_2=Placa ilegible", "01060101\trit04_2=Servicio", "01060102\trit04_2=Estacionamiento"}) {
            e.graba(FIT04.class, "rit04_1=" + d);
        }
        for (String c : fit04) {
            e.graba(FIT04.class, "rit04_1=0101" + c);
        }
        for (String c : "010101 010102 010601".split(" ")) {
            e.graba(FITMMID.class, "ritmmid_mu=1\tritmmid_cla=" + c);
        }
        return e.inspeccion();
    }

    /**
     * Called after the FITDM records are written, so the loaded rows include them.
     */
    private DefectosMiradosPro mirados(ResultadoTactil r) throws Exception {
        DefectosMiradosPro d = r.getDefectosMiradosPro();
        d.setInspeccion(r.getInspeccion(), r.getVehiculo());
        return d;
    }

    /**
     * Joins the trimmed column 0 of every row with single spaces.
     */
    private static String filas(DefectosMiradosPro d) {
        String s = "";
        for (int i = 0; i < d.getCuantas(); i++) {
            s += d.get(i, 0).trim() + " ";
        }
        return s.trim();
    }

    @Test
    void defectosEncontradosGravesYLeves() throws Exception {
        estacion();
        // Each entry is inspection, code and grade: inspection 1 gets L, G, C and G, and
        // inspection 2 gets one G.
        for (String d : "1 01010101 L,1 01060101 G,1 01060102 C,1 01060103 G,2 01010101 G".split(",")) {
            String[] c = d.split(" ");
            e.graba(FITND.class, "ritnd_01_01=" + c[0], "ritnd_01_02=" + c[1], "ritnd_02=" + c[2]);
        }
        DefectosEncontradosPro d = e.r.getDefectosEncontradosPro();
        d.setInspeccion("1");
        // Inspection 2's record is left out, so four remain.
        assertEquals(4, d.getTodos().size());
        String g = "", l = "";
        for (int i = 0; i < 4; i++) {
            g += d.getCodigoGraveEnLaLinea(i).trim() + " " + d.getDefectGraveEnLaLinea(i).trim() + ";";
            l += d.getCodigoLeveEnLaLinea(i).trim() + " " + d.getDefectLeveEnLaLinea(i).trim() + ";";
        }
        // Grade C is listed with the G defects. 01060103 has no FIT04 entry, so its text is blank,
        // and indexes past the last defect give blanks.
        assertEquals("060101 Servicio;060102 Estacionamiento;060103 ; ;", g);
        assertEquals("010101 Placa ilegible; ; ; ;", l);
        // Switching inspection rereads the records: the same code 01010101 is now serious, and no
        // minor defect remains.
        d.setInspeccion("2");
        assertEquals(1, d.getGraves().size());
        assertTrue(d.getLeves().isEmpty());
    }

    @Test
    void defectosMiradosFilasCapitulosYLetras() throws Exception {
        ResultadoTactil r = estacion();
        e.graba(FITDM.class, DM + "01\tritdm_4(0)=J01\tritdm_5(0)=1\tritdm_mu(0)=1");
        e.graba(FITDM.class, DM + "06\tritdm_1_3=01\tritdm_4(0)=J01\tritdm_4(1)=K02\tritdm_5(0)=1\tritdm_5(1)=2\tritdm_mu(0)=1\tritdm_mu(1)=1");
        String otra = "ritdm_1_0=2\tritdm_1_1=01\tritdm_1_2=01\tritdm_4(0)=K02";
        e.graba(FITDM.class, otra);
        DefectosMiradosPro d = mirados(r);
        // Here the rows come in code order and 010601 appears twice; the inspection 2 record gives
        // no row.
        assertEquals("0101 010101 010601 010601", filas(d));
        assertEquals("01 Identificación;0601 Eficacia", d.get(0).formatoResultado() + ";" + d.get(2).formatoResultado());
        assertEquals("J0111 K0221", d.get(1, 1) + d.get(1, 2) + d.get(1, 3) + " " + d.get(3, 4) + d.get(3, 5) + d.get(3, 6));
        // Nothing has changed since loading, so recargar reports false.
        assertFalse(d.recargar());
        assertEquals("A   0101 Placas", d.getCapitulo("0101"));
        assertEquals("AB  0601 Eficacia", d.getCapitulo("0601"));
        assertEquals("06 Frenos", d.getCapitulo("06"));
        assertEquals("", d.getCapitulo("0102"));
        assertEquals("K02 2", d.getInspectorDeLaLetra("B") + " " + d.getLineaDeLaLetra("B"));
        // Keys are sections without their series, each mapped to the inspectors who looked at it;
        // 0601 also holds a three-space blank entry.
        Map<String, Set<String>> m = d.sacaApartadosMirados();
        assertEquals(Set.of("0101", "0601"), m.keySet());
        assertEquals(Set.of("J01", "K02", "   "), m.get("0601"));
        // Only inspection 1's FITDM records are deleted, and afterwards recargar reports true with
        // no rows left.
        d.borrar();
        assertEquals(List.of(otra), e.lee("FITDM"));
        assertTrue(d.recargar());
        assertEquals(0, d.getCuantas());
    }

    /**
     * Letters follow the tor plus lin key of getTorLin: J011, K021, L031 and M041 take A to D.
     * Then N051 and J012, both new keys, also get D, so J01 on another line is not A.
     */
    @Test
    void cuatroLetrasYLaUltimaSeRepite() throws Exception {
        ResultadoTactil r = estacion();
        e.graba(FITDM.class, DM + "01\tritdm_1_3=01\tritdm_4(0)=J01\tritdm_4(1)=K02\tritdm_4(2)=L03\tritdm_4(3)=M04"
            + "\tritdm_5(0)=1\tritdm_5(1)=1\tritdm_5(2)=1\tritdm_5(3)=1");
        e.graba(FITDM.class, DM + "06\tritdm_1_3=01\tritdm_4(0)=N05\tritdm_4(1)=J01\tritdm_5(0)=1\tritdm_5(1)=2");
        DefectosMiradosPro d = mirados(r);
        assertEquals("ABCD0101 Placas", d.getCapitulo("0101"));
        assertEquals("DD  0601 Eficacia", d.getCapitulo("0601"));
        assertEquals("L03 1", d.getInspectorDeLaLetra("C") + " " + d.getLineaDeLaLetra("C"));
    }

    /**
     * partiDAM=true replaces the sample parameters before loading, and the vehicle carries
     * conditions 7 and 8 and the date 20150310.
     */
    @Test
    void sugerenciasDeFitdamPorFechaYCondicionParticular() throws Exception {
        e = new EstacionDePrueba(tmp);
        Files.write(tmp.resolve("parametros.properties"), List.of("partiDAM=true"));
        e.graba(FIT07.class, "rit07_01=1234BCD\trit07_04=20150310\trit07_prop=P01\trit07_pp(0)=7\trit07_pp(1)=8");
        ResultadoTactil r = estacion("03", "04", "05", "06", "07", "08", "09");
        // Traced against 20150310: 01 (a 2015 range), 03 (ending that day) and 04 (starting that
        // day) pass, and 02 misses. 05 passes because condition 7 has FITPAR qta N, while 06 fails
        // on 8's qta S. 07 needs condition 9, which the vehicle lacks, and 08 and 09 start in
        // 2016.
        for (String c : new String[] {"01\tritdam_cual=F\tritdam_fecini=20150101\tritdam_fecfin=20151231",
            "02\tritdam_cual=F\tritdam_fecini=20160101\tritdam_fecfin=20161231", "03\tritdam_cual=F\tritdam_fecfin=20150310",
            "04\tritdam_cual=F\tritdam_fecini=20150310", "05\tritdam_cual=P07", "06\tritdam_cual=P08", "07\tritdam_cual=P09",
            "08\tritdam_cual=P07\tritdam_fecini=20160101", "09\tritdam_cual=F\tritdam_fecini=20160101\tritdam_opsn=S"}) {
            e.graba(FITDAM.class, "ritdam_grsg=1000\tritdam_1_1=01\tritdam_1_2=01\tritdam_1_3=" + c);
        }
        e.graba(FITPAR.class, "ritpar_par=7\tritpar_qta=N");
        e.graba(FITPAR.class, "ritpar_par=8\tritpar_qta=S");
        e.graba(FITPAR.class, "ritpar_par=9\tritpar_qta=N");
        e.graba(FITDM.class, DM + "01\tritdm_4(0)=J01");
        assertEquals("0101 010101 010103 010104 010105", filas(mirados(r)));
    }
}
