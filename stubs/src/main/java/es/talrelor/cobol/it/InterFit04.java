/* Stand-in for the maker's interface of the defect catalogue file FIT04. */
package es.talrelor.cobol.it;

public interface InterFit04 {

    boolean READ();

    Bit04 getBit04();
}
