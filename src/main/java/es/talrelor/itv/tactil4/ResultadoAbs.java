package es.talrelor.itv.tactil4;
public abstract class ResultadoAbs {}
