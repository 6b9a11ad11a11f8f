/*
 * Stand-in for the station program that hosts the touch-screen module (the maker's station
 * program): its modules, COBOL files and session, read from a station folder.
 */
package es.talrelor.itv.estacion;

import es.talrelor.archivo.ArchivoCOBOL;
import es.talrelor.cobol.DatosConexion;
import es.talrelor.itv.inspecciones.Defecto;
import es.talrelor.itv.tactil4.ResultadoTactil;
import es.talrelor.itv.tactil4.VisualPro;
import es.talrelor.util.VersionAlfa;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The station folder holds estacion.properties (the configuration), parametros.properties (the
 * station's parameters), the COBOL files in datos/ and llamadas.log, where the calls go.
 */
public class EstacionProgramaCOBOL {

    private final File dir;
    private final DatosConexion sesion;
    private final TrazadorPro trazador;
    private final Map<String, Object> modulos = new HashMap<>();
    private Boolean sincro = true;

    public EstacionProgramaCOBOL(File dir) throws IOException {
        this.dir = dir;
        Properties conf = new Properties();
        try (Reader r = Files.newBufferedReader(new File(dir, "estacion.properties").toPath(), StandardCharsets.UTF_8)) {
            conf.load(r);
        }
        sesion = new DatosConexion(dir);
        trazador = new Trazador(getDatos(), sesion);
        registra("propiedadesConfiguracion", conf);
        registra("parametrosEstacion", new ParametrosEstacionArchivo(new File(dir, "parametros.properties")));
        registra("versionAlfa", new VersionAlfa(conf.getProperty("version"), conf.getProperty("actualizacion")));
        registra("archivo", new ArchivoCOBOL());
    }

    /** The folder of the COBOL files. */
    public File getDatos() {
        return new File(dir, "datos");
    }

    public void registra(String nombre, Object modulo) {
        modulos.put(nombre, modulo);
    }

    public Object getModulo(String nombre) {
        return modulos.get(nombre);
    }

    public TrazadorPro getTrazadorPro() {
        return trazador;
    }

    public DatosConexion getSesionCobol() {
        return sesion;
    }

    public void setSincro(Boolean sincro) {
        this.sincro = sincro;
    }

    /**
     * The example: run from a folder inside the station folder (or give it with -Destacion=DIR),
     * with the inspection number as argument; prints what the inspection screen shows.
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Uso: java [-Destacion=CARPETA] es.talrelor.itv.estacion.EstacionProgramaCOBOL INSPECCION");
            return;
        }
        EstacionProgramaCOBOL prog = new EstacionProgramaCOBOL(new File(System.getProperty("estacion", "..")));
        ResultadoTactil r = new ResultadoTactil(prog);
        prog.registra("tactil4", r);
        Properties conf = (Properties) prog.getModulo("propiedadesConfiguracion");
        r.setActualCodInspector(conf.getProperty("inspector", ""));
        r.setMenu(r.menuInspector());
        r.setActualLinea(r.linea());
        r.cargaDatosInspeccion(args[0]);
        VisualPro v = r.getVisualPro();
        System.out.println("Inspección:    " + v.getInspeccionStr());
        System.out.println("Matrícula:     " + v.getMatriculaStr());
        System.out.println("Categoría:     " + v.getCategoriaStr());
        System.out.println("Clasificación: " + v.getClasificacionStr());
        System.out.println("Propietario:   " + v.getPropietarioNombre());
        System.out.println("Defectos encontrados:");
        for (Defecto d : v.getDefectoMntoPro().getListaDefectos()) {
            System.out.println("  " + d.getTipoDefecto().getId().getStr().trim() + " " + d.getCalificacion() + " "
                    + d.getTipoDefecto().getDescripcion().trim());
        }
    }
}
