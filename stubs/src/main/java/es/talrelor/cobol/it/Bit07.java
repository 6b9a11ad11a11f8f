/* Stand-in for the record of the vehicles file FIT07 (the maker's generated record class). */
package es.talrelor.cobol.it;

import es.talrelor.cobol.Registro;
import java.math.BigDecimal;
import java.util.Date;

/**
 * rit07_01 the plate (COBOL form); rit07_04 the registration date; rit07_13 the next
 * inspection's date; rit07_14 the second phase's limit; rit07_pp the vehicle's periodic reviews
 * (the number of a "Pnn" rule of FITDAM); the station's loader adds the frame number, the make,
 * the category, the axles, the fuels ("S" at the ordinal of TipoCombustible), the FAP limit, the
 * cut-off rpm, the owner (FIT05's key), the homologation, the gear-cycle flag ("S"), the plate and
 * V8 values, the last box correction and the Euro certificate (FITEURO's key).
 */
public class Bit07 extends Registro {

    public Bit07() {
        super("rit07_01 X(12)", "rit07_04 F", "rit07_13 F", "rit07_14 F", "rit07_pp 9(2)*20", "rit07_bas X(17)", "rit07_marca X(20)",
                "rit07_cat X(4)", "rit07_ejes 9(1)", "rit07_comb X(1)*12", "rit07_fap 9(2)V9(2)", "rit07_rpmc 9(5)", "rit07_prop X(9)",
                "rit07_homol X(25)", "rit07_ciclo X(1)", "rit07_placa 9(7)V9(3)", "rit07_v8 9(7)V9(3)", "rit07_box S9(3)V9(2)", "rit07_euro X(10)");
    }

    public Date getRit07_04() { return getFecha("rit07_04"); }
    public BigDecimal getRit07_pp(int i) { return getNumero("rit07_pp", i); }
}
