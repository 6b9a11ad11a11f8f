/*
 * Builds and prints an inspection label. The label carries a QR payload made by encrypting the
 * station code and inspection number into a URL. `Imprime(...)` loads `firmas.properties` from a
 * relative path or a fixed fallback path, then passes the properties to the overload that does the
 * work. That overload computes the QR, adjusts the result and validity texts, and chooses a
 * layout. The layout is one of three built-in printer command scripts, or an external template
 * that overrides them. The bytes are sent to the configured printer, or to one the user picks in a
 * dialog.
 */
package es.talrelor.itv.eti;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

public class ImprimeEtiqueta {

    /**
     * Prints the QR string for station code `args[0]` and inspection `args[1]`; fewer than two
     * arguments throws `ArrayIndexOutOfBoundsException`.
     */
    public static void main(String[] args) throws IOException {
        System.out.println(getQr(args[0], args[1]));
    }

    /**
     * Fills the external template `../etiformat.txt` (relative to the working directory) by
     * swapping each `%name%` placeholder for its value. A missing file throws
     * `FileNotFoundException`, which the caller uses as the signal to keep its built-in layout.
     */
    private static String desdeFile(
            String codigo,
            String matricula,
            String fechaInspeccion,
            String fechaValidez,
            String inspeccion,
            String inspector,
            String resultado,
            String km,
            String qr,
            String informe)
            throws FileNotFoundException, IOException {
        byte[] buf;
        try (FileInputStream forma = new FileInputStream("../etiformat.txt")) {
            buf = new byte[forma.available()];
            forma.read(buf);
        }
        // ISO-8859-1 maps each byte to exactly one char and back, so template bytes survive
        // unchanged when `Imprime` re-encodes the result with the same charset.
        String mText = new String(buf, StandardCharsets.ISO_8859_1);
        mText = mText.replaceAll("%codigo%", codigo);
        mText = mText.replaceAll("%matricula%", matricula);
        mText = mText.replaceAll("%fechainspeccion%", fechaInspeccion);
        mText = mText.replaceAll("%fechavalidez%", fechaValidez);
        mText = mText.replaceAll("%inspeccion%", inspeccion);
        mText = mText.replaceAll("%informe%", informe);
        mText = mText.replaceAll("%inspector%", inspector);
        mText = mText.replaceAll("%resultado%", resultado);
        mText = mText.replaceAll("%km%", km);
        mText = mText.replaceAll("%qr%", qr);
        // `%qrtam%` receives the character count of the QR payload, e.g. a 40-char payload gives
        // "40". Matching needs the closing `%`, so the earlier `%qr%` replacement leaves `%qrtam%`
        // intact.
        mText = mText.replaceAll("%qrtam%", String.valueOf(qr.length()));
        return mText;
    }

