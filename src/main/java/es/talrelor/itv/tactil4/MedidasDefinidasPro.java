package es.talrelor.itv.tactil4;

import es.talrelor.itv.medidas.TipoMedida;

import java.util.Map;

/** The measure limits of the station, by word. */
public interface MedidasDefinidasPro {
    Map<String, TipoMedida> getLista() throws Exception;
}
