/*
 * Adapts a ResultadoPro to the VisualPro view. Most accessors forward on each call to the
 * inspection, vehicle or owner obtained from it and keep no copies of their own, so setters change
 * those objects directly. Two defect helpers are built lazily from the same ResultadoPro and
 * cleared by reentra(), so the next access builds fresh ones. crearTipoDefecto() looks up a defect
 * key in FIT04, then reads FIT04A and FTV04 with the key found there, and assembles a TipoDefecto
 * from the three record buffers.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.cobol.it.InterFit04;
import es.talrelor.cobol.it.InterFit04a;
import es.talrelor.cobol.tv.InterFtv04;
import es.talrelor.itv.inspecciones.TipoDefecto;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VisualCOBOL extends VisualAbs implements VisualPro {

    /**
     * Every accessor reads through this reference, so it must be set before any of them is called.
     */
    private ResultadoPro prog;
    private DefectoMirablePro defectoMirablePro;
    private DefectoMntoPro defectoMntoPro;

    /**
     * Only code in the same package can build this adapter.
     */
    VisualCOBOL(ResultadoPro prog) {
        this.prog = prog;
    }

    private ResultadoPro getProg() {
        return prog;
    }

    private ResultadoCOBOL getModular() {
        return (ResultadoCOBOL) prog;
    }

    /**
     * Only drops the cached helpers; nothing is saved, and the next getter call builds new ones
     * from prog.
     */
    public void reentra() throws Exception {
        defectoMirablePro = null;
        defectoMntoPro = null;
    }

    public DefectoMirablePro getDefectoMirablePro() {
        // Built on first use and reused until reentra() clears it.
        if (defectoMirablePro == null) {
            defectoMirablePro = new DefectoMirableCOBOL(getProg());
        }
        return defectoMirablePro;
    }

    @Override
    public DefectoMntoPro getDefectoMntoPro() throws Exception {
        if (defectoMntoPro == null) {
            defectoMntoPro = new DefectoMntoCOBOL(getProg());
        }
        return defectoMntoPro;
    }

    public String getInspeccionStr() {
        return getProg().getCodInspeccion();

    }

    public String getInspectorStr() {
        return getProg().getActualCodInspector();
    }

    public String getMatriculaStr() {
        return getProg().getVehiculo().getMat().getHumanstr();
    }

    public String getCategoriaStr() {
        // Any exception from the inspection lookup is logged at SEVERE and turned into an empty
        // string, so callers never see the failure.
        try {
            return getProg().getInspeccion().getTipoVehi();
        } catch (Exception ex) {
            Logger.getLogger(VisualCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return "";
    }

    public Date getMatriculacion1() {
        return getProg().getVehiculo().getFirstMat();
    }

    public String getClasificacionStr() {
        try {
            return getProg().getInspeccion().getClasificacion().getCodigo();
        } catch (Exception ex) {
            Logger.getLogger(VisualCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return "";
    }

    public String getBastidor() {
        return getProg().getVehiculo().getBastidor();
    }

    public String getMarca() {
        return getProg().getVehiculo().getMarca();
    }

    public String getPropietarioNombre() {
        return getProg().getPropietario().getRazonSocial();
    }

    public void salirSinGuardar() throws Exception {
        getDefectoMirablePro().guardar();
    }

    /**
     * Defects are saved first and the vehicle is written second; if the defect save throws, the
     * vehicle is not written.
     */
    public void guardar() throws Exception {
        getDefectoMirablePro().guardar();
        getProg().getCargador().grabarVehiculo(getProg().getVehiculo());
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

    public void setAtmosferico(boolean atmosferico) {
        getProg().getInspeccion().setAtmosferico(atmosferico);
    }

    public boolean isTurbo() {
        return getProg().getInspeccion().isTurbo();
    }

    public void setTurbo(boolean turbo) {
        getProg().getInspeccion().setTurbo(turbo);
    }

    public String getSerieDefectos() {
        try {
            return getProg().getInspeccion().getSerieDefectos();
        } catch (Exception ex) {
            Logger.getLogger(VisualCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return "";
    }

    public BigDecimal getEjes() {
        return getProg().getVehiculo().getEjes();
    }

    public void setEjes(BigDecimal ejes) {
        getProg().getVehiculo().setEjes(ejes);
    }

    public BigDecimal getCorreccionBox() throws Exception {
        return getProg().getCorreccionBox();
    }

    public void setCorreccionBox(BigDecimal correccionBox) {
        // Sin efecto: el valor se obtiene siempre de getProg()
    }

    public BigDecimal getLimiteRuido() {
        return getProg().getVehiculo().getLimiteRuido();
    }

    public void setLimiteRuido(BigDecimal limiteRuido) {
        getProg().getVehiculo().setLimiteRuido(limiteRuido);
    }

    public BigDecimal getRpmRefer() {
        return getProg().getVehiculo().getRpmRefer();
    }

    public void setRpmRefer(BigDecimal rpmRefer) {
        getProg().getVehiculo().setRpmRefer(rpmRefer);
    }

    public BigDecimal getLimiteFAP() {
        return getProg().getVehiculo().getLimiteFAP();
    }

    public void setLimiteFAP(BigDecimal limiteFAP) {
        getProg().getVehiculo().setLimiteFAP(limiteFAP);
    }

    public String getFechaMatAAAAMMDD() {
        // A new formatter is built for each call, so no formatter instance is shared between
        // calls; the output is four year digits followed by two month and two day digits, with no
        // separators.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(getProg().getVehiculo().getFirstMat());
    }

    public BigDecimal getKilometros() throws Exception {
        return getProg().getInspeccion().getKilometros();
    }

    public void setKilometros(BigDecimal kilometros) throws Exception {
        getProg().getInspeccion().setKilometros(kilometros);
    }

    public void imprimeInforme() {
        getProg().imprimeInformeMedidas();
    }

    @Override
    public TipoDefecto crearTipoDefecto(String key) throws Exception {
        // Returned even when the key is not found, in which case the caller gets a TipoDefecto
        // with none of the fields below set.
        TipoDefecto ret = new TipoDefecto();
        InterFit04 fit04 = getProg().getPojo().getFIT04();
        // Clears the buffer so that only the key set next is used by READ().
        fit04.getBit04().initAll();
        fit04.getBit04().setRit04_1(key);
        // The defect fields are filled only when READ() returns false.
        if (!fit04.READ()) {
            ret.getId().setStr(fit04.getBit04().getRit04_1());
            ret.setDescripcion(fit04.getBit04().getRit04_2());
            InterFit04a fit04a = getProg().getPojo().getFIT04A();
            fit04a.getBit04a().initAll();
            fit04a.getBit04a().setRit04a_1(fit04.getBit04().getRit04_1());
            // When this READ() returns true, the buffer is cleared again, so the loop over the
            // FIT04A entries below finds only blanks and adds nothing.
            if (fit04a.READ()) {
                fit04a.getBit04a().initAll();
            }
            InterFtv04 ftv04 = getProg().getPojo().getFTV04();
            ftv04.getBtv04().initAll();
            ftv04.getBtv04().setRtv04_1(fit04.getBit04().getRit04_1());
            // The Catalan fields are set only when this lookup returns false; otherwise they keep
            // their defaults.
            if (!ftv04.READ()) {
                ret.setCatalan(ftv04.getBtv04().getRtv04_generalitat());
                ret.setDescripcionCatalan(ftv04.getBtv04().getRtv04_2());
            }
            // Positions 0, 1 and 2 of the same field give the leve, grave and muy grave flags;
            // only the exact string "1" gives true.
            ret.setCalificacionAdmisibleLeve(fit04.getBit04().getRit04_3(0).equals("1"));
            ret.setCalificacionAdmisibleGrave(fit04.getBit04().getRit04_3(1).equals("1"));
            ret.setCalificacionAdmisibleMuyGrave(fit04.getBit04().getRit04_3(2).equals("1"));
            // Fifty slots are scanned; a slot is skipped when blank after trimming, but the
            // untrimmed value is the one added.
            for (int i = 0; i < 50; i++) {
                if (!fit04.getBit04().getRit04_4(i).trim().equals("")) {
                    ret.getAplicables().add(fit04.getBit04().getRit04_4(i));
                }
            }
            for (int i = 0; i < 50; i++) {
                if (!fit04.getBit04().getRit04_5(i).trim().equals("")) {
                    ret.getOpcionales().add(fit04.getBit04().getRit04_5(i));
                }
            }
            for (int i = 0; i < 50; i++) {
                if (!fit04a.getBit04a().getRit04a_5(i).trim().equals("")) {
                    ret.getOpcionalesSi().add(fit04a.getBit04a().getRit04a_5(i));
                }
            }
            ret.setFechaInicial(fit04.getBit04().getRit04_fechaini());
            ret.setFechaFinal(fit04.getBit04().getRit04_fechafin());
            // Any non-zero integer value turns option checking on.
            ret.setVerificarOpcionales(fit04.getBit04().getRit04_def().intValue() != 0);
            // Sixteen position slots are scanned; entries whose integer value is zero are skipped
            // and the rest are stored as text, so a value of 3 is stored as "3".
            for (int i = 0; i < 16; i++) {
                if (fit04.getBit04().getRit04_pos(i).intValue() != 0) {
                    ret.getTablasPosicion().add(fit04.getBit04().getRit04_pos(i).toString());
                }
            }
        }
        return ret;
    }
}
