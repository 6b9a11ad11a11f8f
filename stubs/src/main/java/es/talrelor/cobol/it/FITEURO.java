/*
 * Stand-in for the station's file FITEURO (the maker's generated file class), keyed by the
 * certificate.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FITEURO extends ArchivoIndexado<Biteuro> {

    public FITEURO(File dir) {
        super(dir, new Biteuro(), "riteuro_01");
    }


    /** Every record in key order, each in its own buffer; this handle's buffer is kept. */
    public List<Biteuro> getTodos() {
        List<Biteuro> ret = new ArrayList<>();
        String antes = buffer().getRegistro();
        buffer().initAll();
        if (!START_NO_MENOR()) {
            while (!NEXT()) {
                Biteuro uno = new Biteuro();
                uno.setRegistro(buffer().getRegistro());
                ret.add(uno);
            }
        }
        buffer().setRegistro(antes);
        return ret;
    }
}
