/* Stand-in for the station's file FITNDPO, which the module only hands around. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FITNDPO extends ArchivoIndexado<Registro> {

    public FITNDPO(File dir) {
        super(dir, new Registro("clave X(1)") { }, "clave");
    }
}
