/*
 * Stand-in for the station's machines file FMQ02F (the maker's generated file class), keyed by
 * machine id.
 */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FMQ02F extends ArchivoIndexado<Bmq02f> {

    public FMQ02F(File dir) {
        super(dir, new Bmq02f(), "rmq02_01");
    }

    public Bmq02f getBmq02f() { return buffer(); }
}
