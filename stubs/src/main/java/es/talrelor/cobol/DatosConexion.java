/*
 * Stand-in for the station's COBOL session (the maker's runtime): its program calls and command
 * lines run nothing; each is appended as one line to llamadas.log in the station folder.
 */
package es.talrelor.cobol;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

public class DatosConexion implements Enlazable {

    private final File dir;
    private Boolean sincro = true;

    /** @param dir the station folder */
    public DatosConexion(File dir) {
        this.dir = dir;
    }

    public DatosConexion getSesion() {
        return this;
    }

    /** Out of synchronous mode, the logged calls end with " &". */
    public void setSincro(Boolean sincro) {
        this.sincro = sincro;
    }

    public Llamable crearLlamador() {
        return new Llamada();
    }

    public Lanzable creaComandoSys() {
        return new Llamada();
    }

    private void anota(String linea) {
        escribe(linea + (Boolean.FALSE.equals(sincro) ? " &" : ""));
    }

    /** Appends a line to llamadas.log in the station folder. */
    public void escribe(String linea) {
        try {
            Files.write(new File(dir, "llamadas.log").toPath(), List.of(linea), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** A program with its parameters, or a command line. */
    private class Llamada implements Llamable, Lanzable {

        private DatosConexion con = DatosConexion.this;
        private String texto = "";
        private final StringBuilder parametros = new StringBuilder();

        public void setDatosConexion(DatosConexion con) {
            this.con = con;
        }

        public void setNombreprograma(String nombre) {
            texto = nombre;
        }

        public String getNombreprograma() {
            return texto;
        }

        public void setLineacomando(String linea) {
            texto = linea;
        }

        public String getLineacomando() {
            return texto;
        }

        public void addParametro(String parametro) {
            parametros.append(' ').append(parametro);
        }

        public void iniciar() {
            con.anota(texto + parametros);
        }

        public void esperaalfinal() {
        }

        public void ejecuta() {
            con.anota(texto);
        }
    }
}
