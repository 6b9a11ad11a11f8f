/* Stand-in for the maker's save-check result bean (domain library). */
package es.talrelor.itv.medidas;

import java.util.List;

/** What a save check found: all well, a warning, or a question with the words to delete. */
public class RetornoGuardar {
    private boolean bien;
    private boolean warning;
    private boolean confirmar;
    private boolean sonometro;
    private String texto;
    private String detalle;
    private String defecto;
    private String catDef;
    private List<String> aBorrar;

    public boolean isBien() { return bien; }
    public void setBien(boolean bien) { this.bien = bien; }
    public boolean isWarning() { return warning; }
    public void setWarning(boolean warning) { this.warning = warning; }
    public boolean isConfirmar() { return confirmar; }
    public void setConfirmar(boolean confirmar) { this.confirmar = confirmar; }
    public boolean isSonometro() { return sonometro; }
    public void setSonometro(boolean sonometro) { this.sonometro = sonometro; }
    public String getTexto() { return texto; }
    public void setTexto(String texto) { this.texto = texto; }
    public String getDetalle() { return detalle; }
    public void setDetalle(String detalle) { this.detalle = detalle; }
    public String getDefecto() { return defecto; }
    public void setDefecto(String defecto) { this.defecto = defecto; }
    public String getCatDef() { return catDef; }
    public void setCatDef(String catDef) { this.catDef = catDef; }
    public List<String> getaBorrar() { return aBorrar; }
    public void setaBorrar(List<String> aBorrar) { this.aBorrar = aBorrar; }
}
