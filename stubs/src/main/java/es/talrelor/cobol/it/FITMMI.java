/* Stand-in for the station's file FITMMI (the maker's generated file class), keyed by menu. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FITMMI extends ArchivoIndexado<Bitmmi> implements InterFitmmi {

    public FITMMI(File dir) {
        super(dir, new Bitmmi(), "ritmmi_01_01");
    }

    public Bitmmi getBitmmi() { return buffer(); }
    public BigDecimal getRITMMI_TC() { return buffer().getNumero("ritmmi_tc"); }

    /** Every record in key order, each in its own buffer; this handle's buffer is kept. */
    public List<Bitmmi> getTodos() {
        List<Bitmmi> ret = new ArrayList<>();
        String antes = buffer().getRegistro();
        buffer().initAll();
        if (!START_NO_MENOR()) {
            while (!NEXT()) {
                Bitmmi uno = new Bitmmi();
                uno.setRegistro(buffer().getRegistro());
                ret.add(uno);
            }
        }
        buffer().setRegistro(antes);
        return ret;
    }
}
