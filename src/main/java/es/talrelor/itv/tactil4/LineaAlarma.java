/*
 * Keeps the warning text fixed from construction; setBloqueante can change the blocking flag
 * afterwards, and calificacion stays null until setCalificacion is called.
 */
package es.talrelor.itv.tactil4;

/** One warning of the measurement check, blocking or not. */
public class LineaAlarma {

    private String texto;
    private boolean bloqueante;
    private String calificacion;

    public LineaAlarma(String texto, boolean bloqueante) {
        this.texto = texto;
        this.bloqueante = bloqueante;
    }

    public String getTexto() {
        return texto;
    }

    public boolean isBloqueante() {
        return bloqueante;
    }

    /**
     * Lets a later step turn a blocking warning into a non-blocking one, or back again.
     */
    public void setBloqueante(boolean bloqueante) {
        this.bloqueante = bloqueante;
    }

    public String getCalificacion() {
        return calificacion;
    }

    public void setCalificacion(String calificacion) {
        this.calificacion = calificacion;
    }
}
