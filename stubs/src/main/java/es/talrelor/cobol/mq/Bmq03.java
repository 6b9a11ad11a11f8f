/*
 * Stand-in for the record of FMQ03, the measure limits (the maker's generated record class): kind,
 * word, defect it generates, pass, minor and serious ranges.
 */
package es.talrelor.cobol.mq;

import es.talrelor.cobol.Registro;

public class Bmq03 extends Registro {

    public Bmq03() {
        super("rmq03_01_01 X(2)", "rmq03_01_02 X(6)", "rmq03_01 = rmq03_01_01..rmq03_01_02", "rmq03_nd X(6)",
                "rmq03_03_01 S9(6)V9(3)", "rmq03_03_02 S9(6)V9(3)", "rmq03_04_01 S9(6)V9(3)",
                "rmq03_04_02 S9(6)V9(3)", "rmq03_05_01 S9(6)V9(3)", "rmq03_05_02 S9(6)V9(3)");
    }
}
