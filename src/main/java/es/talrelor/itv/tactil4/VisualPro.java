/*
 * Screen-side view of the loaded inspection. It has text getters for the header fields and getter
 * and setter pairs for engine options, axles, kilometres and measurement limits. The defect tree
 * comes through getDefectoMirablePro and the found list through getDefectoMntoPro, alongside
 * reentra, guardar, salirSinGuardar and imprimeInforme.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.itv.inspecciones.TipoDefecto;

import java.math.BigDecimal;
import java.util.Date;

/** The data of the current inspection that the inspection screen shows and edits. */
public interface VisualPro {
    void reentra() throws Exception;
    DefectoMirablePro getDefectoMirablePro();
    DefectoMntoPro getDefectoMntoPro() throws Exception;
    TipoDefecto crearTipoDefecto(String key) throws Exception;
    /**
     * In ArranqueTest inspection 1 comes back as the nine-digit "000000001", and getMatriculaStr
     * turns the stored plate 1234BCD into "1234-BCD".
     */
    String getInspeccionStr();
    String getInspectorStr();
    String getMatriculaStr();
    String getCategoriaStr();
    Date getMatriculacion1();
    String getClasificacionStr();
    String getBastidor();
    String getMarca();
    String getPropietarioNombre();
    String getSerieDefectos();
    String getFechaMatAAAAMMDD();
    void salirSinGuardar() throws Exception;
    void guardar() throws Exception;
    void imprimeInforme();
    boolean isSinCombustible();
    void setSinCombustible(boolean sinCombustible);
    boolean isCatalizado();
    void setCatalizado(boolean catalizado);
    boolean isNoCatalizado();
    void setNoCatalizado(boolean noCatalizado);
    boolean isAtmosferico();
    void setAtmosferico(boolean atmosferico);
    boolean isTurbo();
    void setTurbo(boolean turbo);
    BigDecimal getEjes();
    void setEjes(BigDecimal ejes);
    BigDecimal getCorreccionBox() throws Exception;
    void setCorreccionBox(BigDecimal correccionBox);
    BigDecimal getLimiteRuido();
    void setLimiteRuido(BigDecimal limiteRuido);
    BigDecimal getRpmRefer();
    void setRpmRefer(BigDecimal rpmRefer);
    BigDecimal getLimiteFAP();
    void setLimiteFAP(BigDecimal limiteFAP);
    /**
     * Unlike the other setters, the kilometre pair, and getCorreccionBox, declare checked
     * exceptions.
     */
    BigDecimal getKilometros() throws Exception;
    void setKilometros(BigDecimal kilometros) throws Exception;
}
