/* Stand-in for the station's printers (a device): each job's bytes go to a file. */
package es.talrelor.impresoras;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Properties;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

/**
 * Offers the printers named in -Dimpresoras (comma-separated), else the one of firmas.impresora
 * in ../firmas.properties. A job's bytes are added to the file {@code <carpeta>/<printer>.prn},
 * where carpeta is -Dimpresoras.carpeta, by default ../impresiones. Only getName, createPrintJob
 * and the job's print are served, which is what the label printing uses; a printer answers any
 * other question (as the print dialog asks) with nothing: null, or false where it is a boolean.
 */
public class ImpresorasEstacion extends PrintServiceLookup {

    @Override
    public PrintService[] getPrintServices() {
        String nombres = System.getProperty("impresoras");
        if (nombres == null) {
            Properties prop = new Properties();
            try (InputStream in = new FileInputStream("../firmas.properties")) {
                prop.load(in);
            } catch (Exception ex) {
                return new PrintService[0];
            }
            nombres = prop.getProperty("firmas.impresora", "");
        }
        return Arrays.stream(nombres.split(",")).map(String::trim).filter(n -> !n.isEmpty())
                .map(ImpresorasEstacion::impresora).toArray(PrintService[]::new);
    }

    @Override
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        return getPrintServices();
    }

    @Override
    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }

    @Override
    public PrintService getDefaultPrintService() {
        return null;
    }

    private static PrintService impresora(String nombre) {
        return (PrintService) Proxy.newProxyInstance(PrintService.class.getClassLoader(), new Class<?>[]{PrintService.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getName":
                case "toString":
                    return nombre;
                case "hashCode":
                    return nombre.hashCode();
                case "equals":
                    return p == a[0];
                case "createPrintJob":
                    return Proxy.newProxyInstance(DocPrintJob.class.getClassLoader(), new Class<?>[]{DocPrintJob.class}, (j, mj, aj) -> {
                        if (!mj.getName().equals("print")) {
                            throw new UnsupportedOperationException(mj.getName());
                        }
                        imprime(nombre, (Doc) aj[0]);
                        return null;
                    });
                default:
                    return m.getReturnType() == boolean.class ? false : null;
            }
        });
    }

    private static void imprime(String nombre, Doc doc) throws PrintException {
        File carpeta = new File(System.getProperty("impresoras.carpeta", "../impresiones"));
        carpeta.mkdirs();
        try (InputStream in = doc.getStreamForBytes();
                OutputStream out = new FileOutputStream(new File(carpeta, nombre.replaceAll("[^A-Za-z0-9._-]", "_") + ".prn"), true)) {
            in.transferTo(out);
        } catch (Exception ex) {
            throw new PrintException(ex);
        }
    }
}
