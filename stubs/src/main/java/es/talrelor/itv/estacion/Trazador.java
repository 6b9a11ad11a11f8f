/* Stand-in for the station program's tracer (the maker's station library): one handle per COBOL file for the whole run. */
package es.talrelor.itv.estacion;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Enlazable;
import es.talrelor.cobol.it.FITIV;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Trazador implements TrazadorPro {

    private final File datos;
    private final Enlazable enlace;
    private final Map<Class<?>, ArchivoIndexado<?>> archivos = new HashMap<>();
    private FITIV fitiv2;
    private String actualCodInspector;

    /**
     * @param datos the station's data folder
     * @param enlace the session, the link to the indexed files and to the database
     */
    public Trazador(File datos, Enlazable enlace) {
        this.datos = datos;
        this.enlace = enlace;
    }

    public <T extends ArchivoIndexado<?>> T getArchivo(Class<T> clase) {
        return clase.cast(archivos.computeIfAbsent(clase, c -> {
            try {
                return clase.getConstructor(File.class).newInstance(datos);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }));
    }

    public FITIV getFITIV2() {
        if (fitiv2 == null) {
            fitiv2 = new FITIV(datos);
        }
        return fitiv2;
    }

    public Enlazable getEnlacePercobol() {
        return enlace;
    }

    public Enlazable getEnlacePercobol2() {
        return enlace;
    }

    public String getActualCodInspector() {
        return actualCodInspector;
    }

    public void setActualCodInspector(String actualCodInspector) {
        this.actualCodInspector = actualCodInspector;
    }
}
