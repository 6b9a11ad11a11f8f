/* Stand-in for the maker's machine type list (domain library). */
package es.talrelor.itv.medidas;

/** In the order of the machine file's type code: 1 is FRENOMETRO ... 9 is VELOCIMETRO; 0 or blank is OTRA. */
public enum TipoMaquina {
    FRENOMETRO, ANALIZADOR, OPACIMETRO, SONOMETRO, DECELEROMETRO, ALINEADOR, BASCULA, MANOMETRO, VELOCIMETRO, OTRA
}
