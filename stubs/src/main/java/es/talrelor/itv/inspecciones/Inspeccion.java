/* Stand-in for the inspection bean (the maker's domain library). */
package es.talrelor.itv.inspecciones;

import es.talrelor.itv.medidas.Medida;
import es.talrelor.itv.vehiculos.TipoCombustible;
import es.talrelor.itv.vehiculos.Vehiculo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static es.talrelor.itv.vehiculos.TipoCombustible.*;

/** The fuels are the vehicle's (getVehi()), as the screen marks them and the vehicle record keeps them. */
public class Inspeccion {

    private Long numero, numeroVal;
    private Integer linea;
    private int fase;
    private TipoInspeccion tipo;
    private Clasificacion clasificacion;
    private String serieDefectos, tipoVehi, tipoVehiFrenos, bastidorEobd;
    private Vehiculo vehi;
    private Date fechaPresen;
    private BigDecimal kilometros;
    private boolean sinKilometros, remolque;
    private Boolean cer0603, cer0605, piro, sonda, nada;
    private final List<FaseInspeccion> fases = new ArrayList<>();
    private final List<ImpresionInspeccion> impresiones = new ArrayList<>();

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    /** The number as 9 digits with leading zeros, e.g. "000000123". */
    public String getNumeroFormateado() {
        return String.format("%09d", numero);
    }

    public void setNumeroVal(Long numeroVal) {
        this.numeroVal = numeroVal;
    }

    /** The report (validation) number as 9 digits with leading zeros. */
    public String getNumeroValFormateado() {
        return String.format("%09d", numeroVal);
    }

    public Integer getLinea() {
        return linea;
    }

    public void setLinea(Integer linea) {
        this.linea = linea;
    }

    public int getFase() {
        return fase;
    }

    public void setFase(int fase) {
        this.fase = fase;
    }

    public List<FaseInspeccion> getFases() {
        return fases;
    }

    public TipoInspeccion getTipo() {
        return tipo;
    }

    public void setTipo(TipoInspeccion tipo) {
        this.tipo = tipo;
    }

    public Clasificacion getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(Clasificacion clasificacion) {
        this.clasificacion = clasificacion;
    }

    public String getSerieDefectos() {
        return serieDefectos;
    }

    public void setSerieDefectos(String serieDefectos) {
        this.serieDefectos = serieDefectos;
    }

    public String getTipoVehi() {
        return tipoVehi;
    }

    public void setTipoVehi(String tipoVehi) {
        this.tipoVehi = tipoVehi;
    }

    public String getTipoVehiFrenos() {
        return tipoVehiFrenos;
    }

    public void setTipoVehiFrenos(String tipoVehiFrenos) {
        this.tipoVehiFrenos = tipoVehiFrenos;
    }

    public String getBastidorEobd() {
        return bastidorEobd;
    }

    public void setBastidorEobd(String bastidorEobd) {
        this.bastidorEobd = bastidorEobd;
    }

    public Vehiculo getVehi() {
        return vehi;
    }

    public void setVehi(Vehiculo vehi) {
        this.vehi = vehi;
    }

    public Date getFechaPresen() {
        return fechaPresen;
    }

    public void setFechaPresen(Date fechaPresen) {
        this.fechaPresen = fechaPresen;
    }

    public BigDecimal getKilometros() {
        return kilometros;
    }

    public void setKilometros(BigDecimal kilometros) {
        this.kilometros = kilometros;
    }

    public boolean getSinKilometros() {
        return sinKilometros;
    }

    public void setSinKilometros(boolean sinKilometros) {
        this.sinKilometros = sinKilometros;
    }

    public boolean isRemolque() {
        return remolque;
    }

    public void setRemolque(boolean remolque) {
        this.remolque = remolque;
    }

    public Boolean getCer0603() {
        return cer0603;
    }

    public void setCer0603(Boolean cer0603) {
        this.cer0603 = cer0603;
    }

    public Boolean getCer0605() {
        return cer0605;
    }

    public void setCer0605(Boolean cer0605) {
        this.cer0605 = cer0605;
    }

    public Boolean getPiro() {
        return piro;
    }

