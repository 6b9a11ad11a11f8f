/* Stand-in for the station's parameters (the maker's domain library). */
package es.talrelor.itv.sociales;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ParametrosEstacion {

    private final Entidad entidad = new Entidad();
    private final FormatosTrabajando formatosTrabajando = new FormatosTrabajando();
    private final Map<Integer, BigDecimal> correccionesBox = new HashMap<>();
    private boolean partiDAM, pedirFVNP, marcarElementos;
    private Short diasProximaFase;

    public Entidad getEntidad() {
        return entidad;
    }

    public FormatosTrabajando getFormatosTrabajando() {
        return formatosTrabajando;
    }

    /** The box correction of an inspection line, null when the line has none. */
    public BigDecimal getCorreccionBox(Integer linea) {
        return correccionesBox.get(linea);
    }

    public void setCorreccionBox(Integer linea, BigDecimal correccion) {
        correccionesBox.put(linea, correccion);
    }

    public boolean getPartiDAM() {
        return partiDAM;
    }

    public void setPartiDAM(boolean partiDAM) {
        this.partiDAM = partiDAM;
    }

    public boolean getPedirFVNP() {
        return pedirFVNP;
    }

    public void setPedirFVNP(boolean pedirFVNP) {
        this.pedirFVNP = pedirFVNP;
    }

    public boolean getMarcarElementos() {
        return marcarElementos;
    }

    public void setMarcarElementos(boolean marcarElementos) {
        this.marcarElementos = marcarElementos;
    }

    public Short getDiasProximaFase() {
        return diasProximaFase;
    }

    public void setDiasProximaFase(Short diasProximaFase) {
        this.diasProximaFase = diasProximaFase;
    }
}
