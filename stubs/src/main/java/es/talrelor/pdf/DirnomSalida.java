/* Stand-in for the naming of an inspection's output folder (the maker's pdf library). */
package es.talrelor.pdf;

import java.io.File;

/**
 * As the module names its pdfs: under the base folder, one folder for each of the first 8 of
 * the 9 digits, e.g. base/0/0/0/0/0/1/2/3; with propia, the inspection's own folder inside it
 * (base/0/0/0/0/0/1/2/3/000001234).
 */
public class DirnomSalida {

    private final String nombreDir;

    public DirnomSalida(String inspeccion, String base, boolean propia) {
        inspeccion = ("000000000" + inspeccion.trim()).substring(inspeccion.trim().length());
        String dir = base;
        for (int i = 0; i < 8; i++) {
            dir += File.separator + inspeccion.charAt(i);
        }
        nombreDir = propia ? dir + File.separator + inspeccion : dir;
    }

    public String getNombreDir() {
        return nombreDir;
    }
}
