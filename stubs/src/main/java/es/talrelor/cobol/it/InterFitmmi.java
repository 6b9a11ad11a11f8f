/* Stand-in for the maker's interface of the menus file FITMMI. */
package es.talrelor.cobol.it;

public interface InterFitmmi {

    boolean READ();
    Bitmmi getBitmmi();
}
