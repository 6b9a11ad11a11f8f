package es.talrelor.itv.tactil4;

import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.FrenosPrincipal;
import es.talrelor.itv.medidas.MedicionesAbs;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.Medida;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class MedicionesCOBOL extends MedicionesAbs implements MedicionesPro {

    Map<String, DefectoMedida> defectos = new HashMap<>();
    Map<String, String> posicion = new HashMap<>();
    private Map<String, Medida> medidasAux;
    private Properties propis;

    class PalabraLista {

        private String palabra;
        private String descripcion;

        public String getPalabra() {
            return palabra;
        }

        public void setPalabra(String palabra) {
            this.palabra = palabra;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

    }

    /**
     * Compara las eficacias y desequilibrios grabados con los recalculados y
     * añade a la lista una alarma por cada uno que no coincida.
     */
    private void miraCalculos(List<LineaAlarma> lista) throws Exception {
        // These stored values must be read before calcula() runs, because calcula() and
        // calculaPrevia() write their results into these same measure objects.
        FrenosPrincipal frenos = getFrenos().getFrenosPrincipal();
        BigDecimal efiSer = frenos.getEficaciaServicio().getValor();
        BigDecimal efiSer1 = frenos.getEficaciaServicio1().getValor();
        BigDecimal efiSer2 = frenos.getEficaciaServicio2().getValor();
        BigDecimal efiSer3 = frenos.getEficaciaServicio3().getValor();
        BigDecimal efiEst = frenos.getEficaciaEstacion().getValor();
        BigDecimal efiEst1 = frenos.getEficaciaEstacion1().getValor();
        BigDecimal efiEst2 = frenos.getEficaciaEstacion2().getValor();
        BigDecimal efiEst3 = frenos.getEficaciaEstacion3().getValor();
        BigDecimal efiSoc = frenos.getEficaciaSocorro().getValor();
        BigDecimal efiSoc1 = frenos.getEficaciaSocorro1().getValor();
        BigDecimal efiSoc2 = frenos.getEficaciaSocorro2().getValor();
        BigDecimal efiSoc3 = frenos.getEficaciaSocorro3().getValor();
        BigDecimal des1 = frenos.getEje1Desequilibrio().getValor();
        BigDecimal des2 = frenos.getEje2Desequilibrio().getValor();
        BigDecimal des3 = frenos.getEje3Desequilibrio().getValor();
        BigDecimal des4 = frenos.getEje4Desequilibrio().getValor();
        //recalculamos
        getFrenos().getFrenosPrincipal().calcula();
        //guardamos después del cálculo
        frenos.getEficaciaServicio().getValor();
        BigDecimal efiSer1Cal = frenos.getEficaciaServicio1().getValor();
        BigDecimal efiSer2Cal = frenos.getEficaciaServicio2().getValor();
        BigDecimal efiSer3Cal = frenos.getEficaciaServicio3().getValor();
        frenos.getEficaciaEstacion().getValor();
        BigDecimal efiEst1Cal = frenos.getEficaciaEstacion1().getValor();
        BigDecimal efiEst2Cal = frenos.getEficaciaEstacion2().getValor();
        BigDecimal efiEst3Cal = frenos.getEficaciaEstacion3().getValor();
        frenos.getEficaciaSocorro().getValor();
        BigDecimal efiSoc1Cal = frenos.getEficaciaSocorro1().getValor();
        BigDecimal efiSoc2Cal = frenos.getEficaciaSocorro2().getValor();
        BigDecimal efiSoc3Cal = frenos.getEficaciaSocorro3().getValor();
        BigDecimal des1Cal = frenos.getEje1Desequilibrio().getValor();
        BigDecimal des2Cal = frenos.getEje2Desequilibrio().getValor();
        BigDecimal des3Cal = frenos.getEje3Desequilibrio().getValor();
        BigDecimal des4Cal = frenos.getEje4Desequilibrio().getValor();
        //ahora calculamos previo
        getFrenos().getFrenosPrincipal().calculaPrevia();
        //guardamos los desequilibrios previos
        BigDecimal des1Pre = frenos.getEje1Desequilibrio().getValor();
        BigDecimal des2Pre = frenos.getEje2Desequilibrio().getValor();
        BigDecimal des3Pre = frenos.getEje3Desequilibrio().getValor();
        BigDecimal des4Pre = frenos.getEje4Desequilibrio().getValor();

        //ahora comparamos
        if (!igualEfis(efiSer, efiSer3Cal, efiSer2Cal, efiSer1Cal)) {
            lista.add(new LineaAlarma("Eficacia servicio grabada " + efiSer + " calculadas " + efiSer3Cal + "; " + efiSer1Cal + "; " + efiSer2Cal, true));
        }
        if (!igualEfis(efiEst, efiEst3Cal, efiEst2Cal, efiEst1Cal)) {
            lista.add(new LineaAlarma("Eficacia estacionamiento grabada " + efiEst + " calculadas " + efiEst3Cal + "; " + efiEst1Cal + "; " + efiEst2Cal, true));
        }
        if (!igualEfis(efiSoc, efiSoc3Cal, efiSoc2Cal, efiSoc1Cal)) {
            lista.add(new LineaAlarma("Eficacia socorro grabada " + efiSoc + " calculadas " + efiSoc3Cal + "; " + efiSoc1Cal + "; " + efiSoc2Cal, true));
        }
        //vemos si los desequilibrios cuadran con el calculado o el previo
        if (!igualDes(des1, des1Cal, des1Pre)) {
            lista.add(new LineaAlarma("Desequilibrio eje1 grabado " + des1 + " calculado " + des1Cal + " previo " + des1Pre, true));
        }
        if (!igualDes(des2, des2Cal, des2Pre)) {
            lista.add(new LineaAlarma("Desequilibrio eje2 grabado " + des2 + " calculado " + des2Cal + " previo " + des2Pre, true));
        }
        if (!igualDes(des3, des3Cal, des3Pre)) {
            lista.add(new LineaAlarma("Desequilibrio eje3 grabado " + des3 + " calculado " + des3Cal + " previo " + des3Pre, true));
        }
        if (!igualDes(des4, des4Cal, des4Pre)) {
            lista.add(new LineaAlarma("Desequilibrio eje4 grabado " + des4 + " calculado " + des4Cal + " previo " + des4Pre, true));
        }
        //finalmente volvemos a poner las medidas sin calcular
        frenos.getEficaciaServicio().setValor(efiSer);
        frenos.getEficaciaServicio1().setValor(efiSer1);
        frenos.getEficaciaServicio2().setValor(efiSer2);
        frenos.getEficaciaServicio3().setValor(efiSer3);
        frenos.getEficaciaEstacion().setValor(efiEst);
        frenos.getEficaciaEstacion1().setValor(efiEst1);
        frenos.getEficaciaEstacion2().setValor(efiEst2);
        frenos.getEficaciaEstacion3().setValor(efiEst3);
        frenos.getEficaciaSocorro().setValor(efiSoc);
        frenos.getEficaciaSocorro1().setValor(efiSoc1);
        frenos.getEficaciaSocorro2().setValor(efiSoc2);
        frenos.getEficaciaSocorro3().setValor(efiSoc3);
        frenos.getEje1Desequilibrio().setValor(des1);
        frenos.getEje2Desequilibrio().setValor(des2);
        frenos.getEje3Desequilibrio().setValor(des3);
        frenos.getEje4Desequilibrio().setValor(des4);
    }

    /**
     * Devuelve true si la eficacia grabada coincide con alguna de las tres
     * eficacias calculadas
     */
    private Boolean igualEfis(BigDecimal grabada, BigDecimal cal1, BigDecimal cal2, BigDecimal cal3) {
        // A null stored value fails at once if any recalculated value exists. Otherwise the result
        // is left to comparaBig.
        if (grabada == null) {
            if (cal1 != null || cal2 != null || cal3 != null) {
                return false;
            }
        }
        return comparaBig(grabada, cal1) || comparaBig(grabada, cal2) || comparaBig(grabada, cal3);
    }

    /**
     * Devuelve true si el desequilibrio grabado coincide con alguno de los calculados
     */
    private Boolean igualDes(BigDecimal grabada, BigDecimal cal1, BigDecimal cal2) {
        // The same null rule applies as in igualEfis, with two candidates instead of three.
        if (grabada == null) {
            if (cal1 != null || cal2 != null) {
                return false;
            }
        }
        return comparaBig(grabada, cal1) || comparaBig(grabada, cal2);
    }

    public Map<String, DefectoMedida> getListaDefectosGrabados() throws Exception {
        Map<String, DefectoMedida> defectosGuardados = new HashMap<>();
        // initAll clears every key field so that only the inspection code set below positions the
        // read.
        getProg().getPojo().getFTV04().getBtv04().initAll();
        getProg().getPojo().getFITND().getBitnd().initAll();
        //lo posicionamos en los defectos de la inspección
        getProg().getPojo().getFITND().getBitnd().setRitnd_01_01(new BigDecimal(getProg().getCodInspeccion()));
        //los vamos a leer
        getProg().getPojo().getFITND().START_NO_MENOR();
        //ahora metemos los que ya estaban guardados
        while (!getProg().getPojo().getFITND().NEXT() && getProg().getPojo().getFITND().getBitnd().getRitnd_01_01().intValue() == new BigDecimal(getProg().getCodInspeccion()).intValue()) {
            DefectoMedida def = new DefectoMedida();
            def.setCategoria(getProg().getPojo().getFITND().getBitnd().getRitnd_02());
            def.setGeneraDefecto(getProg().getPojo().getFITND().getBitnd().getRitnd_01_02());
            def.setInspector(getProg().getPojo().getFITND().getBitnd().getRitnd_ins());
            getProg().getPojo().getFIT04().getBit04().initAll();
            getProg().getPojo().getFIT04().getBit04().setRit04_1(getProg().getPojo().getFITND().getBitnd().getRitnd_01_02());
            // READ follows the same convention: false means the record was found. If it is not
            // found, the field is simply left unset.
            if (!getProg().getPojo().getFIT04().READ()) {
                def.setDescripcion(getProg().getPojo().getFIT04().getBit04().getRit04_2());
            }
            getProg().getPojo().getFTV04().getBtv04().initAll();
            getProg().getPojo().getFTV04().getBtv04().setRtv04_1(getProg().getPojo().getFITND().getBitnd().getRitnd_01_02());
            if (!getProg().getPojo().getFTV04().READ()) {
                def.setGeneraEspecial(getProg().getPojo().getFTV04().getBtv04().getRtv04_generalitat());
            }
            //y con esto metemos el defecto retornado a la lista
            defectosGuardados.put(def.getGeneraDefecto().trim(), def);
        }
        return defectosGuardados;
    }

    private Map<String, PalabraLista> getListaPalabras() throws FileNotFoundException, IOException {
        Map<String, PalabraLista> lista = new HashMap<>();
        File archivo = new File(propis.getProperty("listapalabras", "../listapalabras.csv"));
        FileReader fr = new FileReader(archivo);
        BufferedReader br = new BufferedReader(fr);
        // This first read skips the header line.
        String linea = br.readLine();
        while ((linea = br.readLine()) != null) {
            String[] trozos = linea.split(";");
            // Lines with fewer than three fields are skipped. Column 0 is never used, and if a
            // word repeats, the last line wins.
            if (trozos.length < 3) {
                continue;
            }
            PalabraLista pl = new PalabraLista();
            pl.setPalabra(trozos[1].trim());
            pl.setDescripcion(trozos[2].trim());
            lista.put(pl.getPalabra(), pl);
        }
        return lista;
    }

    private List<Obligado> getListaObligados(String menu) throws FileNotFoundException, IOException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        List<Obligado> obligados = new ArrayList<>();
        File archivo = new File(propis.getProperty("listaobligados", "../listaobligados.csv"));
        FileReader fr = new FileReader(archivo);
        BufferedReader br = new BufferedReader(fr);
        // This first read skips the header line.
        String linea = br.readLine();
        while ((linea = br.readLine()) != null) {
            // Quotes are removed before splitting. String.split drops trailing empty fields, so a
            // blank last column counts as absent in the length checks below. Every line needs at
            // least five fields for indexes 3 and 4.
            String[] trozos = linea.replaceAll("\"", "").split(";");
            Obligado obli = new Obligado();
            obli.setGrupo(trozos[0].trim());
            obli.setSubGrupo(trozos[1].trim());
            obli.setCombustible(trozos[2].trim());
            try {
                // Dates are tried as yyyy-MM-dd first and then as dd/MM/yyyy. A value in neither
                // format becomes null.
                obli.setFechaMenos(sdf.parse(trozos[3].trim()));
            } catch (ParseException ex) {
                try {
                    obli.setFechaMenos(sdf1.parse(trozos[3].trim()));
                } catch (Exception exa) {
                    obli.setFechaMenos(null);
                }
            }
            try {
                obli.setFechaMas(sdf.parse(trozos[4].trim()));
            } catch (ParseException ex) {
                try {
                    obli.setFechaMas(sdf1.parse(trozos[4].trim()));
                } catch (Exception ex1) {
                    obli.setFechaMas(null);
                }

            }
            if (trozos.length >= 6) {
                obli.setPalabra(trozos[5].trim());
            }
            if (trozos.length >= 7) {
                // Every L, G and C is removed wherever it appears, so "L12" becomes "12".
                obli.setDefecto(trozos[6].replaceAll("L", "").replaceAll("G", "").replaceAll("C", "").trim());
            }
            if (trozos.length >= 8) {
                try {
                    // A value that cannot be parsed as an axle number becomes 0.
                    obli.setEje(Integer.parseInt(trozos[7].trim()));
                } catch (Exception ex) {
                    obli.setEje(0);
                }
            }
            if (trozos.length >= 9) {
                try {
                    // Only "N" sets bloqueo. Any other value keeps whatever default Obligado has.
                    if (trozos[8].trim().equals("N")) {
                        obli.setBloqueo(false);
                    }
                } catch (Exception ex) {
                    obli.setBloqueo(true);
                }
            }
            if (trozos.length >= 10) {
                // This value is stored without trimming.
                obli.setDefectoGrave(trozos[9]);
            } else {
                obli.setDefectoGrave(null);
            }
            //ahora tenemos que añadir las relaciones
            if (trozos.length >= 11) {
                if (!trozos[10].trim().isEmpty()) {
                    // The relation codes are split on commas and are not trimmed.
                    obli.setRelaciones(trozos[10].split(","));
                } else {
                    obli.setRelaciones(null);
                }

            } else {
                obli.setRelaciones(null);
            }
            if (trozos.length >= 13) {
                obli.setCategoria(trozos[12].trim());
            }
            if (trozos.length >= 14) {
                if (!trozos[13].trim().isEmpty()) {
                    // The euro values are split on commas and are not trimmed.
                    obli.setEuros(trozos[13].split(","));
                } else {
                    obli.setEuros(null);
                }
            } else {
                obli.setEuros(null);
            }
            //la columna 12 tiene los menús que utilizan la línea
            if (trozos.length >= 12 && menu != null) {
                for (String man : trozos[11].split(",")) {
                    if (man.trim().equals(menu.trim())) {
                        obligados.add(obli);
                    }
                }
            } else {
                if (menu == null) {
                    //si menu es null siempre la añadimos
                    obligados.add(obli);
                }
                continue;
            }
        }
        return obligados;
    }

    private Map<String, DefectoMedida> getListaDefectosMedidas() throws Exception {
        // Measures are only filled in when empty, so values that are already loaded are kept.
        if (getMedidas().isEmpty()) {
            rellenaMedidas(getMedidas());
        }
        // All three maps are replaced on every call, so results from an earlier call never carry
        // over.
        defectos = new HashMap<>();
        medidasAux = new HashMap<>();
        posicion = new HashMap<>();
        List<String> palabras = new ArrayList<>();
        //leemos las palabras de la inspección en MQ44
        getProg().getPojo().getFMQ44().getBmq44().initAll();
        // This uses the current inspection code, not getCodInspeccion() as the stored-defect list
        // does.
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());

        getProg().getPojo().getFMQ44().START_NO_MENOR();
        while (!getProg().getPojo().getFMQ44().NEXT() && getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_01().intValue() == getProg().getActualCodInspeccionBig().intValue()) {
            palabras.add(getProg().getPojo().getFMQ44().getBmq44().getRmq44_01_04());
        }
        for (String palabra : palabras) {
            // getMedida receives the untrimmed word, but medidasAux is keyed by the trimmed one.
            Medida med = getMedida(palabra);
            medidasAux.put(palabra.trim(), med);
            if (med.getValor() != null) { //creamos los defectos sin marcar elementos
                // The station flag is saved, switched off for creaDefectos, and then restored, so
                // defects are built here without marking elements.
                boolean aux = getProg().getParametrosEstacion().getMarcarElementos();
                getProg().getParametrosEstacion().setMarcarElementos(false);
                creaDefectos(med);
                getProg().getParametrosEstacion().setMarcarElementos(aux);
            }
        }
        inoperanteEst();
        nomedidasEobd();
        return defectos;
    }
}
