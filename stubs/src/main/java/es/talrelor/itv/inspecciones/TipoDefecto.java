/* Stand-in for the defect type bean (the maker's domain library). */
package es.talrelor.itv.inspecciones;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TipoDefecto {

    private final TipoDefectoKey id = new TipoDefectoKey();
    private String descripcion, catalan, descripcionCatalan;
    private boolean calificacionAdmisibleLeve, calificacionAdmisibleGrave, calificacionAdmisibleMuyGrave, verificarOpcionales;
    private final List<String> aplicables = new ArrayList<>(), opcionales = new ArrayList<>(), opcionalesSi = new ArrayList<>(), tablasPosicion = new ArrayList<>();
    private Date fechaInicial, fechaFinal;

    /** The level is the number of 2-character parts: "01" the series is 1, "010502" is 3. */
    public boolean isNivel3() {
        return id.getStr() != null && id.getStr().trim().length() == 6;
    }

    public TipoDefectoKey getId() {
        return id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setCatalan(String catalan) {
        this.catalan = catalan;
    }

    public void setDescripcionCatalan(String descripcionCatalan) {
        this.descripcionCatalan = descripcionCatalan;
    }

    public void setCalificacionAdmisibleLeve(boolean v) {
        calificacionAdmisibleLeve = v;
    }

    public boolean getCalificacionAdmisibleGrave() {
        return calificacionAdmisibleGrave;
    }

    public void setCalificacionAdmisibleGrave(boolean v) {
        calificacionAdmisibleGrave = v;
    }

    public boolean getCalificacionAdmisibleMuyGrave() {
        return calificacionAdmisibleMuyGrave;
    }

    public void setCalificacionAdmisibleMuyGrave(boolean v) {
        calificacionAdmisibleMuyGrave = v;
    }

    public void setVerificarOpcionales(boolean verificarOpcionales) {
        this.verificarOpcionales = verificarOpcionales;
    }

    public List<String> getAplicables() {
        return aplicables;
    }

    public List<String> getOpcionales() {
        return opcionales;
    }

    public List<String> getOpcionalesSi() {
        return opcionalesSi;
    }

    public List<String> getTablasPosicion() {
        return tablasPosicion;
    }

    public void setFechaInicial(Date fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    public void setFechaFinal(Date fechaFinal) {
        this.fechaFinal = fechaFinal;
    }
}
