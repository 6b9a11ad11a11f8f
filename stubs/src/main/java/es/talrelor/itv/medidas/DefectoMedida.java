/* Stand-in for the maker's measured-defect bean (domain library). */
package es.talrelor.itv.medidas;

/** A defect code (manual + code) with its category: A, L, G or C. */
public class DefectoMedida {
    private String categoria;
    private String generaDefecto;
    private String inspector;
    private String descripcion;
    private String generaEspecial;

    public String getCategoria() { return categoria; }
    public void setCategoria(String categoria) { this.categoria = categoria; }
    public String getGeneraDefecto() { return generaDefecto; }
    public void setGeneraDefecto(String generaDefecto) { this.generaDefecto = generaDefecto; }
    public void setInspector(String inspector) { this.inspector = inspector; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public void setGeneraEspecial(String generaEspecial) { this.generaEspecial = generaEspecial; }
}
