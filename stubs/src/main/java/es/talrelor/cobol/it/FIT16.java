/* Stand-in for the station's file FIT16, which the module only hands around. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FIT16 extends ArchivoIndexado<Registro> {

    public FIT16(File dir) {
        super(dir, new Registro("clave X(1)") { }, "clave");
    }
}
