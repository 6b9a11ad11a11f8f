/*
 * Stand-in for the station's COBOL indexed files (the maker's runtime): the records of a file are
 * kept in key order, shared by all its handles, and loaded from and written back to one text file
 * a record a line in the station's data folder.
 */
package es.talrelor.cobol;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The verbs return false when done and true when not (record missing, key already there, end of
 * file), as the COBOL status does.
 */
public abstract class ArchivoIndexado<R extends Registro> {

    private static final Map<File, TreeMap<String, String>> ABIERTOS = new HashMap<>();
    private final File archivo;
    private final R buffer;
    private final String clave;
    private String cursor;
    private boolean incluido;

    /**
     * @param dir the station's data folder
     * @param buffer the record buffer of this handle
     * @param clave the field or group that is the file's key
     */
    protected ArchivoIndexado(File dir, R buffer, String clave) {
        this.archivo = new File(dir, getClass().getSimpleName() + ".txt").getAbsoluteFile();
        this.buffer = buffer;
        this.clave = clave;
    }

    public R buffer() {
        return buffer;
    }

    private TreeMap<String, String> registros() {
        synchronized (ABIERTOS) {
            return ABIERTOS.computeIfAbsent(archivo, a -> {
                String actual = buffer.getRegistro();
                TreeMap<String, String> t = new TreeMap<>();
                try {
                    if (a.exists()) {
                        for (String linea : Files.readAllLines(a.toPath(), StandardCharsets.UTF_8)) {
                            if (!linea.isBlank()) {
                                buffer.deTexto(linea);
                                t.put(buffer.getTexto(clave), buffer.getRegistro());
                            }
                        }
                    }
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
                buffer.setRegistro(actual);
                return t;
            });
        }
    }

    private void graba() {
        String actual = buffer.getRegistro();
        List<String> lineas = new ArrayList<>();
        for (String r : registros().values()) {
            buffer.setRegistro(r);
            lineas.add(buffer.aTexto());
        }
        buffer.setRegistro(actual);
        try {
            archivo.getParentFile().mkdirs();
            Files.write(archivo.toPath(), lineas, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private String claveActual() {
        return buffer.getTexto(clave);
    }

    public boolean READ() {
        String r = registros().get(claveActual());
        if (r == null) {
            return true;
        }
        buffer.setRegistro(r);
        cursor = claveActual();
        incluido = false;
        return false;
    }

    public boolean START_NO_MENOR() {
        cursor = registros().ceilingKey(claveActual());
        incluido = true;
        return cursor == null;
    }

    public boolean NEXT() {
        if (cursor == null) {
            return true;
        }
        String k = incluido ? registros().ceilingKey(cursor) : registros().higherKey(cursor);
        if (k == null) {
            cursor = null;
            return true;
        }
        buffer.setRegistro(registros().get(k));
        cursor = k;
        incluido = false;
        return false;
    }

    public boolean WRITE() {
        if (registros().containsKey(claveActual())) {
            return true;
        }
        registros().put(claveActual(), buffer.getRegistro());
        graba();
        return false;
    }

    public boolean REWRITE() {
        if (!registros().containsKey(claveActual())) {
            return true;
        }
        registros().put(claveActual(), buffer.getRegistro());
        graba();
        return false;
    }

    public boolean DELETE() {
        if (registros().remove(claveActual()) == null) {
            return true;
        }
        graba();
        return false;
    }
}
