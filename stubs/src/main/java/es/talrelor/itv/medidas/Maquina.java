/* Stand-in for the maker's station machine bean (domain library). */
package es.talrelor.itv.medidas;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Maquina {
    private String id;
    private BigDecimal eltm;
    private String descripcion;
    private String serie;
    private BigDecimal linea;
    private TipoMaquina tipoMaquina;
    private final List<Correccion> correcciones = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public BigDecimal getEltm() { return eltm; }
    public void setEltm(BigDecimal eltm) { this.eltm = eltm; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getSerie() { return serie; }
    public void setSerie(String serie) { this.serie = serie; }
    public void setLinea(BigDecimal linea) { this.linea = linea; }
    public TipoMaquina getTipoMaquina() { return tipoMaquina; }
    public void setTipoMaquina(TipoMaquina tipoMaquina) { this.tipoMaquina = tipoMaquina; }
    public List<Correccion> getCorrecciones() { return correcciones; }
}
