/*
 * Prints labels into a temporary printer folder and checks the output. It covers the QR link,
 * which decrypts back to station and inspection, and the fragments the VAL, CAT and EX layouts
 * write. It also checks the layout used when no format is set and a template file in ".." that
 * takes over from the built-in layouts.
 */
package es.talrelor.itv.eti;

import static org.junit.jupiter.api.Assertions.*;

import es.talrelor.itv.EstacionDePrueba;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Properties;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ImprimeEtiquetaTest {

    @TempDir
    Path tmp;
    Properties p = new Properties();

    /**
     * The two system properties send the printer "etiquetas" to etiquetas.prn in tmp.
     * etiformat.txt is deleted first so the built-in layouts apply, and firmas.properties in ".."
     * carries the QR URL, the phrase, the printer and the default format EX.
     */
    @BeforeEach
    void antes() throws Exception {
        System.setProperty("impresoras", "etiquetas");
        System.setProperty("impresoras.carpeta", tmp.toString());
        Files.deleteIfExists(Path.of("..", "etiformat.txt"));
        EstacionDePrueba.escribeArriba("firmas.properties", "firmas.url=https://itv.example.org/v?", "firmas.frase=clave",
                "firmas.impresora=etiquetas", "firmas.formato=EX");
        // p is what the overload taking properties receives; it holds the printer but no URL or
        // phrase.
        p.setProperty("firmas.impresora", "etiquetas");
    }

    @AfterEach
    void despues() throws Exception {
        EstacionDePrueba.limpiaArriba();
    }

    /**
     * A null formato uses the overload without properties, so the EX format of firmas.properties
     * applies; an empty formato leaves p without firmas.formato.
     */
    private String imprime(String formato, String resultado) throws Exception {
        // Deleting the previous output limits each read to this call's label, since CierreTest
        // shows that later labels are appended to the same file.
        Files.deleteIfExists(tmp.resolve("etiquetas.prn"));
        if (formato == null) {
            ImprimeEtiqueta.Imprime("2801", "1234-BCD", "14/05/2024", "14/05/2025", "000000001", "J01", resultado, "123456", "inf");
        } else {
            p.remove("firmas.formato");
            if (!formato.isEmpty()) {
                p.setProperty("firmas.formato", formato);
            }
            ImprimeEtiqueta.Imprime(p, "2801", "1234-BCD", "14/05/2024", "14/05/2025", "000000001", "J01", resultado, "123456", "inf");
        }
        // ISO-8859-1 maps every byte to one char, so the printer bytes compare exactly as written.
        return Files.readString(tmp.resolve("etiquetas.prn"), StandardCharsets.ISO_8859_1);
    }

    @Test
    void qrFirmadoConLaFrase() throws Exception {
        String qr = ImprimeEtiqueta.getQr("2801", "000000001");
        assertTrue(qr.startsWith("https://itv.example.org/v?codigopeg="), qr);
        // The part after '=' is URL-decoded, Base64-decoded and DES/ECB-decrypted, and must read
        // "2801/000000001", the station code and inspection joined by a slash.
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("clave999".getBytes(), "DES"));
        String cifrado = URLDecoder.decode(qr.substring(qr.indexOf('=') + 1), "UTF-8");
        assertEquals("2801/000000001", new String(c.doFinal(Base64.getDecoder().decode(cifrado))));
        // main, given station and inspection, prints the same QR; System.out is restored in
        // finally even if main fails.
        PrintStream antes = System.out;
        ByteArrayOutputStream sal = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sal));
        try {
            ImprimeEtiqueta.main(new String[]{"2801", "000000001"});
        } finally {
            System.setOut(antes);
        }
        assertEquals(qr, sal.toString().trim());
    }

    @Test
    void etiquetaSegunFormato() throws Exception {
        String qr = ImprimeEtiqueta.getQr("2801", "000000001");
        // Passing "FAVORABLE CON DEFECTOS LEVES" with VAL prints only "FAVORABLE", and the QR line
        // is preceded by its length. p has no URL or phrase, yet the label carries the same QR
        // that getQr builds from firmas.properties.
        String val = imprime("VAL", "FAVORABLE CON DEFECTOS LEVES");
        assertTrue(val.contains("AC,14,1,1,1,0,0,Matr\u00a1cula\r\n"), val);
        assertTrue(val.contains("VE,15,35,1,1,0,0,1234-BCD\r\nVE,201,35,1,1,0,0,14/05/2024\r\nVE,15,95,1,1,0,0,000000001\r\n"), val);
        assertTrue(val.contains("W32,160,5,2,M,8,5," + qr.length() + ",0\r\n" + qr + "\r\nY216,143,J01\r\n"
                + "VE,15,124,1,1,0,0,FAVORABLE\r\nVE,256,252,1,1,0,0,ITV2801\r\n"), val);
        String cat = imprime("CAT", "DESFAVORABLE");
        assertTrue(cat.contains("\"123456 Km\"\nA300,27,2,b,1,1,N,\"EMPRESA EJEMPLO,SL.CAT\"\nA120,50,2,b,1,1,N,\"------\"\n"
                + "A300,94,2,b,1,1,N,\"DESFAVORABLE\"\nA300,135,2,b,1,1,N,\"1234-BCD\"\n"), cat);
        String ex = imprime(null, "NEGATIVA");
        assertTrue(ex.contains("AB,8,26,1,1,0,0,1234-BCD\r\nAB,148,26,1,1,0,0,14/05/2024\r\nAB,8,75,1,1,0,0,000000001\r\n"
                + "AB,148,75,1,1,0,0,------\r\nR128,208,129,209,1,1\r\nY144,104,firmaex\r\n"), ex);
        // With no format set, the label carries the same result and station lines as VAL.
        assertTrue(imprime("", "FAVORABLE").contains("VE,15,124,1,1,0,0,FAVORABLE\r\nVE,256,252,1,1,0,0,ITV2801\r\n"));
        // Each %name% in the template is replaced: %qrtam% by the QR length, %codigo% by 2801 and
        // %informe% by the last argument "inf". The template wins over the CAT format asked for,
        // its lines end in \n only, and the result is shortened to FAVORABLE here too.
        EstacionDePrueba.escribeArriba("etiformat.txt", "%matricula% %fechainspeccion% %fechavalidez% %inspeccion% %informe%",
                "%inspector% %resultado% %km% %codigo% %qrtam% %qr%");
        assertEquals("1234-BCD 14/05/2024 14/05/2025 000000001 inf\nJ01 FAVORABLE 123456 2801 " + qr.length() + " " + qr + "\n",
                imprime("CAT", "FAVORABLE CON DEFECTOS LEVES"));
    }

}
