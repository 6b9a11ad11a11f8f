/*
 * Stand-in for the station's file FTV04 (the maker's generated file class), keyed by the defect
 * code.
 */
package es.talrelor.cobol.tv;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FTV04 extends ArchivoIndexado<Btv04> implements InterFtv04 {

    public FTV04(File dir) {
        super(dir, new Btv04(), "rtv04_1");
    }

    public Btv04 getBtv04() { return buffer(); }
}
