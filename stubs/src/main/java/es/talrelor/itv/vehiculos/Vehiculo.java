/* Stand-in for the vehicle bean (the maker's domain library). */
package es.talrelor.itv.vehiculos;

import es.talrelor.itv.medidas.CertiEuro;

import java.math.BigDecimal;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

public class Vehiculo {

    private Matricula mat = new Matricula();
    private String bastidor, marca, homologacion, gru, tipoVehiVehi;
    private Date firstMat, fechaAtp, fechaAdr;
    private BigDecimal ejes, limiteRuido, rpmRefer, limiteFAP, valorPlaca, valorV8, rpmCorte, ultCorreccionBox;
    private Boolean t2, t4;
    private boolean cicloMarchas;
    private CertiEuro certiEuro;
    private final BigDecimal[] presInicial = new BigDecimal[4], presFinal = new BigDecimal[4];
    private final Set<TipoCombustible> combustibles = EnumSet.noneOf(TipoCombustible.class);

    public Matricula getMat() {
        return mat;
    }

    public void setMat(Matricula mat) {
        this.mat = mat;
    }

    public String getBastidor() {
        return bastidor;
    }

    public void setBastidor(String bastidor) {
        this.bastidor = bastidor;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getHomologacion() {
        return homologacion;
    }

    public void setHomologacion(String homologacion) {
        this.homologacion = homologacion;
    }

    public String getGru() {
        return gru;
    }

    public String getTipoVehiVehi() {
        return tipoVehiVehi;
    }

    public void setTipoVehiVehi(String tipoVehiVehi) {
        this.tipoVehiVehi = tipoVehiVehi;
    }

    public Date getFirstMat() {
        return firstMat;
    }

    public void setFirstMat(Date firstMat) {
        this.firstMat = firstMat;
    }

    public Date getFechaAtp() {
        return fechaAtp;
    }

    public void setFechaAtp(Date fechaAtp) {
        this.fechaAtp = fechaAtp;
    }

    public Date getFechaAdr() {
        return fechaAdr;
    }

    public void setFechaAdr(Date fechaAdr) {
        this.fechaAdr = fechaAdr;
    }

    public BigDecimal getEjes() {
        return ejes;
    }

    public void setEjes(BigDecimal ejes) {
        this.ejes = ejes;
    }

    public BigDecimal getLimiteRuido() {
        return limiteRuido;
    }

    public void setLimiteRuido(BigDecimal limiteRuido) {
        this.limiteRuido = limiteRuido;
    }

    public BigDecimal getRpmRefer() {
        return rpmRefer;
    }

    public void setRpmRefer(BigDecimal rpmRefer) {
        this.rpmRefer = rpmRefer;
    }

    public BigDecimal getLimiteFAP() {
        return limiteFAP;
    }

    public void setLimiteFAP(BigDecimal limiteFAP) {
        this.limiteFAP = limiteFAP;
    }

    public BigDecimal getValorPlaca() {
        return valorPlaca;
    }

    public void setValorPlaca(BigDecimal valorPlaca) {
        this.valorPlaca = valorPlaca;
    }

    public BigDecimal getValorV8() {
        return valorV8;
    }

    public void setValorV8(BigDecimal valorV8) {
        this.valorV8 = valorV8;
    }

    public BigDecimal getRpmCorte() {
        return rpmCorte;
    }

    public void setRpmCorte(BigDecimal rpmCorte) {
        this.rpmCorte = rpmCorte;
    }

    public BigDecimal getUltCorreccionBox() {
        return ultCorreccionBox;
    }

    public void setUltCorreccionBox(BigDecimal ultCorreccionBox) {
        this.ultCorreccionBox = ultCorreccionBox;
    }

    public Boolean getT2() {
        return t2;
    }

    public void setT2(Boolean t2) {
        this.t2 = t2;
    }

    public Boolean getT4() {
        return t4;
    }

    public void setT4(Boolean t4) {
        this.t4 = t4;
    }

    public boolean getCicloMarchas() {
        return cicloMarchas;
    }

    public void setCicloMarchas(boolean cicloMarchas) {
        this.cicloMarchas = cicloMarchas;
    }

    public CertiEuro getCertiEuro() {
        return certiEuro;
    }

    public void setCertiEuro(CertiEuro certiEuro) {
        this.certiEuro = certiEuro;
    }

    /** The axles the vehicle has: getEje2() is true from 2 axles on. */
    public boolean getEje1() {
        return tieneEje(1);
    }

    public boolean getEje2() {
        return tieneEje(2);
    }

    public boolean getEje3() {
        return tieneEje(3);
    }

    public boolean getEje4() {
        return tieneEje(4);
    }

    private boolean tieneEje(int n) {
        return ejes != null && ejes.intValue() >= n;
    }

    /** The marked fuels (see Inspeccion); true once any is marked. */
    public boolean combustiblesMirados() {
        return !combustibles.isEmpty();
    }

    public Set<TipoCombustible> getCombustibles() {
        return combustibles;
    }

    /** Initial and final brake pressures of axles 1 to 4 (index 0 to 3). */
    public BigDecimal[] getPresInicial() {
        return presInicial;
    }

    public BigDecimal[] getPresFinal() {
        return presFinal;
    }

    public BigDecimal getPresionInicial0() {
        return presInicial[0];
    }

    public void setPresionInicial0(BigDecimal v) {
        presInicial[0] = v;
    }

    public BigDecimal getPresionInicial1() {
        return presInicial[1];
    }

    public void setPresionInicial1(BigDecimal v) {
        presInicial[1] = v;
    }

    public BigDecimal getPresionInicial2() {
        return presInicial[2];
    }

    public void setPresionInicial2(BigDecimal v) {
        presInicial[2] = v;
    }

    public BigDecimal getPresionInicial3() {
        return presInicial[3];
    }

    public void setPresionInicial3(BigDecimal v) {
        presInicial[3] = v;
    }

    public BigDecimal getPresionFinal0() {
        return presFinal[0];
    }

    public void setPresionFinal0(BigDecimal v) {
        presFinal[0] = v;
    }

    public BigDecimal getPresionFinal1() {
        return presFinal[1];
    }

    public void setPresionFinal1(BigDecimal v) {
        presFinal[1] = v;
    }

    public BigDecimal getPresionFinal2() {
        return presFinal[2];
    }

    public void setPresionFinal2(BigDecimal v) {
        presFinal[2] = v;
    }

    public BigDecimal getPresionFinal3() {
        return presFinal[3];
    }

    public void setPresionFinal3(BigDecimal v) {
        presFinal[3] = v;
    }
}
