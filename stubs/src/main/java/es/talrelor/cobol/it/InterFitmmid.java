/* Stand-in for the maker's interface of the menu codes file FITMMID. */
package es.talrelor.cobol.it;

public interface InterFitmmid {

    boolean START_NO_MENOR();
    boolean NEXT();
    Bitmmid getBitmmid();
}
