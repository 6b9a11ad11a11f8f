/* Stand-in for the station's COBOL indexed file FIT08I (the maker's generated file class): an inspection's phases, keyed by inspection, menu and inspector. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FIT08I extends ArchivoIndexado<Registro> {

    public FIT08I(File dir) {
        super(dir, new Registro("rit08i_ins 9(9)", "rit08i_menu 9(3)", "rit08i_insp X(3)", "rit08i_fin F",
                "rit08i_01 = rit08i_ins..rit08i_insp") {
        }, "rit08i_01");
    }

    public Registro getBit08i() { return buffer(); }
}
