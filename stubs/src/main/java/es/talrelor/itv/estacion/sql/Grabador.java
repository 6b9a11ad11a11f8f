/*
 * Stand-in for the station's copy to its database server (the maker's station library): it
 * appends what it is told to llamadas.log in the station folder.
 */
package es.talrelor.itv.estacion.sql;

import es.talrelor.itv.estacion.EstacionProgramaCOBOL;

public class Grabador implements GrabadorAmbosPro {

    private final EstacionProgramaCOBOL prog;

    public Grabador(EstacionProgramaCOBOL prog) {
        this.prog = prog;
    }

    private void anota(String que, String valor) {
        prog.getSesionCobol().escribe(getClass().getSimpleName() + " " + que + " " + valor);
    }

    public void setServidor(String servidor) {
        anota("servidor", servidor);
    }

    public void setSertab(String sertab) {
        anota("sertab", sertab);
    }

    public void setBorrar(String inspeccion) {
        anota("borrar", inspeccion);
    }
}
