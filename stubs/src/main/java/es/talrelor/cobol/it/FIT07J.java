/* Stand-in for the station's COBOL indexed file FIT07J (the maker's generated file class); the module only hands it around. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FIT07J extends ArchivoIndexado<Registro> {

    public FIT07J(File dir) {
        super(dir, new Registro("clave X(20)") {
        }, "clave");
    }
}
