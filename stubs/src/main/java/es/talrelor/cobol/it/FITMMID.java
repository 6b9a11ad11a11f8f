/*
 * Stand-in for the station's file FITMMID (the maker's generated file class), keyed by menu and
 * defect code.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FITMMID extends ArchivoIndexado<Bitmmid> implements InterFitmmid {

    public FITMMID(File dir) {
        super(dir, new Bitmmid(), "ritmmid_01");
    }

    public Bitmmid getBitmmid() { return buffer(); }
}
