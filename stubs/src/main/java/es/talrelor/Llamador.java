/* Stand-in for the station program's caller of a module (the maker's host library). */
package es.talrelor;

public class Llamador {
}
