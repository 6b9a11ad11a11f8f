/*
 * Stand-in for the station program's "parametrosEstacion" module (the maker's station library):
 * the station's parameters kept in a properties file of the station folder.
 */
package es.talrelor.itv.estacion;

import es.talrelor.itv.sociales.FormatosTrabajando;
import es.talrelor.itv.sociales.ParametrosEstacion;
import es.talrelor.itv.sociales.ParametrosEstacionPro;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/** Keys: entidad, formata, certifi, informeGasolina, informeDiesel, partiDAM, pedirFVNP, marcarElementos, diasProximaFase, correccionBox.LINEA. */
public class ParametrosEstacionArchivo implements ParametrosEstacionPro {

    private static final String BOX = "correccionBox.";
    private final File archivo;
    private final Properties p = new Properties();
    private ParametrosEstacion actual;

    public ParametrosEstacionArchivo(File archivo) {
        this.archivo = archivo;
    }

    public ParametrosEstacion getActual() throws IOException {
        if (actual == null) {
            try (Reader r = Files.newBufferedReader(archivo.toPath(), StandardCharsets.UTF_8)) {
                p.load(r);
            }
            actual = new ParametrosEstacion();
            actual.getEntidad().setCodigo(p.getProperty("entidad", ""));
            FormatosTrabajando f = actual.getFormatosTrabajando();
            f.setFormata(p.getProperty("formata", ""));
            f.setCertifi(p.getProperty("certifi", ""));
            f.setInformeGasolina(p.getProperty("informeGasolina", ""));
            f.setInformeDiesel(p.getProperty("informeDiesel", ""));
            actual.setPartiDAM(Boolean.parseBoolean(p.getProperty("partiDAM")));
            actual.setPedirFVNP(Boolean.parseBoolean(p.getProperty("pedirFVNP")));
            actual.setMarcarElementos(Boolean.parseBoolean(p.getProperty("marcarElementos")));
            actual.setDiasProximaFase(Short.valueOf(p.getProperty("diasProximaFase", "0")));
            for (String k : p.stringPropertyNames()) {
                if (k.startsWith(BOX)) {
                    actual.setCorreccionBox(Integer.valueOf(k.substring(BOX.length())), new BigDecimal(p.getProperty(k)));
                }
            }
        }
        return actual;
    }

    public void graba() throws IOException {
        ParametrosEstacion a = getActual();
        FormatosTrabajando f = a.getFormatosTrabajando();
        p.setProperty("entidad", a.getEntidad().getCodigo());
        p.setProperty("formata", f.getFormata());
        p.setProperty("certifi", f.getCertifi());
        p.setProperty("informeGasolina", f.getInformeGasolina());
        p.setProperty("informeDiesel", f.getInformeDiesel());
        p.setProperty("partiDAM", "" + a.getPartiDAM());
        p.setProperty("pedirFVNP", "" + a.getPedirFVNP());
        p.setProperty("marcarElementos", "" + a.getMarcarElementos());
        p.setProperty("diasProximaFase", "" + a.getDiasProximaFase());
        for (String k : p.stringPropertyNames()) {
            if (k.startsWith(BOX)) {
                BigDecimal c = a.getCorreccionBox(Integer.valueOf(k.substring(BOX.length())));
                if (c == null) {
                    p.remove(k);
                } else {
                    p.setProperty(k, c.toPlainString());
                }
            }
        }
        try (Writer w = Files.newBufferedWriter(archivo.toPath(), StandardCharsets.UTF_8)) {
            p.store(w, null);
        }
    }
}
