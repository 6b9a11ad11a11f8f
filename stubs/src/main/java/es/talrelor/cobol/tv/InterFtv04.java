/* Stand-in for the maker's interface of the file FTV04. */
package es.talrelor.cobol.tv;

public interface InterFtv04 {

    boolean READ();
    Btv04 getBtv04();
}
