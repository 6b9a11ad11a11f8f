/* Stand-in for the station program's module interface (the maker's host library). */
package es.talrelor;

public interface Modulable {
}
