/*
 * Keeps one station COBOL program and one caller per instance, and returns the program's "tactil4"
 * module cast to ResultadoCOBOL. setProg must be called before getSesionPercobol; otherwise the
 * lookup on a null program is caught, logged at SEVERE level, and null is returned.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.Llamador;
import es.talrelor.itv.estacion.EstacionProgramaCOBOL;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AccesoPercobol {

    private EstacionProgramaCOBOL prog;
    private Llamador padre;

    public EstacionProgramaCOBOL getProg() {
        return prog;
    }

    public void setProg(EstacionProgramaCOBOL este) {
        this.prog = este;
    }

    public ResultadoCOBOL getSesionPercobol() {
        ResultadoCOBOL ret = null;
        try {
            ret = (ResultadoCOBOL) getProg().getModulo("tactil4");
        } catch (Exception ex) {
            Logger.getLogger(AccesoPercobol.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public Llamador getPadre() {
        return padre;
    }

    public void setPadre(Llamador aPadre) {
        this.padre = aPadre;
    }
}
