/*
 * Plain holder with one getter and setter per field and no checks between them. Its dates start
 * null and both editable flags start false until set, and FinalizadorPro.getFechasProx hands an
 * instance to the screen.
 */
package es.talrelor.itv.tactil4;

import java.util.Date;

/** The next-phase and next-inspection dates a closing screen shows, and which one it may edit. */
public class FechasProx {

    private Date proximaFase;
    private Date proximaInspeccion;
    /**
     * The two flags are independent, so both dates, one of them or neither may be editable.
     */
    private boolean proximaFaseEditable;
    private boolean proximaInspeccionEditable;
    /**
     * fechaAtp and fechaAdr travel with the two next dates but have no editable flag of their own.
     */
    private Date fechaAtp;
    private Date fechaAdr;

    public Date getProximaFase() {
        return proximaFase;
    }

    public void setProximaFase(Date proximaFase) {
        this.proximaFase = proximaFase;
    }

    public Date getProximaInspeccion() {
        return proximaInspeccion;
    }

    public void setProximaInspeccion(Date proximaInspeccion) {
        this.proximaInspeccion = proximaInspeccion;
    }

    public boolean isProximaFaseEditable() {
        return proximaFaseEditable;
    }

    public void setProximaFaseEditable(boolean proximaFaseEditable) {
        this.proximaFaseEditable = proximaFaseEditable;
    }

    public boolean isProximaInspeccionEditable() {
        return proximaInspeccionEditable;
    }

    public void setProximaInspeccionEditable(boolean proximaInspeccionEditable) {
        this.proximaInspeccionEditable = proximaInspeccionEditable;
    }

    public Date getFechaAtp() {
        return fechaAtp;
    }

    public void setFechaAtp(Date fechaAtp) {
        this.fechaAtp = fechaAtp;
    }

    public Date getFechaAdr() {
        return fechaAdr;
    }

    public void setFechaAdr(Date fechaAdr) {
        this.fechaAdr = fechaAdr;
    }
}
