/* Stand-in for the station's file FMQ33, which the module only hands around. */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FMQ33 extends ArchivoIndexado<Registro> {

    public FMQ33(File dir) {
        super(dir, new Registro("clave X(1)") { }, "clave");
    }
}
