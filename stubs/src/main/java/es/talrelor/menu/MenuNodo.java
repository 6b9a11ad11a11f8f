/* Stand-in for a node of the station program's menu tree (the maker's host library). */
package es.talrelor.menu;

public class MenuNodo {

    private final String nombre;

    public MenuNodo(String nombre) {
        this.nombre = nombre;
    }
}
