/* Stand-in for the station program's "versionAlfa" module, its version and update (the maker's host library). */
package es.talrelor.util;

public class VersionAlfa {

    private final String version;
    private final String actualizacion;

    public VersionAlfa(String version, String actualizacion) {
        this.version = version;
        this.actualizacion = actualizacion;
    }

    public String getVersion() {
        return version;
    }

    public String getActualizacion() {
        return actualizacion;
    }
}
