/*
 * Stand-in for the station's file FMQ44H (the maker's generated file class), keyed by inspection,
 * word and order.
 */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FMQ44H extends ArchivoIndexado<Bmq44h> {

    public FMQ44H(File dir) {
        super(dir, new Bmq44h(), "rmq44h_01");
    }

    public Bmq44h getBmq44h() { return buffer(); }
}
