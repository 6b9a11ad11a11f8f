/* Stand-in for the maker's measure observation bean (domain library). */
package es.talrelor.itv.medidas;

import java.math.BigDecimal;
import java.util.Date;

/** One history entry of a measure: when, what, the value it had and who changed it. */
public class ObservacionMedida {
    private Integer orden;
    private Date momento;
    private String observacion;
    private BigDecimal valorAnterior;
    private String inspector;
    private String inspectorActual;
    private boolean visible = true;

    public Integer getOrden() { return orden; }
    public void setOrden(Integer orden) { this.orden = orden; }
    public Date getMomento() { return momento; }
    public void setMomento(Date momento) { this.momento = momento; }
    public String getObservacion() { return observacion; }
    public void setObservacion(String observacion) { this.observacion = observacion; }
    public BigDecimal getValorAnterior() { return valorAnterior; }
    public void setValorAnterior(BigDecimal valorAnterior) { this.valorAnterior = valorAnterior; }
    public String getInspector() { return inspector; }
    public void setInspector(String inspector) { this.inspector = inspector; }
    public String getInspectorActual() { return inspectorActual; }
    public void setInspectorActual(String inspectorActual) { this.inspectorActual = inspectorActual; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
