/* Stand-in for the maker's interface of the classification defects file FITGRUDEF. */
package es.talrelor.cobol.it;

public interface InterFitgrudef {

    boolean READ();
    Bitgrudef getBitgrudef();
}
