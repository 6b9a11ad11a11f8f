/*
 * Drives the closing of inspection 1 through pitfi for each closing type and checks the files and
 * calls it leaves. It also checks that the vehicle records are written back unchanged, the retry
 * notice file, the print programs and their arguments, and label printing at closing.
 */
package es.talrelor.itv.tactil4;

import static org.junit.jupiter.api.Assertions.*;

import es.talrelor.cobol.it.*;
import es.talrelor.itv.EstacionDePrueba;
import es.talrelor.itv.eti.ImprimeEtiqueta;
import es.talrelor.itv.medidas.MedicionesPro;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class CierreTest {

    @TempDir
    Path tmp;

    @AfterEach
    void despues() throws Exception {
        EstacionDePrueba.limpiaArriba();
    }

    /**
     * One-entry Properties for setProp.
     */
    private static Properties prop(String clave, String valor) {
        Properties p = new Properties();
        p.setProperty(clave, valor);
        return p;
    }

    @Test
    void cierraSegunElTipoDeCierre() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        ResultadoTactil r = e.inspeccion();
        e.graba(FITMMI.class, "ritmmi_01_01=2", "ritmmi_tc=2");
        e.graba(FITMMI.class, "ritmmi_01_01=3", "ritmmi_tc=3");
        e.graba(FITIV.class, "ritiv_01_01=1");
        e.graba(FITDM.class, "ritdm_1_0=1", "ritdm_1_1=01", "ritdm_4(0)=X", "ritdm_5(0)=98", "ritdm_5(1)=3");
        e.graba(FITDM.class, "ritdm_1_0=2", "ritdm_5(0)=98");
        // dirfinal sends the closing marker file to tmp/fin.
        r.setProp(prop("dirfinal", tmp + "/fin"));
        r.setActualLinea("2");
        assertTrue(r.pitfi());
        assertEquals(List.of("ritiv_01_01=1\tritiv_estado=1"), e.lee("FITIV"));
        assertEquals("000000001", Files.readString(tmp.resolve("fin/000000001")));
        assertEquals(List.of("ritdm_1_0=1\tritdm_1_1=01\tritdm_4(0)=J01\tritdm_5(0)=2\tritdm_5(1)=3\tritdm_mu(0)=1",
                "ritdm_1_0=2\tritdm_5(0)=98"), e.lee("FITDM"));
        // Both recorders are called, first for servidor and then for sertab.
        assertEquals(List.of("Grabador servidor da igual pero hay que pasar por aquí.", "Grabador sertab Y por aquí también",
                "Grabador2 servidor da igual pero hay que pasar por aquí.", "Grabador2 sertab Y por aquí también"), e.llamadas());
        // Menu 9 has no FITMMI record; pitfi still returns true and leaves FITIV as it was.
        r.setMenu("9");
        assertTrue(r.pitfi());
        assertEquals(List.of("ritiv_01_01=1\tritiv_estado=1"), e.lee("FITIV"));
        // Closing type 2 sets estado 2, prints with PITFORMA on informes1 and asks both recorders
        // to delete the inspection.
        r.setMenu("2");
        assertTrue(r.pitfi());
        assertEquals(List.of("ritiv_01_01=1\tritiv_estado=2"), e.lee("FITIV"));
        List<String> impresion = List.of("EstacionRUN PITIMPRES 000000001 PITFORMA informes1 J01", "Grabador borrar 000000001",
                "Grabador2 borrar 000000001");
        // The sublist starts after the calls made by the earlier closings.
        assertEquals(impresion, e.llamadas().subList(12, 15));
        // Closing type 3 removes the FITIV record and makes the same three calls.
        r.setMenu("3");
        assertTrue(r.pitfi());
        assertEquals(List.of(), e.lee("FITIV"));
        assertEquals(impresion, e.llamadas().subList(19, 22));
    }

    @Test
    void cerrarGrabaElVehiculoComoSeCargo() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        String fit07 = "rit07_01=1234BCD\trit07_cat=M1\trit07_ejes=2\trit07_prop=P01\trit07_homol=e9*0123\trit07_ciclo=S"
                + "\trit07_placa=1.500\trit07_v8=2.000\trit07_box=-0.50\trit07_euro=EURO6";
        String fit07h = "rit07h_mat=1234BCD\trit07h_pr_i(0)=6.50\trit07h_pr_f(0)=5.00";
        // The vehicle and its history are written before loading, with a EURO6 limit of 0.7 in
        // FITEURO.
        e.graba(FIT07.class, fit07);
        e.graba(FIT07H.class, fit07h);
        e.graba(FITEURO.class, "riteuro_01=EURO6", "riteuro_02=0.7");
        e.graba(FITMMI.class, "ritmmi_01_01=2", "ritmmi_tc=2");
        ResultadoTactil r = e.inspeccion("rit08_sinkm=S");
        MedicionesPro m = r.getMedicionesPro();
        // The loaded data reflect those records: rit07_ciclo=S gives true, rit08_sinkm=S marks the
        // inspection without kilometres, measure 70031 reads 1.500 and the EURO6 limit shows as
        // 0.70.
        assertEquals(List.of("e9*0123", true, true, "1.500", "0.70"), List.of(m.getHomologacion(), m.isCicloMarchas(),
                r.getInspeccion().getSinKilometros(), m.getMedida("70031").getValor().toString(),
                m.getCertiEuro().getLimiteDiesel().toString()));
        r.setMenu("2");
        assertTrue(r.pitfi());
        // Closing writes FIT07 and FIT07H back exactly as loaded, with no field added or
        // reformatted.
        assertEquals(List.of(fit07), e.lee("FIT07"));
        assertEquals(List.of(fit07h), e.lee("FIT07H"));
    }

    @Test
    void avisoQuePideVolverAIntentarlo() throws Exception {
        // diraviso points the notice folder at tmp, where the file is the inspection number plus
        // .TXT.
        EstacionDePrueba e = new EstacionDePrueba(tmp, "diraviso=" + tmp + "/");
        ResultadoTactil r = e.inspeccion();
        r.setPda(true);
        // With no notice file, presentaAvisos returns true.
        assertTrue(r.presentaAvisos());
        Path aviso = tmp.resolve("000000001.TXT");
        // Written in cp850, and the accented text must come back intact.
        Files.write(aviso, List.of("No se pudo enviar.", "Vuelva a intentarlo más tarde"), Charset.forName("cp850"));
        // The file makes presentaAvisos return false, its lines come back each ending in \n, and
        // the file is deleted; PITAVI runs on both checks.
        assertFalse(r.presentaAvisos());
        assertEquals("No se pudo enviar.\nVuelva a intentarlo más tarde\n", r.getAvisos());
        assertFalse(Files.exists(aviso));
        assertEquals(List.of("PITAVI 000000001", "PITAVI 000000001"), e.llamadas());
    }

    @Test
    void programasDeImpresion() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        ResultadoTactil r = e.inspeccion();
        // The default printer is informes1; after setImpresoraInforme("lab%n%") the same call
        // prints on lab1.
        r.imprimeCetifi();
        r.setImpresoraInforme("lab%n%");
        r.imprimeCetifi();
        // imprimeFactura runs the program it is given with the inspection, and imprimeReserva runs
        // PITFACTURA with its code. pitenvSh with no argument passes the inspection, and
        // comandoSh2 adds its third argument.
        r.imprimeFactura("PITFAC");
        r.imprimeReserva("RES");
        r.imprimeBorrador();
        r.pitenvSh();
        r.pitenvSh("7");
        r.comandoSh("cmd", "7");
        r.comandoSh2("cmd", "7", "equipo2");
        assertEquals(List.of("EstacionRUN PITIMPRES 000000001 PITCERTI informes1 J01", "EstacionRUN PITIMPRES 000000001 PITCERTI lab1 J01",
                "PITFAC 000000001", "PITFACTURA 000000001 RES", "PITBORRADOR 000000001 PITFORMA J01", "PITENV.sh 000000001",
                "PITENV.sh 7", "cmd 7", "cmd 7 equipo2"), e.llamadas());
        // Printing the certificate also records certifi=PITCERTI in parametros.properties.
        assertTrue(Files.readAllLines(tmp.resolve("parametros.properties")).contains("certifi=PITCERTI"));
    }

    @Test
    void informeDeMedidasDelDiesel() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        // rit07_comb(0)=S makes the measures report use PMQ07L, which is also recorded as
        // informeDiesel.
        e.graba(FIT07.class, "rit07_01=1234BCD", "rit07_cat=M1", "rit07_prop=P01", "rit07_comb(0)=S");
        ResultadoTactil r = e.inspeccion();
        r.imprimeInformeMedidas();
        String linea = e.llamadas().get(0);
        assertTrue(linea.startsWith("EstacionRUN PITIMPRES ") && linea.endsWith(" PMQ07L J01"), linea);
        assertTrue(Files.readAllLines(tmp.resolve("parametros.properties")).contains("informeDiesel=PMQ07L"));
    }

    @Test
    void etiquetaAlCerrar() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        // The kilometres 123456 and the validity date 20250514 go into the label.
        ResultadoTactil r = e.inspeccion("rit08_km=123456", "rit08_20=20250514");
        e.graba(FITMMI.class, "ritmmi_01_01=2", "ritmmi_tc=2");
        // With etiquetaservidor=true the label is sent through EstacionRUN PITIMPRESP rather than
        // printed here.
        EstacionDePrueba.escribeArriba("firmas.properties", "firmas.url=https://itv.example.org/v?", "firmas.frase=clave",
                "firmas.impresora=etiquetas", "firmas.formato=VAL", "etiquetaservidor=true");
        r.setProp(prop("botonetiqueta.visible", "true"));
        r.setImprimeLaEtiqueta(true);
        r.poneLaEtiqueta();
        r.generaEtiqueta();
        // On menu 1 neither generaEtiqueta call makes any outside call, even with the flag set
        // twice.
        assertEquals(List.of(), e.llamadas());
        r.setImprimeLaEtiqueta(true);
        r.generaEtiqueta();
        assertEquals(List.of(), e.llamadas());
        r.setMenu("2");
        r.generaEtiqueta();
        // On menu 2 RITNVVEG runs first, then PITIMPRESP with format VAL, the printer, the
        // inspector and the QR from getQr.
        assertEquals(List.of("RITNVVEG 000000001 000000000 000000000 N",
                "EstacionRUN PITIMPRESP 000000001 VAL etiquetas J01 " + ImprimeEtiqueta.getQr("2801", "000000001")), e.llamadas());
        EstacionDePrueba.escribeArriba("firmas.properties", "firmas.impresora=etiquetas", "firmas.formato=VAL");
        EstacionDePrueba.escribeArriba("etiformat.txt", "%matricula% %fechainspeccion% %fechavalidez% %inspeccion% %inspector% %resultado% %km% %informe%");
        System.setProperty("impresoras", "etiquetas");
        System.setProperty("impresoras.carpeta", tmp.toString());
        r.imprimeEtiqueta();
        // %informe% comes out as 2024, 2801 and 000000001 run together.
        assertEquals("1234-BCD 14/05/2024 14/05/2025 000000001 J01 FAVORABLE 123456 20242801000000001\n",
                Files.readString(tmp.resolve("etiquetas.prn"), StandardCharsets.ISO_8859_1));
        EstacionDePrueba.escribeArriba("firmas.properties", "firmas.impresora=etiquetas");
        // Without etiquetaservidor or a format, generaEtiqueta prints locally and the label is
        // appended, so "J01 FAVORABLE" appears twice.
        r.generaEtiqueta();
        assertEquals(2, Files.readString(tmp.resolve("etiquetas.prn"), StandardCharsets.ISO_8859_1).split("J01 FAVORABLE").length - 1);
    }
}
