/* Stand-in for a call of a station COBOL program (the maker's runtime). */
package es.talrelor.cobol;

public interface Llamable {

    void setDatosConexion(DatosConexion con);

    void setNombreprograma(String nombre);

    String getNombreprograma();

    void addParametro(String parametro);

    void iniciar();

    void esperaalfinal();
}