    public void setPiro(Boolean piro) {
        this.piro = piro;
    }

    public Boolean getSonda() {
        return sonda;
    }

    public void setSonda(Boolean sonda) {
        this.sonda = sonda;
    }

    public Boolean getNada() {
        return nada;
    }

    public void setNada(Boolean nada) {
        this.nada = nada;
    }

    /** Adds a print of this inspection made by the given inspector. */
    public void anadeImpresion(ImpresionInspeccion imp, String inspector) {
        imp.setInspector(inspector);
        impresiones.add(imp);
    }

    /**
     * The diesel or petrol fuel marked, else the first other fuel marked (the module reads its
     * letter, "" for those, on every save); null only when no fuel is marked.
     */
    public TipoCombustible getCombustible() {
        for (TipoCombustible c : vehi.getCombustibles()) {
            if (!c.getGod().isEmpty()) {
                return c;
            }
        }
        return vehi.getCombustibles().isEmpty() ? null : vehi.getCombustibles().iterator().next();
    }

    public boolean isDiesel() {
        return es(Diesel_Atmosferico) || es(Diesel_Turbo);
    }

    public boolean isGasolina() {
        return es(Gasolina_Catalizado) || es(Gasolina_No_Catalizado);
    }

    public boolean estaCatalizado() {
        return getCombustible() == Gasolina_Catalizado;
    }

    /** A TIPOC measure without value takes the fuel's number: 1 to 4 in the order of TipoCombustible. */
    public void rellenaTipoc(Medida tipoc) {
        if (getCombustible() != null && !getCombustible().getGod().isEmpty()) {
            tipoc.setValor(BigDecimal.valueOf(getCombustible().ordinal() + 1));
        }
    }

    private boolean es(TipoCombustible c) {
        return vehi.getCombustibles().contains(c);
    }

    /** The four diesel and petrol fuels exclude one another; the others are marked freely. */
    private void pon(TipoCombustible c, boolean si) {
        if (si && !c.getGod().isEmpty()) {
            vehi.getCombustibles().removeIf(o -> !o.getGod().isEmpty());
        }
        if (si) {
            vehi.getCombustibles().add(c);
        } else {
            vehi.getCombustibles().remove(c);
        }
    }

    public boolean isAtmosferico() {
        return es(Diesel_Atmosferico);
    }

    public void setAtmosferico(boolean v) {
        pon(Diesel_Atmosferico, v);
    }

    public boolean isTurbo() {
        return es(Diesel_Turbo);
    }

    public void setTurbo(boolean v) {
        pon(Diesel_Turbo, v);
    }

    public boolean isCatalizado() {
        return es(Gasolina_Catalizado);
    }

    public void setCatalizado(boolean v) {
        pon(Gasolina_Catalizado, v);
    }

    public boolean isNoCatalizado() {
        return es(Gasolina_No_Catalizado);
    }

    public void setNoCatalizado(boolean v) {
        pon(Gasolina_No_Catalizado, v);
    }

    public boolean isSinCombustible() {
        return es(Sin_Combustible);
    }

    public void setSinCombustible(boolean v) {
        pon(Sin_Combustible, v);
    }

    public boolean isElectrico() {
        return es(Electrico);
    }

    public void setElectrico(boolean v) {
        pon(Electrico, v);
    }

    public boolean isEtanol() {
        return es(Etanol);
    }

    public void setEtanol(boolean v) {
        pon(Etanol, v);
    }

    public boolean isHibrido() {
        return es(Hibrido);
    }

    public void setHibrido(boolean v) {
        pon(Hibrido, v);
    }

    public boolean isGnc() {
        return es(Gnc);
    }

    public void setGnc(boolean v) {
        pon(Gnc, v);
    }

    public boolean isGnl() {
        return es(Gnl);
    }

    public void setGnl(boolean v) {
        pon(Gnl, v);
    }

    public boolean isGlp() {
        return es(Glp);
    }

    public void setGlp(boolean v) {
        pon(Glp, v);
    }

    public boolean isOtros() {
        return es(Otros);
    }

    public void setOtros(boolean v) {
        pon(Otros, v);
    }
}
