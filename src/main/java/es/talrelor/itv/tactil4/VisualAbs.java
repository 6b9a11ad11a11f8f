package es.talrelor.itv.tactil4;

/** Base of the inspection screen data; VisualCOBOL does all the work. */
public abstract class VisualAbs {}
