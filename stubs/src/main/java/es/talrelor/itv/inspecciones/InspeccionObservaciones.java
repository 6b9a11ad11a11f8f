/* Stand-in for the observations of an inspection (the maker's domain library). */
package es.talrelor.itv.inspecciones;

import es.talrelor.domicilio.TipoProvincia;

import java.util.ArrayList;
import java.util.List;

public class InspeccionObservaciones {

    private String generales = "", adicionales = "", nifTaller = "", nombreTaller = "", localidadTaller = "", municipioTaller = "";
    private TipoProvincia provinciaTaller;

    public String getGenerales() {
        return generales;
    }

    public void setGenerales(String generales) {
        this.generales = generales;
    }

    public void setAdicionales(String adicionales) {
        this.adicionales = adicionales;
    }

    /** The additional observations, one a line; blank lines are left out. */
    public List<String> getAdicionalesLista() {
        List<String> ret = new ArrayList<>();
        for (String una : (adicionales == null ? "" : adicionales).split("\n")) {
            if (!una.trim().isEmpty()) {
                ret.add(una);
            }
        }
        return ret;
    }

    public String getNifTaller() {
        return nifTaller;
    }

    public void setNifTaller(String nifTaller) {
        this.nifTaller = nifTaller;
    }

    public String getNombreTaller() {
        return nombreTaller;
    }

    public void setNombreTaller(String nombreTaller) {
        this.nombreTaller = nombreTaller;
    }

    public String getLocalidadTaller() {
        return localidadTaller;
    }

    public void setLocalidadTaller(String localidadTaller) {
        this.localidadTaller = localidadTaller;
    }

    public String getMunicipioTaller() {
        return municipioTaller;
    }

    public void setMunicipioTaller(String municipioTaller) {
        this.municipioTaller = municipioTaller;
    }

    public TipoProvincia getProvinciaTaller() {
        return provinciaTaller;
    }

    public void setProvinciaTaller(TipoProvincia provinciaTaller) {
        this.provinciaTaller = provinciaTaller;
    }
}
