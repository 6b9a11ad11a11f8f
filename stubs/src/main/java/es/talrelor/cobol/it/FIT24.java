/* Stand-in for the station's file FIT24, which the module only hands around. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FIT24 extends ArchivoIndexado<Registro> {

    public FIT24(File dir) {
        super(dir, new Registro("clave X(1)") { }, "clave");
    }
}
