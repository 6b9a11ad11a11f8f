/* Stand-in for the rating of a found defect (the maker's domain library). */
package es.talrelor.itv.inspecciones;

/** Leve, grave and muy grave (crítico), in rising order, as stored in ritnd_02. */
public enum TipoCalificacion {
    L, G, C
}
