package es.talrelor.itv.tactil4;

import java.util.Date;

/** Closing step of an inspection: the next dates, shown and saved. */
public interface FinalizadorPro {
    void preFinal() throws Exception;
    Date fechaProx() throws Exception;
    boolean isMostrable() throws Exception;
    boolean finalizable();
    void finalizar() throws Exception;
    FechasProx getFechasProx();
}
