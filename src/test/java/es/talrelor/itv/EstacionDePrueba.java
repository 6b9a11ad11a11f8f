package es.talrelor.itv;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.it.FIT05;
import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FIT21;
import es.talrelor.cobol.it.FITEM;
import es.talrelor.cobol.it.FITMMI;
import es.talrelor.itv.estacion.EstacionProgramaCOBOL;
import es.talrelor.itv.tactil4.ResultadoTactil;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * A station folder for one test: the sample station's configuration, the COBOL files the test
 * writes, and the host with the module registered as "tactil4", as the example does. The tests run
 * in target/trabajo, so the files the module reads from ".." are in target/.
 */
public class EstacionDePrueba {

    public final File dir;
    public final EstacionProgramaCOBOL prog;
    public final ResultadoTactil r;

    public EstacionDePrueba(Path tmp, String... configuracion) throws IOException {
        dir = tmp.toFile();
        Path muestra = Path.of(System.getProperty("basedir", "."), "stubs", "estacion");
        Files.copy(muestra.resolve("parametros.properties"), tmp.resolve("parametros.properties"));
        List<String> conf = new java.util.ArrayList<>(Files.readAllLines(muestra.resolve("estacion.properties"), StandardCharsets.UTF_8));
        conf.addAll(List.of(configuracion));
        Files.write(tmp.resolve("estacion.properties"), conf, StandardCharsets.UTF_8);
        prog = new EstacionProgramaCOBOL(dir);
        r = new ResultadoTactil(prog);
        prog.registra("tactil4", r);
    }

    /** Writes one record through the station's handle: the "campo=valor" pairs, then WRITE. */
    public void graba(Class<? extends ArchivoIndexado<?>> archivo, String... campos) {
        ArchivoIndexado<?> a = prog.getTrazadorPro().getArchivo(archivo);
        a.buffer().deTexto(String.join("\t", campos));
        a.WRITE();
    }

    /**
     * Inspection 1 of plate 1234BCD (category M1, classification 1000, defect series 01), periodic
     * type 1, its owner P01, inspector J01 with menu 1 (closing type 1); then loads it as the
     * inspector on line 1, the station's FIT08 buffer not holding it, as in the host.
     */
    public ResultadoTactil inspeccion(String... fit08) throws Exception {
        String[] base = {"rit08_01_01=1", "rit08_02=1234BCD", "rit08_04=20240514", "rit08_05=1", "rit08_06=1",
            "rit08_11=2", "rit08_linea=1", "rit08_informe=1", "rit08_cat=M1", "rit08_cla=1000", "rit08_serie=01"};
        String[] todos = java.util.Arrays.copyOf(base, base.length + fit08.length);
        System.arraycopy(fit08, 0, todos, base.length, fit08.length);
        graba(FIT08.class, todos);
        graba(FIT07.class, "rit07_01=1234BCD", "rit07_04=20150310", "rit07_cat=M1", "rit07_ejes=2", "rit07_prop=P01");
        graba(FIT05.class, "rit05_01=P01", "rit05_02=María López García");
        graba(FIT21.class, "rit21_1_1=1", "rit21_2=Periódica", "rit21_3_1(0)=P");
        graba(FITEM.class, "ritem_1=J01", "ritem_2=Juan Pérez Ruiz", "ritem_mp_cod(0)=1");
        graba(FITMMI.class, "ritmmi_01_01=1", "ritmmi_02=Inspección completa", "ritmmi_tc=1");
        prog.getTrazadorPro().getFIT08().getBit08().initAll();
        r.setActualCodInspector("J01");
        r.setMenu("1");
        r.setActualLinea("1");
        r.cargaDatosInspeccion("1");
        return r;
    }

    /** The lines the station's programs and commands were called with. */
    public List<String> llamadas() throws IOException {
        File f = new File(dir, "llamadas.log");
        return f.exists() ? Files.readAllLines(f.toPath(), StandardCharsets.UTF_8) : List.of();
    }

    /** A file the module reads from "..", the folder above the working folder. */
    public static void escribeArriba(String nombre, String... lineas) throws IOException {
        Files.write(Path.of("..", nombre), List.of(lineas), StandardCharsets.UTF_8);
    }

    /** The records of one COBOL file (FIT08C, ...) as its text file holds them. */
    public List<String> lee(String archivo) throws IOException {
        File f = new File(prog.getDatos(), archivo + ".txt");
        return f.exists() ? Files.readAllLines(f.toPath(), StandardCharsets.UTF_8) : List.of();
    }

    /** Removes the printer settings and the label files a test left in "..". */
    public static void limpiaArriba() throws IOException {
        System.clearProperty("impresoras");
        System.clearProperty("impresoras.carpeta");
        Files.deleteIfExists(Path.of("..", "etiformat.txt"));
        Files.deleteIfExists(Path.of("..", "firmas.properties"));
    }
}
