package es.talrelor.itv.tactil4;

/** Base of the module class; ResultadoCOBOL does all the work. */
public abstract class ResultadoAbs {}
