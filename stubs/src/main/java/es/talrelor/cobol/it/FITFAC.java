/* Stand-in for the station's file FITFAC, which the module only hands around. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FITFAC extends ArchivoIndexado<Registro> {

    public FITFAC(File dir) {
        super(dir, new Registro("clave X(1)") { }, "clave");
    }
}
