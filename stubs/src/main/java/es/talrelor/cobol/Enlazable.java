/* Stand-in for the runtime's link to the COBOL files (the maker's runtime); the session (DatosConexion) is one. */
package es.talrelor.cobol;

public interface Enlazable {
}
