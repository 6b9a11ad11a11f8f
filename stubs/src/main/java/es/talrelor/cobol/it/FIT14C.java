/* Stand-in for the station's file FIT14C, which the module only hands around. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FIT14C extends ArchivoIndexado<Registro> {

    public FIT14C(File dir) {
        super(dir, new Registro("clave X(1)") { }, "clave");
    }
}
