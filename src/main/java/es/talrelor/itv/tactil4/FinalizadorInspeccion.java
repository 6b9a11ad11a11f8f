/*
 * Works out and stores the next-phase or next-inspection date, plus the ATP and ADR dates, when an
 * inspection is closed. preFinal must run first: it builds fechasProx, reads the inspection type
 * from FIT21 to set periodica and charlaTipoInspeccion, and proposes dates. finalizar then writes
 * the chosen date to the inspection (FIT08) and vehicle (FIT07) records and the ATP and ADR dates
 * to FIT07H, then triggers the label. Whether RIT08_11 exceeds 2 decides which date applies. Each
 * step rereads FIT08 using the inspection number from the loader.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT07H;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FIT08C;
import es.talrelor.cobol.it.FIT21;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class FinalizadorInspeccion implements Serializable, FinalizadorPro {

    private ResultadoPro progs;
    /**
     * Built by preFinal; finalizar and finalizable dereference it, so they fail if preFinal has
     * not run.
     */
    private FechasProx fechasProx;
    private String charlaTipoInspeccion;
    /**
     * Set by preFinal from the FIT21 type flags and read by isMostrable.
     */
    private boolean periodica;

    public FinalizadorInspeccion(ResultadoPro progs) {
        this.progs = progs;
    }

    /**
     * Dates are always shown for periodic inspections, and for other inspections only when the
     * station's getPedirFVNP parameter is on.
     */
    public boolean isMostrable() throws Exception {
        boolean ret = true;
        if (!isPeriodica()) {
            if (!getProgs().getParametrosEstacion().getPedirFVNP()) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Adds diasProximaFase days to the presentation date, or two months when that value is zero or
     * negative; for example, 10 March with 0 gives 10 May. For stations accepted by esCyl, the
     * result is replaced by fechaProxCyl.
     */
    public Date fechaProx() throws Exception {
        Date ret = new Date();
        Date fechaPresentacion = getFechaPresentacion();
        Short diasProximaFase = getProgs().getParametrosEstacion().getDiasProximaFase();

        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(fechaPresentacion);
        if (diasProximaFase > 0) {
            gc.add(Calendar.DATE, diasProximaFase);
        } else {
            gc.add(Calendar.MONTH, 2);
        }
        ret = gc.getTime();

        if (esCyl()) {
            ret = fechaProxCyl(diasProximaFase);
        }

        return ret;
    }

    public void preFinal() throws Exception {
        fechasProx = new FechasProx();

        String inspeccion = getProgs().getCargador().getInspeccion();
        FIT08 fit08 = getProgs().getPojo().getFIT08();
        fit08.setRIT08_01_01(new BigDecimal(inspeccion));
        fit08.READ();
        FIT21 fit21 = getProgs().getPojo().getFIT21();
        fit21.getBit21().initAll();
        fit21.getBit21().setRit21_1_1(fit08.getRIT08_05());
        // A missing type record leaves a cleared buffer, so the description is blank and periodica
        // stays false.
        if (fit21.READ()) {
            fit21.getBit21().initAll();
        }
        setCharlaTipoInspeccion(fit21.getRIT21_2().trim());
        setPeriodica(false);
        // Any "P" in the type flags marks the inspection as periodic.
        int pos = fit21.getRIT21_3().indexOf("P");
        if (pos > -1) {
            setPeriodica(true);
        }
        Date fechaProx = fechaProx();

        fechasProx.setProximaFase(fechaProx);
        fechasProx.setProximaInspeccion(fit08.getRIT08_20());
        // Above 2, only the next-phase date is kept and editable; otherwise only the
        // next-inspection date is, starting from RIT08_20.
        if (fit08.getRIT08_11().intValue() > 2) {
            fechasProx.setProximaInspeccion(null);
            fechasProx.setProximaInspeccionEditable(false);
            fechasProx.setProximaFaseEditable(true);
        } else {
            fechasProx.setProximaFase(null);
            fechasProx.setProximaFaseEditable(false);
            fechasProx.setProximaInspeccionEditable(true);
        }

        fechasProx.setFechaAtp(getProgs().getVehiculo().getFechaAtp());
        fechasProx.setFechaAdr(getProgs().getVehiculo().getFechaAdr());
    }

    private boolean esCyl() throws Exception {
        // The "ignoracyl" configuration property, which defaults to false, turns the regional rule
        // off completely.
        Boolean ignoraCyl = Boolean.parseBoolean(getProgs().getPropiedadesConfiguracion().getProperty("ignoracyl", "false"));

        if (ignoraCyl) {
            return false;
        }

        // códigos de provincia de Castilla y León
        String cod = getProgs().getParametrosEstacion().getEntidad().getCodigo().substring(0, 2);
        if (!(cod.equals("09") || cod.equals("42") || cod.equals("05") || cod.equals("47") || cod.equals("34") || cod.equals("24") || cod.equals("49") || cod.equals("37") || cod.equals("40"))) {
            return false;
        }
        return true;
    }

    /**
     * Returns the earlier of two dates: the presentation date plus diasProximaFase, and RIT08_04
     * plus 30 days when Rit08_06 is 1, or plus 15 days otherwise. Example: with both dates on 1
     * June, 20 days allowed and Rit08_06 = 2, the result is 16 June. With Rit08_06 = 1, the 1 July
     * candidate is capped to 21 June.
     */
    private Date fechaProxCyl(Short diasProximaFase) throws Exception {
        GregorianCalendar gc = new GregorianCalendar();
        Date fechaPresentacion = getFechaPresentacion();
        gc.setTime(fechaPresentacion);
        
        String inspeccion = getProgs().getCargador().getInspeccion();
        FIT08 fit08 = getProgs().getPojo().getFIT08();
        fit08.setRIT08_01_01(new BigDecimal(inspeccion));
        fit08.READ();
        
        gc.add(Calendar.DATE, diasProximaFase);
        Date fechaLimite = gc.getTime();
        Date fechaProx = null;
        
        if (fit08.getBit08().getRit08_06().intValue() == 1) {
            diasProximaFase = (short) 30;
        } else {
            diasProximaFase = (short) 15;
        }
        gc.setTime(fit08.getRIT08_04());
        gc.add(Calendar.DATE, diasProximaFase);
        fechaProx = gc.getTime();
        if (fechaProx.after(fechaLimite)) {
            return fechaLimite;
        }
        return fechaProx;
    }

    /**
     * Writes one date per record, matching preFinal's choice: above 2, the phase date goes to
     * RIT08_21 and RIT07_14; otherwise the inspection date goes to RIT08_20 and RIT07_13. FIT07 is
     * read using the key taken from RIT08_02.
     */
    public void finalizar() throws Exception {
        getProgs().ver("finalizando...");
        String inspeccion = getProgs().getCargador().getInspeccion();
        FIT08 fit08 = getProgs().getPojo().getFIT08();
        fit08.setRIT08_01_01(new BigDecimal(inspeccion));
        fit08.READ();
        if (fit08.getRIT08_11().intValue() > 2) {
            fit08.setRIT08_21(fechasProx .getProximaFase());
        } else {
            fit08.setRIT08_20(fechasProx .getProximaInspeccion());
        }
        fit08.REWRITE();
        FIT07 fit07 = getProgs().getPojo().getFIT07();
        fit07.setRIT07_01(fit08.getRIT08_02());
        fit07.READ();
        if (fit08.getRIT08_11().intValue() > 2) {
            fit07.setRIT07_14(fechasProx .getProximaFase());
        } else {
            fit07.setRIT07_13(fechasProx .getProximaInspeccion());
        }
        fit07.REWRITE();
        FIT07H fit07h = getProgs().getPojo().getFIT07H();
        fit07h.setRIT07H_MAT(fit07.getRIT07_01());
        // When no history record exists yet, the buffer is cleared and its key restored so that
        // WRITE creates a new record. A true result from WRITE falls back to REWRITE.
        if (fit07h.READ()) {
            fit07h.getBit07h().initAll();
            fit07h.setRIT07H_MAT(fit07.getRIT07_01());
        }
        fit07h.setRIT07H_FECHA_ATP(fechasProx.getFechaAtp());
        if (fit07h.WRITE()) {
            fit07h.REWRITE();
        }
        getProgs().getVehiculo().setFechaAtp(fechasProx.getFechaAtp());
        // The ADR date goes through the same write-or-rewrite step as the ATP date, and each date
        // is copied into the vehicle object afterwards.
        fit07h.setRIT07H_FECHA_ADR(fechasProx.getFechaAdr());
        if (fit07h.WRITE()) {
            fit07h.REWRITE();
        }
        getProgs().getVehiculo().setFechaAdr(fechasProx.getFechaAdr());

        getProgs().setComoEstamos("1");

        getProgs().generaEtiqueta();
    }

    public boolean finalizable() {
        boolean ret = true;
        if (fechasProx.isProximaFaseEditable()) {

        }
        if (fechasProx.isProximaInspeccionEditable()) {

        }
        return ret;
    }

    public ResultadoPro getProgs() {
        return progs;
    }

    public FechasProx getFechasProx() {
        return fechasProx;
    }

    public String getCharlaTipoInspeccion() {
        return charlaTipoInspeccion;
    }

    public void setCharlaTipoInspeccion(String charlaTipoInspeccion) {
        this.charlaTipoInspeccion = charlaTipoInspeccion;
    }

    public boolean isPeriodica() {
        return periodica;
    }

    public void setPeriodica(boolean periodica) {
        this.periodica = periodica;
    }

    /**
     * Normally returns RIT08_04. When RIT08_06 exceeds 1 and FIT08C holds a record with a non-null
     * RIT08C_ANT_FECHA, that stored date is returned instead, which also moves the base used by
     * fechaProx.
     */
    public Date getFechaPresentacion() throws Exception {
        Date ret = null;

        String inspeccion = getProgs().getCargador().getInspeccion();
        FIT08 fit08 = getProgs().getPojo().getFIT08();
        fit08.setRIT08_01_01(new BigDecimal(inspeccion));
        fit08.READ();
        ret = fit08.getRIT08_04();
        if (fit08.getRIT08_06().intValue() > 1) {
            BigDecimal insaux = new BigDecimal(inspeccion);
            FIT08C fit08c = getProgs().getPojo().getFIT08C();
            fit08c.setRIT08C_01(insaux);
            if (!fit08c.READ()) {
                if (fit08c.getRIT08C_ANT_FECHA() != null) {
                    ret = fit08c.getRIT08C_ANT_FECHA();
                }
            }
        }
        return ret;
    }
}
