/*
 * Stand-in for the station's measures file FMQ44 (the maker's generated file class), keyed by
 * inspection and word.
 */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FMQ44 extends ArchivoIndexado<Bmq44> {

    public FMQ44(File dir) {
        super(dir, new Bmq44(), "rmq44_01");
    }

    public Bmq44 getBmq44() { return buffer(); }
}
