/* Stand-in for the station's interface of its copies to the database server (the maker's station library). */
package es.talrelor.itv.estacion.sql;

public interface GrabadorAmbosPro {

    void setServidor(String servidor);

    void setSertab(String sertab);

    void setBorrar(String inspeccion);
}
