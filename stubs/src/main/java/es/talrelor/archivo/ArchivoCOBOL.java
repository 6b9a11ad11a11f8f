/* Stand-in for the station program's "archivo" module, its menu of COBOL files (the maker's host library). */
package es.talrelor.archivo;

import es.talrelor.menu.MenuNodo;
import java.util.HashMap;
import java.util.Map;

public class ArchivoCOBOL {

    private final Map<String, MenuNodo> nodos = new HashMap<>();

    public MenuNodo get(String nombre) {
        return nodos.computeIfAbsent(nombre, MenuNodo::new);
    }
}
