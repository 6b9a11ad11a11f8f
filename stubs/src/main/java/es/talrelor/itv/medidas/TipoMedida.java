/* Stand-in for the maker's measure definition bean (domain library). */
package es.talrelor.itv.medidas;

/**
 * A measure word with its apto, leve, grave and critico ranges and the defect a value in them
 * generates. A range left unset is empty, so it never matches.
 */
public class TipoMedida {
    private String palabra;
    private String descripcion;
    private String generaDefecto;
    private Rango apto = new Rango();
    private Rango leve = new Rango();
    private Rango grave = new Rango();
    private Rango critico = new Rango();

    public String getPalabra() { return palabra; }
    public void setPalabra(String palabra) { this.palabra = palabra; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getGeneraDefecto() { return generaDefecto; }
    public void setGeneraDefecto(String generaDefecto) { this.generaDefecto = generaDefecto; }
    public Rango getApto() { return apto; }
    public void setApto(Rango apto) { this.apto = apto; }
    public Rango getLeve() { return leve; }
    public void setLeve(Rango leve) { this.leve = leve; }
    public Rango getGrave() { return grave; }
    public void setGrave(Rango grave) { this.grave = grave; }
    public Rango getCritico() { return critico; }
    public void setCritico(Rango critico) { this.critico = critico; }
}
