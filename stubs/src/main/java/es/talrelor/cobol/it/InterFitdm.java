/* Stand-in for the maker's interface of the looked-at defects file FITDM. */
package es.talrelor.cobol.it;

public interface InterFitdm {

    boolean READ();
    boolean WRITE();
    boolean REWRITE();
    Bitdm getBitdm();
}
