/* Stand-in for the station's COBOL indexed file FIT08H (the maker's generated file class); the module only hands it around. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import es.talrelor.cobol.Registro;
import java.io.File;

public class FIT08H extends ArchivoIndexado<Registro> {

    public FIT08H(File dir) {
        super(dir, new Registro("clave X(20)") {
        }, "clave");
    }
}
