/* Stand-in for the station's file FIT14DF, which the module only hands around. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FIT14DF extends ArchivoIndexado<Registro> {

    public FIT14DF(File dir) {
        super(dir, new Registro("clave X(1)") { }, "clave");
    }
}
