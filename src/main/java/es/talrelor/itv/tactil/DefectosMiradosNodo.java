package es.talrelor.itv.tactil;

import java.math.BigDecimal;

/**
 * One looked-at defect code of an inspection with the up to four inspectors (tor) who looked at
 * it, each with their line (lin) and menu (mnu).
 */
public class DefectosMiradosNodo {

    private String inspeccion;
    private String codigo;
    private String descripcion;
    private final String[] tor = new String[4];
    private final BigDecimal[] lin = new BigDecimal[4];
    private final BigDecimal[] mnu = new BigDecimal[4];

    /** The code without its two-character series, e.g. "011003" gives "1003". */
    public String getCapitulo() {
        return codigo.substring(2).trim();
    }

    /** Inspector n (1 to 4) followed by their line, the key of the inspector letters. */
    public String getTorLin(int n) {
        return tor[n - 1] + lin[n - 1];
    }

    public String formatoResultado() {
        return getCapitulo() + " " + descripcion;
    }

    public String getInspeccion() { return inspeccion; }
    public void setInspeccion(String inspeccion) { this.inspeccion = inspeccion; }
    public String getCodigo() { return codigo; }
    public void setCodigo(String codigo) { this.codigo = codigo; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getTor1() { return tor[0]; }
    public void setTor1(String v) { tor[0] = v; }
    public String getTor2() { return tor[1]; }
    public void setTor2(String v) { tor[1] = v; }
    public String getTor3() { return tor[2]; }
    public void setTor3(String v) { tor[2] = v; }
    public String getTor4() { return tor[3]; }
    public void setTor4(String v) { tor[3] = v; }
    public BigDecimal getLin1() { return lin[0]; }
    public void setLin1(BigDecimal v) { lin[0] = v; }
    public BigDecimal getLin2() { return lin[1]; }
    public void setLin2(BigDecimal v) { lin[1] = v; }
    public BigDecimal getLin3() { return lin[2]; }
    public void setLin3(BigDecimal v) { lin[2] = v; }
    public BigDecimal getLin4() { return lin[3]; }
    public void setLin4(BigDecimal v) { lin[3] = v; }
    public BigDecimal getMnu1() { return mnu[0]; }
    public void setMnu1(BigDecimal v) { mnu[0] = v; }
    public BigDecimal getMnu2() { return mnu[1]; }
    public void setMnu2(BigDecimal v) { mnu[1] = v; }
    public BigDecimal getMnu3() { return mnu[2]; }
    public void setMnu3(BigDecimal v) { mnu[2] = v; }
    public BigDecimal getMnu4() { return mnu[3]; }
    public void setMnu4(BigDecimal v) { mnu[3] = v; }
}
