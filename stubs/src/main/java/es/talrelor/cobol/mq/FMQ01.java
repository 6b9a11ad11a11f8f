/* Stand-in for the station's file FMQ01, which the module only hands around. */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FMQ01 extends ArchivoIndexado<Registro> {

    public FMQ01(File dir) {
        super(dir, new Registro("clave X(1)") { }, "clave");
    }
}
