/* Stand-in for the station's file FITR6, which the module only hands around. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FITR6 extends ArchivoIndexado<Registro> {

    public FITR6(File dir) {
        super(dir, new Registro("clave X(1)") { }, "clave");
    }
}
