package es.talrelor.itv.tactil4;

import es.talrelor.itv.estacion.EstacionProgramaCOBOL;

/** The touch-screen module that the station program creates and registers as "tactil4". */
public class ResultadoTactil extends ResultadoCOBOL {

    public ResultadoTactil(EstacionProgramaCOBOL prog) {
        super(prog);
    }
}
