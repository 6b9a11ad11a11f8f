/* Stand-in for the station module that keeps the station's parameters (the station program). */
package es.talrelor.itv.sociales;

public interface ParametrosEstacionPro {

    ParametrosEstacion getActual() throws Exception;

    /** Saves the parameters as they are now. */
    void graba() throws Exception;
}
