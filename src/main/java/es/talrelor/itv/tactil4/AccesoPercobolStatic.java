/*
 * Does the same "tactil4" lookup as the instance accessor, but keeps the program and caller in
 * static fields. One pair is therefore shared by all callers in the JVM, and the last setProg or
 * setPadre call wins. Any failure in the lookup or the cast is logged, and the method returns
 * null.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.Llamador;
import es.talrelor.itv.estacion.EstacionProgramaCOBOL;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AccesoPercobolStatic {

    private static EstacionProgramaCOBOL prog;
    private static Llamador padre;

    public static EstacionProgramaCOBOL getProg() {
        return prog;
    }

    public static void setProg(EstacionProgramaCOBOL este) {
        AccesoPercobolStatic.prog = este;
    }

    public static ResultadoCOBOL getSesionPercobol() {
        ResultadoCOBOL ret = null;
        try {
            ret = (ResultadoCOBOL) getProg().getModulo("tactil4");
        } catch (Exception ex) {
            Logger.getLogger(AccesoPercobolStatic.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public static Llamador getPadre() {
        return padre;
    }

    public static void setPadre(Llamador aPadre) {
        AccesoPercobolStatic.padre = aPadre;
    }
}
