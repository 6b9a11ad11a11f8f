/* Stand-in for the maker's interface of the defect catalogue's extension file FIT04A. */
package es.talrelor.cobol.it;

public interface InterFit04a {

    boolean READ();

    Bit04a getBit04a();
}
