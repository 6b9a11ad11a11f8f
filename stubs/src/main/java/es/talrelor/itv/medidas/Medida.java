/* Stand-in for the maker's measure bean (domain library). */
package es.talrelor.itv.medidas;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** One measured word of an inspection, with the machine that took it. */
public class Medida {
    /** Inspection and word of the measure. */
    public static class Id {
        private Long inspeccionId;
        private String palabra;

        public void setInspeccionId(Long inspeccionId) { this.inspeccionId = inspeccionId; }
        public String getPalabra() { return palabra; }
        public void setPalabra(String palabra) { this.palabra = palabra; }
    }

    private final Id id = new Id();
    private BigDecimal valor;
    private BigDecimal box;
    private String seriegas;
    private String inspector;
    private boolean dejarSerieEnBlanco;
    private boolean estabaEnEl44;
    private Maquina maquina;
    private List<ObservacionMedida> observaciones = new ArrayList<>();

    /**
     * The value with its machine's correction for this word: the correction of the first range
     * holding the value is added. Without a machine, correction or range, the value itself.
     */
    public BigDecimal getValorCorregido() {
        if (valor != null && maquina != null) {
            for (Correccion c : maquina.getCorrecciones()) {
                if (c.getId() != null && c.getId().trim().equals(id.getPalabra())) {
                    for (Rango r : c.getRangos()) {
                        if (r.isEnRango(valor) && r.getValorMedio() != null) {
                            return valor.add(r.getValorMedio());
                        }
                    }
                }
            }
        }
        return valor;
    }

    public Double getDouble() { return valor == null ? null : valor.doubleValue(); }
    /** The serie of the machine that took it. */
    public String getSerie() { return maquina == null ? "" : maquina.getSerie(); }
    public Id getId() { return id; }
    public BigDecimal getValor() { return valor; }
    public void setValor(BigDecimal valor) { this.valor = valor; }
    public BigDecimal getBox() { return box; }
    public void setBox(BigDecimal box) { this.box = box; }
    public String getSeriegas() { return seriegas; }
    public void setSeriegas(String seriegas) { this.seriegas = seriegas; }
    public String getInspector() { return inspector; }
    public void setInspector(String inspector) { this.inspector = inspector; }
    public boolean getDejarSerieEnBlanco() { return dejarSerieEnBlanco; }
    public void setDejarSerieEnBlanco(boolean dejarSerieEnBlanco) { this.dejarSerieEnBlanco = dejarSerieEnBlanco; }
    public boolean isEstabaEnEl44() { return estabaEnEl44; }
    public void setEstabaEnEl44(boolean estabaEnEl44) { this.estabaEnEl44 = estabaEnEl44; }
    public Maquina getMaquina() { return maquina; }
    public void setMaquina(Maquina maquina) { this.maquina = maquina; }
    public List<ObservacionMedida> getObservaciones() { return observaciones; }
    public void setObservaciones(List<ObservacionMedida> observaciones) { this.observaciones = observaciones; }
}
