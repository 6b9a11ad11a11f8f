/* Stand-in for the maker's interface of the found defects file FITND. */
package es.talrelor.cobol.it;

public interface InterFitnd {

    boolean READ();
    boolean WRITE();
    boolean REWRITE();
    boolean DELETE();
    boolean START_NO_MENOR();
    boolean NEXT();
    Bitnd getBitnd();
}
