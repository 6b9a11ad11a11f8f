/* Stand-in for the station's second copy to its database server (the maker's station library): it logs as Grabador does. */
package es.talrelor.itv.estacion.sql2;

import es.talrelor.itv.estacion.EstacionProgramaCOBOL;
import es.talrelor.itv.estacion.sql.Grabador;

public class Grabador2 extends Grabador {

    public Grabador2(EstacionProgramaCOBOL prog) {
        super(prog);
    }
}
