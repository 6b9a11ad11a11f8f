package es.talrelor.itv.tactil4;

import es.talrelor.cobol.it.Biteuro;
import es.talrelor.cobol.it.Bitnd;
import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.medidas.CertiEuro;
import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.Humos;
import es.talrelor.itv.medidas.MedicionesAbs;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.RetornoGuardar;
import es.talrelor.itv.medidas.SensorPresion;
import es.talrelor.itv.tactil.DefectosMiradosNodo;
import es.talrelor.itv.vehiculos.Vehiculo;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements MedicionesPro by delegating nearly every property to the inspection and vehicle held
 * by the ResultadoPro returned from getProg(). Euro certificate data and FITND deletions come from
 * getPojo().
 */
public class MedicionesCOBOL extends MedicionesAbs implements MedicionesPro {

    private ResultadoPro prog;
    /**
     * Starts as true until a caller clears it.
     */
    private Boolean permiteSupervisor = true;
    private Properties propis;

  
    /**
     * Errors are logged rather than thrown, so callers cannot tell whether the flag was stored.
     */
    public void setCert0605(Boolean valor) {
        try {
            getProg().getInspeccion().setCer0605(valor);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public boolean isSinCombustible() {
        return getProg().getInspeccion().isSinCombustible();
    }

    public void setSinCombustible(boolean sinCombustible) {
        getProg().getInspeccion().setSinCombustible(sinCombustible);
    }

    public boolean isCatalizado() {
        return getProg().getInspeccion().isCatalizado();
    }

    public boolean estaCatalizado() {
        return getProg().getInspeccion().estaCatalizado();
    }

    public void setCatalizado(boolean catalizado) {
        getProg().getInspeccion().setCatalizado(catalizado);
    }

    public boolean isNoCatalizado() {
        return getProg().getInspeccion().isNoCatalizado();
    }

    public void setNoCatalizado(boolean noCatalizado) {
        getProg().getInspeccion().setNoCatalizado(noCatalizado);
    }

    public boolean isAtmosferico() {
        return getProg().getInspeccion().isAtmosferico();
    }

    public boolean isCicloMarchas() {
        return getProg().getVehiculo().getCicloMarchas();
    }

    public void setAtmosferico(boolean atmosferico) {
        getProg().getInspeccion().setAtmosferico(atmosferico);
    }

    public boolean isTurbo() {
        return getProg().getInspeccion().isTurbo();
    }

    public void setTurbo(boolean turbo) {
        getProg().getInspeccion().setTurbo(turbo);
    }

    public boolean isElectrico() {
        return getProg().getInspeccion().isElectrico();
    }

    public void setElectrico(boolean turbo) {
        getProg().getInspeccion().setElectrico(turbo);
    }

    public boolean isEtanol() {
        return getProg().getInspeccion().isEtanol();
    }

    public void setEtanol(boolean turbo) {
        getProg().getInspeccion().setEtanol(turbo);
    }

    public boolean isHibrido() {
        return getProg().getInspeccion().isHibrido();
    }

    public void setHibrido(boolean turbo) {
        getProg().getInspeccion().setHibrido(turbo);
    }

    public boolean isGnc() {
        return getProg().getInspeccion().isGnc();
    }

    public void setGnc(boolean turbo) {
        getProg().getInspeccion().setGnc(turbo);
    }

    public boolean isGnl() {
        return getProg().getInspeccion().isGnl();
    }

    public void setGnl(boolean turbo) {
        getProg().getInspeccion().setGnl(turbo);
    }

    public boolean isGlp() {
        return getProg().getInspeccion().isGlp();
    }

    public void setGlp(boolean turbo) {
        getProg().getInspeccion().setGlp(turbo);
    }

    public boolean isOtros() {
        return getProg().getInspeccion().isOtros();
    }

    public void setOtros(boolean turbo) {
        getProg().getInspeccion().setOtros(turbo);
    }
    
    /**
     * Returns an empty string, never null, when the inspection cannot be read.
     */
    public String getSerieDefectos() {
        try {
            return getProg().getInspeccion().getSerieDefectos();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return "";
        }
    }

    public BigDecimal getEjes() {
        return getProg().getVehiculo().getEjes();
    }

    public void setEjes(BigDecimal ejes) {
        getProg().getVehiculo().setEjes(ejes);
    }

    /**
     * @return the correccionBox
     */
    public BigDecimal getCorreccionBox() throws Exception {
        return getProg().getCorreccionBox();
    }

    /**
     * @param correccionBox the correccionBox to set
     */
    public void setCorreccionBox(BigDecimal correccionBox) throws Exception {
        getProg().setCorreccionBox(correccionBox);
    }

    /**
     * @return the limiteRuido
     */
    @Override
    public BigDecimal getLimiteRuido() {
        // Reads the limit from the sonometer rather than the vehicle; returns null after logging
        // when any link in the chain fails.
        try {
            return getProg().getMedicionesPro().getSonometro().getLimiteRuido().getValor();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * @param limiteRuido the limiteRuido to set
     */
    public void setLimiteRuido(BigDecimal limiteRuido) {
        // The vehicle limit is always set first. The remaining failures are swallowed without
        // logging, and if the "LIMSO" measure fails, the sonometer limit is left unchanged.
        getProg().getVehiculo().setLimiteRuido(limiteRuido);
        try {
            getProg().getMedicionesPro().getMedida("LIMSO").setValor(limiteRuido);
            getProg().getMedicionesPro().getSonometro().getLimiteRuido().setValor(limiteRuido);
        } catch (Exception e) {
        }
    }

    /**
     * @return the rpmCorte
     */
    public BigDecimal getRpmCorte() {
        return getProg().getVehiculo().getRpmCorte();
    }

    /**
     * @param rpmCorte the rpmCorte to set
     */
    public void setRpmCorte(BigDecimal rpmCorte) {
        getProg().getVehiculo().setRpmCorte(rpmCorte);
    }

    /**
     * @return the rpmRefer
     */
    public BigDecimal getRpmRefer() {
        try {
            return getProg().getMedicionesPro().getSonometro().getRpmRefer().getValor();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * @param rpmRefer the rpmRefer to set
     */
    public void setRpmRefer(BigDecimal rpmRefer) {
        // Both writes share one try, so a failure on the vehicle leaves the sonometer value
        // unchanged.
        try {
            getProg().getVehiculo().setRpmRefer(rpmRefer);
            getProg().getMedicionesPro().getSonometro().getRpmRefer().setValor(rpmRefer);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * @return the limiteFAP
     */
    public BigDecimal getLimiteFAP() {
        return getProg().getVehiculo().getLimiteFAP();
    }

    /**
     * @param limiteFAP the limiteFAP to set
     */
    public void setLimiteFAP(BigDecimal limiteFAP) {
        getProg().getVehiculo().setLimiteFAP(limiteFAP);
    }

    /**
     * Eight digits, year then month then day. A new formatter is built on each call because
     * SimpleDateFormat is not thread-safe. A null first registration date makes format throw.
     */
    public String getFechaMatAAAAMMDD() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(getProg().getVehiculo().getFirstMat());
    }

    /**
     * @return the kilometros
     */
    public BigDecimal getKilometros() throws Exception {

        return getProg().getInspeccion().getKilometros();
    }

    /**
     * @param kilometros the kilometros to set
     */
    public void setKilometros(BigDecimal kilometros) throws Exception {
        getProg().getInspeccion().setKilometros(kilometros);
    }

    public void imprimeInforme() {
        getProg().imprimeInformeMedidas();
    }

    /**
     * Needs a word of at least five characters with a digit in the fifth place. A shorter word, a
     * non-digit or "0" (index -1) is logged and gives null. A number larger than the sensor count
     * gives null without logging.
     */
    public SensorPresion getSensor(String palabra) {
        try {
            // the fifth character of the word is the 1-based sensor number
            String cual = palabra.substring(4, 5);
            int vcual = Integer.parseInt(cual);
            if (getSensores().size() < vcual) {
                return null;
            }
            // Converts the 1-based number to a list index, e.g. "...3" reads get(2).
            return getSensores().get(vcual - 1);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * @return the certiEuro
     */
    public CertiEuro getCertiEuro() {
        return getProg().getVehiculo().getCertiEuro();
    }

    /**
     * @param certiEuro the certiEuro to set
     */
    public void setCertiEuro(CertiEuro certiEuro) {
        getProg().getVehiculo().setCertiEuro(certiEuro);
    }

    


    /**
     * Index 0 is always a blank CertiEuro, followed by one entry per FITEURO record. If reading
     * fails, the error is logged and the list holds only the blank entry.
     */
    public List<CertiEuro> getListaCertiEuro() {
        List<CertiEuro> lista = new ArrayList<>();
        CertiEuro certi = new CertiEuro();
        lista.add(certi);
        try {
            List<Biteuro> aux = getProg().getPojo().getFITEURO().getTodos();
            for (Biteuro c : aux) {
                certi = new CertiEuro();
                certi.setId(c.getRiteuro_01());
                certi.setLimiteDiesel(c.getRiteuro_02());
                certi.setLimiteDieselMoto(c.getRiteuro_03());
                certi.setLimiteGasolinaMoto(c.getRiteuro_04());
                lista.add(certi);

            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
         
        return lista;
    }

    /**
     * @return the remolque
     */
    public boolean isRemolque() throws Exception {
        return getProg().getInspeccion().isRemolque();
    }

    /**
     * @param remolque the remolque to set
     */
    public void setRemolque(boolean remolque) throws Exception {
        getProg().getInspeccion().setRemolque(remolque);

    }

    public Date getFechaInspeccion() throws Exception {
        return getProg().getInspeccion().getFechaPresen();
    }

    public Boolean getT2() {
        return getProg().getVehiculo().getT2();

    }

    public void setT2(Boolean t2) {
        getProg().getVehiculo().setT2(t2);

    }

    public void setT4(Boolean t4) {
        getProg().getVehiculo().setT4(t4);

    }

    public Boolean getT4() {
        return getProg().getVehiculo().getT4();

    }

    public Boolean getPiro() throws Exception {
        return getProg().getInspeccion().getPiro();

    }

    public void setPiro(Boolean piro) throws Exception {
        getProg().getInspeccion().setPiro(piro);
    }

    public Boolean getSonda() throws Exception {
        return getProg().getInspeccion().getSonda();

    }

    public void setSonda(Boolean sonda) throws Exception {
        getProg().getInspeccion().setSonda(sonda);
    }

    public Boolean getNada() throws Exception {
        return getProg().getInspeccion().getNada();

    }

    public void setNada(Boolean nada) throws Exception {
        getProg().getInspeccion().setNada(nada);
    }

    class Serie {

        int tpi;
        int lin;
        String des;

        @Override
        public String toString() {
            // Output order is description, then tpi, then lin, comma-separated.
            return des + "," + tpi + "," + lin;
        }
    }

    class PalabraLista {

        private String palabra;
        private String descripcion;

        public String getPalabra() {
            return palabra;
        }

        public void setPalabra(String palabra) {
            this.palabra = palabra;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

    }

    class Obligado {

        private String grupo;
        private String subGrupo;
        private String combustible;
        private Date fechaMenos;
        private Date fechaMas;
        private String palabra;
        private String defecto;
        private int eje;
        /**
         * Starts as true, so an Obligado blocks unless it is explicitly cleared.
         */
        private boolean bloqueo = true;
        private String defectoGrave;
        private String[] relaciones;
        private String categoria;
        private String[] euros;

        public String getGrupo() {
            return grupo;
        }

        public void setGrupo(String grupo) {
            try {
                // Zero-pads to two digits, e.g. "7" becomes "07". Longer numbers are kept as they
                // are ("123"), and null or non-numeric input, including input with surrounding
                // spaces, becomes "".
                this.grupo = String.format("%02d", Integer.parseInt(grupo));
            } catch (Exception ex) {
                this.grupo = "";
            }
        }

        public String getSubGrupo() {
            return subGrupo;
        }

        public void setSubGrupo(String subGrupo) {
            try {
                this.subGrupo = String.format("%02d", Integer.parseInt(subGrupo));
            } catch (Exception ex) {
                this.subGrupo = "";
            }
        }

        public String getCombustible() {
            return combustible;
        }

        public void setCombustible(String combustible) {
            this.combustible = combustible;
        }

        public String getPalabra() {
            return palabra;
        }

        public void setPalabra(String palabra) {
            this.palabra = palabra;
        }

        public String getDefecto() {
            return defecto;
        }

        public void setDefecto(String defecto) {
            try {
                // Zero-pads to six digits, e.g. "60126" becomes "060126"; unparsable input becomes
                // "".
                this.defecto = String.format("%06d", Integer.parseInt(defecto));
            } catch (Exception ex) {
                this.defecto = "";
            }
        }

        public Date getFechaMenos() {
            return fechaMenos;
        }

        public void setFechaMenos(Date fechaMenos) {
            this.fechaMenos = fechaMenos;
        }

        public Date getFechaMas() {
            return fechaMas;
        }

        public void setFechaMas(Date fechaMas) {
            this.fechaMas = fechaMas;
        }

        public int getEje() {
            return eje;
        }

        public void setEje(int eje) {
            this.eje = eje;
        }

        public boolean isBloqueo() {
            return bloqueo;
        }

        public void setBloqueo(boolean bloqueo) {
            this.bloqueo = bloqueo;
        }

        public String getDefectoGrave() {
            return defectoGrave;
        }

        public void setDefectoGrave(String defectoGrave) {
            try {
                // Same six-digit padding as the defect code; unparsable input becomes "".
                this.defectoGrave = String.format("%06d", Integer.parseInt(defectoGrave));
            } catch (Exception ex) {
                this.defectoGrave = "";
            }
        }

        public String[] getRelaciones() {
            return relaciones;
        }

        public void setRelaciones(String[] relaciones) {
            this.relaciones = relaciones;
        }

        public String getCategoria() {
            return categoria;
        }

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public String[] getEuros() {
            return euros;
        }

        public void setEuros(String[] eruos) {
            this.euros = eruos;
        }

    }

    /**
     * Runs only when the presentation date is on or after Humos.FECHALIMITE; a null date throws
     * out of the method. Keeps defect "01100301" in step with whether chapter "1003" was checked
     * and whether "01021305" is recorded.
     */
    public void repasaEscolar() throws Exception {
        if (!getProg().getInspeccion().getFechaPresen().before(Humos.FECHALIMITE)) {
            Boolean haMirado = false;
            Boolean tieneDefecto = false;
            Boolean tieneDefectoMatriz = false;

            // Must run before getLeidas() so the read nodes belong to this inspection and vehicle.
            getProg().getDefectosMiradosPro().setInspeccion(getProg().getInspeccion(), getProg().getVehiculo());
            for (DefectosMiradosNodo nodo : getProg().getDefectosMiradosPro().getLeidas()) {
                if (nodo.getCapitulo().equals("1003")) {
                    haMirado = true;
                }
            }

            Map<String, DefectoMedida> grabados = getListaDefectosGrabados();

            for (String cod : grabados.keySet()) {
                if (cod.equals("01021305")) {
                    tieneDefectoMatriz = true;
                } else {
                    if (cod.equals("01100301")) {
                        tieneDefecto = true;
                    }
                }

            }

            // add the derived defect when the chapter was checked, or remove it when it was not
            if (haMirado && tieneDefectoMatriz && !tieneDefecto) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto("01100301");

                // Never null here, since tieneDefectoMatriz is set only when this key is among the
                // recorded defects; the new defect copies its category.
                DefectoMedida aux = grabados.get("01021305");

                def.setCategoria(aux.getCategoria());
                anadeDefecto(def);
                // Persists right after adding so the derived defect is stored with the others.
                grabaDefectos();

            } 
            // Cannot overlap the add branch above, because haMirado decides between them, so at
            // most one of the two actions runs per call.
            if (!haMirado&&tieneDefecto){
                // The key fields are written into the record held by FITND, and the whole FITND is
                // then passed to borraFitnd, so these setters must come before the call.
                Bitnd fitnd = getProg().getPojo().getFITND().getBitnd();
                // The line is truncated to an int before being wrapped in a BigDecimal.
                fitnd.setRitnd_lin(new BigDecimal(getProg().getActualLinea().intValue()));
                fitnd.setRitnd_ins(getProg().getActualCodInspector());
                fitnd.setRitnd_01_01(new BigDecimal(getProg().getCodInspeccion()));
                fitnd.setRitnd_01_02("01100301");
                borraFitnd(getProg().getPojo().getFITND());
            }
        }
    }

    /**
     * @return the permiteSupervisor
     */
    public Boolean getPermiteSupervisor() {
        return permiteSupervisor;
    }

    /**
     * @param permiteSupervisor the permiteSupervisor to set
     */
    public void setPermiteSupervisor(Boolean permiteSupervisor) {
        this.permiteSupervisor = permiteSupervisor;
    }

    public BigDecimal getPresionInicial0() {
        return prog.getVehiculo().getPresionInicial0();

    }

    public BigDecimal getPresionInicial1() {
        return prog.getVehiculo().getPresionInicial1();

    }

    public BigDecimal getPresionInicial2() {
        return prog.getVehiculo().getPresionInicial2();

    }

    public BigDecimal getPresionInicial3() {

        return prog.getVehiculo().getPresionInicial3();

    }

    public BigDecimal getPresionFinal0() {
        return prog.getVehiculo().getPresionFinal0();

    }

    public BigDecimal getPresionFinal1() {
        return prog.getVehiculo().getPresionFinal1();

    }

    public BigDecimal getPresionFinal2() {
        return prog.getVehiculo().getPresionFinal2();

    }

    public BigDecimal getPresionFinal3() {
        return prog.getVehiculo().getPresionFinal3();

    }

    /**
     * Runs the save checks in a fixed order and returns the first one that fires, so an earlier
     * check hides every later one. Warnings only inform; confirm results carry what to delete
     * (setaBorrar) and sometimes a defect to mark. Each check after the fuel one sits in its own
     * try, so an exception inside a check is logged and that check counts as passed.
     */
    public RetornoGuardar revisaGuardar(Vehiculo vehi, Inspeccion insp, Properties prop) {
        RetornoGuardar ret = new RetornoGuardar();
        if (!vehi.combustiblesMirados()) {
            ret.setTexto("Valor de combustible empleado no está definido.\n Pulse el botón Combustibles para añadirlo.");
            ret.setDetalle("Alerta Combustible");
            ret.setWarning(true);
            return ret;
        }
        try {
            // The empty branches are deliberate passes: more tubes measured than declared, or none
            // measured at all, raise nothing. Only a partial count warns, e.g. 2 tubes declared
            // and 1 measured warns, while 0 or 3 measured does not.
            if (getHumos().getHumosGasolina().getCuantosTubosMedidos() > getHumos().getTubosEscape().getDouble()) {
            } else if (getHumos().getHumosGasolina().getCuantosTubosMedidos() <= 0) {
            } else if (getHumos().getHumosGasolina().getCuantosTubosMedidos() < getHumos().getTubosEscape().getDouble()) {
                ret.setTexto("Tubos de escape sin mediciones");
                ret.setDetalle("Alerta humos");
                ret.setWarning(true);
                return ret;
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Property "restricciones" defaults to false, and then the temperature, emissions, RPM and
        // sonometer-group checks below never fire.
        boolean restricciones = Boolean.parseBoolean(prop.getProperty("restricciones", "false"));
        try {
            // getNada() is a Boolean; a null value throws on unboxing, which the catch logs, so
            // the check passes.
            if (restricciones && getHumos().getTemperaturaAceite().getValor() != null && getNada()
                    ) {
                ret.setTexto("Valor de temperatura sin equipo.");
                ret.setDetalle("Alerta humos");
                ret.setWarning(true);
                return ret;

            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {

            String sinHumos = getHumos().errorSinEmisiones();
            // A null, empty or whitespace-only message means no emissions error.
            if (restricciones && sinHumos != null && !sinHumos.trim().equals("")) {
                ret.setTexto(sinHumos + "¿Desea borrar mediciones?");
                ret.setDetalle("Humos");
                ret.setConfirmar(true);
                ret.setaBorrar(getHumos().getRepite());
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {

            if (restricciones && getSonometro().errorRpm()) {
                ret.setTexto("RPM sobrepasan tolerancias, debe Repetir prueba");
                ret.setDetalle("Alerta sonómetro");
                ret.setWarning(true);
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {

            if (getFrenos().getFrenosOtros().errorSensor()) {
                ret.setTexto("Revise el valor de los sensores");
                ret.setDetalle("Alerta sensores");
                ret.setWarning(true);
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // The outer try covers a missing classification chain; the inner one covers the brake
            // data, so a failure in either skips only this check.
            if (insp.getClasificacion().getId().getGru().intValue() == 23) {

                try {

                    if (getFrenos().getFrenosPrincipal().getMMAREM().getValor() == null
                            && !getFrenos().getFrenosPrincipal().isRemolque()) {
                        ret.setTexto("No ha introducido valores de remolque");
                        ret.setDetalle("Alerta remolque");
                        ret.setWarning(true);
                        return ret;
                    }

                } catch (Exception ex) {
                    Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {

            // Any overload above zero proposes defect "060126" with category "G" and offers to
            // delete the service brake repeat.
            if (getFrenos().getFrenosPrevios().getSobrecarga() > 0) {
                ret.setTexto("Sobrecarga en eje. ¿Desea marcar condiciones inadecuadas?");
                ret.setDetalle("Frenos");
                ret.setConfirmar(true);
                ret.setaBorrar(getFrenos().getRepiteServicio());
                ret.setDefecto("060126");
                ret.setCatDef("G");
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {

            // Only groups 3 and 4 may keep sonometer tubes; any other group with at least one tube
            // gets the delete confirmation.
            if (restricciones && insp.getClasificacion().getId().getGru().intValue() != 3
                    && insp.getClasificacion().getId().getGru().intValue() != 4 && getSonometro().getCuantosTubos() > 0) {
                ret.setTexto("Datos de sonómetro en vehículo de más de dos ruedas. ¿Borrar medidas?");
                ret.setDetalle("Sonómetro");
                ret.setConfirmar(true);
                ret.setaBorrar(getSonometro().getRepiteSonometro());
                ret.setSonometro(true);
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {

            // This if has no braces, so the speed check below runs only when a decelerometer value
            // is present.
            if (getFrenos().getFrenosPrincipal().getDecelerometro().getValor() != null)
                if (!getFrenos().getFrenosPrincipal().isLento() && !getFrenos().getFrenosPrincipal().isRapido()){
                ret.setTexto("Medida decelerómetro sin indicar velocidad máxima");
                ret.setDetalle("Alerta Frenos");
                ret.setWarning(true);
                return ret;
            }

        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached only when no check returned earlier.
        ret.setBien(true);
        return ret;

    }

    public Properties getPropis() {
        return propis;
    }

    public void setPropis(Properties propis) {
        this.propis = propis;
    }

}
