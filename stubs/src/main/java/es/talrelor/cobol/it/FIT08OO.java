/*
 * Stand-in for the station's file FIT08OO (the maker's generated file class): an inspection's
 * extra observation lines (1, 2, ...) and, in line 999, the workshop's data.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;
import java.math.BigDecimal;

public class FIT08OO extends ArchivoIndexado<Registro> {

    public FIT08OO(File dir) {
        super(dir, new Registro("rit08oo_ins 9(9)", "rit08oo_lin 9(3)", "rit08oo_1 = rit08oo_ins..rit08oo_lin",
                "rit08oo_obser X(80)", "rit08oo_nif X(12)", "rit08oo_taller X(40)", "rit08oo_otraloc X(30)",
                "rit08oo_otramun X(30)", "rit08oo_otrapro X(30)") {
        }, "rit08oo_1");
    }

    public BigDecimal getRIT08OO_INS() { return buffer().getNumero("rit08oo_ins"); }
    public void setRIT08OO_INS(BigDecimal v) { buffer().pon("rit08oo_ins", v); }
    public BigDecimal getRIT08OO_LIN() { return buffer().getNumero("rit08oo_lin"); }
    public void setRIT08OO_LIN(BigDecimal v) { buffer().pon("rit08oo_lin", v); }
    public String getRIT08OO_OBSER() { return buffer().getTexto("rit08oo_obser"); }
    public void setRIT08OO_OBSER(String v) { buffer().pon("rit08oo_obser", v); }
    public String getRIT08OO_NIF() { return buffer().getTexto("rit08oo_nif"); }
    public void setRIT08OO_NIF(String v) { buffer().pon("rit08oo_nif", v); }
    public String getRIT08OO_TALLER() { return buffer().getTexto("rit08oo_taller"); }
    public void setRIT08OO_TALLER(String v) { buffer().pon("rit08oo_taller", v); }
    public String getRIT08OO_OTRALOC() { return buffer().getTexto("rit08oo_otraloc"); }
    public void setRIT08OO_OTRALOC(String v) { buffer().pon("rit08oo_otraloc", v); }
    public String getRIT08OO_OTRAMUN() { return buffer().getTexto("rit08oo_otramun"); }
    public void setRIT08OO_OTRAMUN(String v) { buffer().pon("rit08oo_otramun", v); }
    public String getRIT08OO_OTRAPRO() { return buffer().getTexto("rit08oo_otrapro"); }
    public void setRIT08OO_OTRAPRO(String v) { buffer().pon("rit08oo_otrapro", v); }
}