    /**
     * Returns `url + "codigopeg=" + token`, where the token is `codigo/inspeccion`, DES-encrypted,
     * then Base64- and URL-encoded; returns "" if any step throws.
     */
    public static String getQr(String codigo, String inspeccion) {
        String qr = "";
        try {
            String url = "", semilla = "";
            // The relative `../firmas.properties` is tried first; the fixed path is only a
            // fallback when it does not exist.
            File ficheroprop = new File("../firmas.properties");
            if (!ficheroprop.exists()) {
                ficheroprop = new File("/ALFA/LINEASDKT/estacion-dkt1/firmas.properties");
            }
            if (ficheroprop.exists()) {
                Properties prop = new Properties();
                try (FileInputStream in = new FileInputStream(ficheroprop)) {
                    prop.load(in);
                }
                url = prop.getProperty("firmas.url");
                semilla = prop.getProperty("firmas.frase");
            }

            // The plaintext is code, slash, inspection; for example codigo "12" and inspeccion
            // "345" give "12/345".
            String valor = "/" + inspeccion;
            valor = codigo + valor;
            String claveEncriptada = null;
            // The key is the trimmed `firmas.frase`, padded with '9' characters and cut to exactly
            // eight bytes, as DES requires. For example "abc" becomes "abc99999", while a
            // ten-character phrase keeps only its first eight characters.
            SecretKeySpec desKey = new SecretKeySpec(semilla.trim().concat("99999999").substring(0, 8).getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            byte[] claveEncriptadaBytes = cipher.doFinal(valor.getBytes());
            claveEncriptada = Base64.getEncoder().encodeToString(claveEncriptadaBytes);
            // URL-encoding turns the `+`, `/` and `=` that Base64 can emit into `%` escapes, so
            // the token stays intact as a query parameter value.
            claveEncriptada = URLEncoder.encode(claveEncriptada, "UTF-8");
            // `firmas.url` is prepended as-is with no separator added, so any `?` or `&` must
            // already be part of the configured URL.
            qr = url + "codigopeg=" + claveEncriptada;
        } catch (Exception ex) {
            Logger.getLogger(ImprimeEtiqueta.class.getName()).log(Level.SEVERE, null, ex);
        }
        return qr;
    }

    /**
     * Loads printer settings and delegates to the overload below. If neither properties file
     * exists nothing is printed and nothing is logged; read errors are logged instead of thrown.
     */
    public static void Imprime(
            String codigo,
            String matricula,
            String fechaInspeccion,
            String fechaValidez,
            String inspeccion,
            String inspector,
            String resultado,
            String km,
            String informe) {
        File ficheroprop = new File("../firmas.properties");
        try {
            if (!ficheroprop.exists()) {
                ficheroprop = new File("/ALFA/LINEASDKT/estacion-dkt1/firmas.properties");
            }
            if (ficheroprop.exists()) {
                Properties prop = new Properties();
                try (FileInputStream in = new FileInputStream(ficheroprop)) {
                    prop.load(in);
                }
                Imprime(prop, codigo, matricula, fechaInspeccion, fechaValidez, inspeccion, inspector, resultado, km, informe);
            }
        } catch (Exception ex) {
            Logger.getLogger(ImprimeEtiqueta.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Renders one label and sends it to a printer. The layout is chosen by `firmas.formato`, and
     * the printer by `firmas.impresora`.
     */
    public static void Imprime(
            Properties prop,
            String codigo,
            String matricula,
            String fechaInspeccion,
            String fechaValidez,
            String inspeccion,
            String inspector,
            String resultado,
            String km,
            String informe) {
        String impresora = "";
        String formato = "";
        impresora = prop.getProperty("firmas.impresora");
        // The "" default keeps the later `formato.equals` checks from failing when the key is
        // absent.
        formato = prop.getProperty("firmas.formato", "");
        // The QR depends only on `codigo` and `inspeccion`, so it is unaffected by the result
        // rewriting that follows.
        String qr = getQr(codigo, inspeccion);

        // These rewrites happen before any layout is built, so every layout, including the
        // external template, shows dashes as validity for failed results and plain "FAVORABLE" for
        // a pass with minor defects.
        if (resultado != null && (resultado.equals("DESFAVORABLE") || resultado.equals("NEGATIVA"))) {
            fechaValidez = "------";
        }
        if (resultado != null && resultado.equals("FAVORABLE CON DEFECTOS LEVES")) {
            resultado = "FAVORABLE";
        }
        // Default layout, used when `formato` is neither "CAT" nor "EX". It embeds the QR payload
        // preceded by its length, and inserts field values raw, without escaping.
        String mText
                = "\r\n"
                + "^Q29,3\r\n"
                + "^W43\r\n"
                + "^H10\r\n"
                + "^P1\r\n"
                + "^S4\r\n"
                + "^AD\r\n"
                + "^C1\r\n"
                + "^R0\r\n"
                + "~Q+0\r\n"
                + "^O0\r\n"
                + "^D0\r\n"
                + "^E10\r\n"
                + "~R200\r\n"
                + "^L\r\n"
                + "Dy2-me-dd\r\n"
                + "Th:m:s\r\n"
                + "AC,14,1,1,1,0,0,Matr\u00a1cula\r\n"
                + "AC,200,1,1,1,0,0,Fecha Inspecci\u00a2n\r\n"
                + "AC,14,59,1,1,0,0,Inspecci\u00a2n\r\n"
                + "AC,201,59,1,1,0,0,Fecha Validez\r\n"
                + "VE,15,35,1,1,0,0,"
                + matricula
                + "\r\n"
                + "VE,201,35,1,1,0,0,"
                + fechaInspeccion
                + "\r\n"
                + "VE,15,95,1,1,0,0,"
                + inspeccion
                + "\r\n"
                + "VE,201,95,1,1,0,0,"
                + fechaValidez
                + "\r\n"
                + "R130,208,131,209,1,1\r\n"
                + "W32,160,5,2,M,8,5," + qr.length() + ",0\r\n" // QR
                + qr + "\r\n" + "Y216,143," + inspector + "\r\n" + "VE,15,124,1,1,0,0,"
                + resultado + "\r\n" + "VE,256,252,1,1,0,0,ITV" + codigo + "\r\n" + "E\r\n";

        // Layout for `formato` "CAT": lines end in LF only, and it is the only built-in layout
        // that prints `km` and none of the others' QR block.
        String formatCat
                = "\n"
                + "FR\"CATALUNA\"\n"
                + "q320\n"
                + "Q160,24+0\n"
                + "S1\n"
                + "D15\n"
                + "ZT\n"
                + "TTh:m\n"
                + "TDy2.mn.dd\n"
                + "A142,135,2,b,1,1,N,\"" + km + " Km\"\n"
                + "A300,27,2,b,1,1,N,\"EMPRESA EJEMPLO,SL.CAT\"\n"
                + "A120,50,2,b,1,1,N,\"" + fechaValidez + "\"\n"
                + "A300,94,2,b,1,1,N,\"" + resultado + "\"\n"
                + "A300,135,2,b,1,1,N,\"" + matricula + "\"\n"
                + "A300,115,2,b,1,1,N,\"Est.:\"\n"
                + "A244,115,2,b,1,1,N,\"" + codigo + "\"\n"
                + "A148,117,2,b,1,1,N,\"" + inspeccion + "\"\n"
                + "A300,50,2,b,1,1,N,\"Validez/Validesa:\"\n"
                + "A120,72,2,b,1,1,N,\"" + fechaInspeccion + "\"\n"
                + "A300,72,2,b,1,1,N,\"Data/Fecha:\"\n"
                + "P01\n";

        // Layout for `formato` "EX": same structure and CRLF endings as the default, but it prints
        // no QR payload.
        String formatEx
                = "\r\n"
                + "^Q23,3\r\n"
                + "^W41\r\n"
                + "^H12\r\n"
                + "^P1\r\n"
                + "^S4\r\n"
                + "^AD\r\n"
                + "^C1\r\n"
                + "^R0\r\n"
                + "~Q+0\r\n"
                + "^O0\r\n"
                + "^D0\r\n"
                + "^E15\r\n"
                + "~R200\r\n"
                + "^L\r\n"
                + "Dy2-me-dd\r\n"
                + "Th:m:s\r\n"
                + "AB,8,0,1,1,0,0,Matr\u00a1cula\r\n"
                + "AB,148,0,1,1,0,0,Fecha Inspecci\u00a2n\r\n"
                + "AB,8,51,1,1,0,0,Inspecci\u00a2n\r\n"
                + "AB,148,51,1,1,0,0,Fecha Validez\r\n"
                + "AB,8,26,1,1,0,0,"
                + matricula
                + "\r\n"
                + "AB,148,26,1,1,0,0,"
                + fechaInspeccion
                + "\r\n"
                + "AB,8,75,1,1,0,0,"
                + inspeccion
                + "\r\n"
                + "AB,148,75,1,1,0,0,"
                + fechaValidez
                + "\r\n"
                + "R128,208,129,209,1,1\r\n" + "Y144,104,firmaex\r\n" + "AB,8,101,1,1,0,0,"
                + resultado + "\r\n" + "AB,8,128,1,1,0,0,ITV" + codigo + "\r\n" + "E\r\n";

        if (formato.equals("CAT")) {
            mText = formatCat;
        }
        if (formato.equals("EX")) {
            mText = formatEx;
        }

        // Si existe una plantilla externa, tiene prioridad sobre los formatos internos
        try {
            // If the template file can be read it replaces whichever built-in layout was chosen;
            // any failure leaves `mText` as that built-in layout.
            mText = desdeFile(codigo, matricula, fechaInspeccion, fechaValidez, inspeccion, inspector, resultado, km, qr, informe);
        } catch (Exception ex) {
        }

        DocFlavor psInFormat = DocFlavor.BYTE_ARRAY.AUTOSENSE;
        // `AUTOSENSE` leaves it to the print service to recognise the raw printer commands in the
        // byte array.
        Doc myDoc = new SimpleDoc(mText.getBytes(StandardCharsets.ISO_8859_1), psInFormat, null);
        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
        int selectedService = -1;
        // A printer is chosen automatically only on an exact, case-sensitive name match with
        // `firmas.impresora`.
        if (impresora != null && !impresora.equals("")) {
            for (int i = 0; i < services.length; i++) {
                if (services[i] != null) {
                    if (services[i].getName().equals(impresora)) {
                        selectedService = i;
                        break;
                    }
                }
            }
        }
        PrintService service = null;
        if (selectedService != -1) {
            service = services[selectedService];
        } else {
            // With no configured or matching printer the user chooses one in a dialog; cancelling
            // returns null and nothing is printed.
            service = ServiceUI.printDialog(null, 0, 0, services, null, null, aset);
        }
        if (service != null) {
            DocPrintJob job = service.createPrintJob();
            try {
                // A failed print job is logged only, with no retry and no report back to the
                // caller.
                job.print(myDoc, aset);
            } catch (PrintException pe) {
                Logger.getLogger(ImprimeEtiqueta.class.getName()).log(Level.SEVERE, null, pe);
            }
        }
    }
}
