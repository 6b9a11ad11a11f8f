/* Stand-in for a command line run by the station (the maker's runtime). */
package es.talrelor.cobol;

public interface Lanzable {

    void setDatosConexion(DatosConexion con);

    void setLineacomando(String linea);

    String getLineacomando();

    void ejecuta();
}
