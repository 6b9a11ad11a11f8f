/*
 * Stores a looked-at code and its inspectors in three parallel arrays of four: index i of tor, lin
 * and mnu belongs to the same inspector, and each numbered accessor N reads or writes index N-1.
 * getCapitulo and formatoResultado build display text from codigo and descripcion, and getTorLin
 * joins an inspector's code and line into one string.
 */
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
    /**
     * Slots start null, so an inspector left unset stays null in all three arrays.
     */
    private final String[] tor = new String[4];
    private final BigDecimal[] lin = new BigDecimal[4];
    private final BigDecimal[] mnu = new BigDecimal[4];

    /** The code without its two-character series, e.g. "011003" gives "1003". */
    public String getCapitulo() {
        // Throws if codigo is null or shorter than two characters; the trim removes any spaces
        // around what is left after the series is cut off.
        return codigo.substring(2).trim();
    }

    /** Inspector n (1 to 4) followed by their line, the key of the inspector letters. */
    public String getTorLin(int n) {
        return tor[n - 1] + lin[n - 1];
    }

    /**
     * Code "0101" with descripcion "Identificación" gives "01 Identificación", as DefectosTest
     * expects.
     */
    public String formatoResultado() {
        return getCapitulo() + " " + descripcion;
    }

    public void setInspeccion(String inspeccion) {
        this.inspeccion = inspeccion;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getTor1() {
        return tor[0];
    }

    public void setTor1(String tor1) {
        tor[0] = tor1;
    }

    public String getTor2() {
        return tor[1];
    }

    public void setTor2(String tor2) {
        tor[1] = tor2;
    }

    public String getTor3() {
        return tor[2];
    }

    public void setTor3(String tor3) {
        tor[2] = tor3;
    }

    public String getTor4() {
        return tor[3];
    }

    public void setTor4(String tor4) {
        tor[3] = tor4;
    }

    public BigDecimal getLin1() {
        return lin[0];
    }

    public void setLin1(BigDecimal lin1) {
        lin[0] = lin1;
    }

    public BigDecimal getLin2() {
        return lin[1];
    }

    public void setLin2(BigDecimal lin2) {
        lin[1] = lin2;
    }

    public BigDecimal getLin3() {
        return lin[2];
    }

    public void setLin3(BigDecimal lin3) {
        lin[2] = lin3;
    }

    public BigDecimal getLin4() {
        return lin[3];
    }

    public void setLin4(BigDecimal lin4) {
        lin[3] = lin4;
    }

    public BigDecimal getMnu1() {
        return mnu[0];
    }

    public void setMnu1(BigDecimal mnu1) {
        mnu[0] = mnu1;
    }

    public BigDecimal getMnu2() {
        return mnu[1];
    }

    public void setMnu2(BigDecimal mnu2) {
        mnu[1] = mnu2;
    }

    public BigDecimal getMnu3() {
        return mnu[2];
    }

    public void setMnu3(BigDecimal mnu3) {
        mnu[2] = mnu3;
    }

    public BigDecimal getMnu4() {
        return mnu[3];
    }

    public void setMnu4(BigDecimal mnu4) {
        mnu[3] = mnu4;
    }
}
