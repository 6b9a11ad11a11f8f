package es.talrelor.itv.tactil4;

import es.talrelor.cobol.mq.Bmq44h;
import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.FrenosPrincipal;
import es.talrelor.itv.medidas.MedicionesAbs;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.Medida;
import es.talrelor.itv.medidas.ObservacionMedida;
import es.talrelor.itv.medidas.SacoMaquinas;
import es.talrelor.itv.vehiculos.TipoCombustible;
import es.talrelor.itv.vehiculos.Vehiculo;
import es.talrelor.pdf.DirnomSalida;
import es.talrelor.reformas.tipos.TipoDocumento;
import es.talrelor.utils.Utils;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MedicionesCOBOL extends MedicionesAbs implements MedicionesPro {

    /**
     * A measurement word paired with its description, used to label "Sin medida" alarms.
     */
    class PalabraLista {

        private String palabra;
        private String descripcion;

        /**
         * Get the value of palabra
         *
         * @return the value of palabra
         */
        public String getPalabra() {
            return palabra;
        }

        /**
         * Set the value of palabra
         *
         * @param palabra new value of palabra
         */
        public void setPalabra(String palabra) {
            this.palabra = palabra;
        }

        /**
         * Get the value of descripcion
         *
         * @return the value of descripcion
         */
        public String getDescripcion() {
            return descripcion;
        }

        /**
         * Set the value of descripcion
         *
         * @param descripcion new value of descripcion
         */
        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }
    }

    /**
     * Measurements keyed by word; an entry here means the obligation for that word is already met.
     */
    private Map<String, Medida> medidasAux;

    String manual = "01";

    /**
     * Copies the machine from the first service brake reading that has a value, in this order:
     * axle 1 right, axle 1 left, and so on up to axle 4 left. If none has a value, the measure is
     * left unchanged. Any failure is logged and not rethrown.
     */
    private void poneMaquinaEficaciaServicio(final Medida cada) {
        try {
            Medida aux = null;
            FrenosPrincipal frenos = getFrenos().getFrenosPrincipal();
            if (frenos.getEje1ServicioDerecha().getValor() != null) {
                aux = frenos.getEje1ServicioDerecha();
            } else {
                if (frenos.getEje1ServicioIzquierda().getValor() != null) {
                    aux = frenos.getEje1ServicioIzquierda();
                } else {
                    if (frenos.getEje2ServicioDerecha().getValor() != null) {
                        aux = frenos.getEje2ServicioDerecha();
                    } else {
                        if (frenos.getEje2ServicioIzquierda().getValor() != null) {
                            aux = frenos.getEje2ServicioIzquierda();
                        } else {
                            if (frenos.getEje3ServicioDerecha().getValor() != null) {
                                aux = frenos.getEje3ServicioDerecha();
                            } else {
                                if (frenos.getEje3ServicioIzquierda().getValor() != null) {
                                    aux = frenos.getEje3ServicioIzquierda();
                                } else {
                                    if (frenos.getEje4ServicioDerecha().getValor() != null) {
                                        aux = frenos.getEje4ServicioDerecha();
                                    } else {
                                        if (frenos.getEje4ServicioIzquierda().getValor() != null) {
                                            aux = frenos.getEje4ServicioIzquierda();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (aux != null) {
                cada.setMaquina(aux.getMaquina());
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same search order as for service brakes, applied to the parking brake readings.
     */
    private void poneMaquinaEficaciaEstacionamiento(final Medida cada) {
        try {
            Medida aux = null;
            FrenosPrincipal frenos = getFrenos().getFrenosPrincipal();
            if (frenos.getEje1EstacionDerecha().getValor() != null) {
                aux = frenos.getEje1EstacionDerecha();
            } else {
                if (frenos.getEje1EstacionIzquierda().getValor() != null) {
                    aux = frenos.getEje1EstacionIzquierda();
                } else {
                    if (frenos.getEje2EstacionDerecha().getValor() != null) {
                        aux = frenos.getEje2EstacionDerecha();
                    } else {
                        if (frenos.getEje2EstacionIzquierda().getValor() != null) {
                            aux = frenos.getEje2EstacionIzquierda();
                        } else {
                            if (frenos.getEje3EstacionDerecha().getValor() != null) {
                                aux = frenos.getEje3EstacionDerecha();
                            } else {
                                if (frenos.getEje3EstacionIzquierda().getValor() != null) {
                                    aux = frenos.getEje3EstacionIzquierda();
                                } else {
                                    if (frenos.getEje4EstacionDerecha().getValor() != null) {
                                        aux = frenos.getEje4EstacionDerecha();
                                    } else {
                                        if (frenos.getEje4EstacionIzquierda().getValor() != null) {
                                            aux = frenos.getEje4EstacionIzquierda();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (aux != null) {
                cada.setMaquina(aux.getMaquina());
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same search order as for service brakes, applied to the emergency brake readings.
     */
    private void poneMaquinaEficaciaSocorro(final Medida cada) {
        try {
            Medida aux = null;
            FrenosPrincipal frenos = getFrenos().getFrenosPrincipal();
            if (frenos.getEje1SocorroDerecha().getValor() != null) {
                aux = frenos.getEje1SocorroDerecha();
            } else {
                if (frenos.getEje1SocorroIzquierda().getValor() != null) {
                    aux = frenos.getEje1SocorroIzquierda();
                } else {
                    if (frenos.getEje2SocorroDerecha().getValor() != null) {
                        aux = frenos.getEje2SocorroDerecha();
                    } else {
                        if (frenos.getEje2SocorroIzquierda().getValor() != null) {
                            aux = frenos.getEje2SocorroIzquierda();
                        } else {
                            if (frenos.getEje3SocorroDerecha().getValor() != null) {
                                aux = frenos.getEje3SocorroDerecha();
                            } else {
                                if (frenos.getEje3SocorroIzquierda().getValor() != null) {
                                    aux = frenos.getEje3SocorroIzquierda();
                                } else {
                                    if (frenos.getEje4SocorroDerecha().getValor() != null) {
                                        aux = frenos.getEje4SocorroDerecha();
                                    } else {
                                        if (frenos.getEje4SocorroIzquierda().getValor() != null) {
                                            aux = frenos.getEje4SocorroIzquierda();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (aux != null) {
                cada.setMaquina(aux.getMaquina());
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills the FMQ44 record buffer from a measure. Brake efficiency words get their machine here
     * before the machine fields are copied.
     */
    private void mete(final Medida cada) {
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_val(cada.getValor());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_box(cada.getBox());
        boolean poneInsp = true;
        if (cada.getId().getPalabra().equals("43000") || cada.getId().getPalabra().equals("46000") || cada.getId().getPalabra().equals("48000")) {
            poneMaquinaEficaciaServicio(cada);

        }
        if (cada.getId().getPalabra().equals("43001") || cada.getId().getPalabra().equals("46001") || cada.getId().getPalabra().equals("48001")) {
            poneMaquinaEficaciaEstacionamiento(cada);

        }
        if (cada.getId().getPalabra().equals("43002") || cada.getId().getPalabra().equals("46002") || cada.getId().getPalabra().equals("48002")) {
            poneMaquinaEficaciaSocorro(cada);

        }
        // Weight-related words are left without the current inspector while no service braking
        // efficiency value exists.
        if (cada.getId().getPalabra().equals("OCUPAS") || cada.getId().getPalabra().contains("SIMU") 
                || cada.getId().getPalabra().contains("PESO") || cada.getId().getPalabra().contains("MMA") || cada.getId().getPalabra().contains("MOM")) {
            try {
                if (getFrenos().getFrenosPrincipal().getEficaciaServicio() == null || getFrenos().getFrenosPrincipal().getEficaciaServicio().getValor() == null) {
                    poneInsp = false;
                }
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Word 70001 gets the current inspector only once an average diesel smoke value exists.
        if (cada.getId().getPalabra().equals("70001")) {
            try {
                if (getHumos().getHumosDiesel().getDieselPromedio() == null || getHumos().getHumosDiesel().getDieselPromedio().getValor() == null) {
                    poneInsp = false;
                }

            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // These words get the current inspector only once an idle CO value exists.
        if (cada.getId().getPalabra().equals("60112") || cada.getId().getPalabra().equals("60111")
                || cada.getId().getPalabra().equals("60107") || cada.getId().getPalabra().equals("60108")) {
            try {
                if (getHumos().getHumosGasolina().getRalentiCO() == null || getHumos().getHumosGasolina().getRalentiCO().getValor() == null) {
                    poneInsp = false;
                }

            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // An inspector already on the measure is never overwritten.
        if ((cada.getInspector() == null || cada.getInspector().trim().equals("")) && poneInsp) {

            cada.setInspector(getProg().getActualCodInspector());
        }

        getProg().getPojo().getFMQ44().getBmq44().setRmq44_local(String.valueOf(getProg().getActualLinea()));
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_insp(cada.getInspector());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_serie(cada.getSerie());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_serie_gas(cada.getSeriegas());
        // getMaquina() is dereferenced without a check, so the measure must carry a machine here.
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_02(cada.getMaquina().getId());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_03(cada.getMaquina().getEltm());
        // A PESO word with a value always keeps its series, so this must run before the flag below
        // is written.
        if (cada.getId().getPalabra().equals("PESO") && cada.getValor() != null) {

            cada.setDejarSerieEnBlanco(false);
        }

        getProg().getPojo().getFMQ44().getBmq44().setRmq44_serblan(cada.getDejarSerieEnBlanco() ? "S" : "N");
        // The blank-series flag overrides the series copied earlier into the buffer.
        if (cada.getDejarSerieEnBlanco()) {

            getProg().getPojo().getFMQ44().getBmq44().setRmq44_serie("");
        }
        // A failure writing observations is logged only, so the measure buffer stays filled for
        // the caller.
        try {
            meteObservacion(cada);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }

        SacoMaquinas.pinta(getProg().getCodInspeccion() + " -- " + cada.getId().getPalabra() + " -- " + getProg().getPojo().getFMQ44().getBmq44().getRmq44_serie());

    }

    /**
     * Writes one FMQ44H record per observation, keyed by inspection, word and observation order;
     * nothing is written when there are no observations.
     */
    private void meteObservacion(final Medida med) throws Exception {
        SimpleDateFormat dateform = new SimpleDateFormat("HHmmss");
        Bmq44h fmq44h = getProg().getPojo().getFMQ44H().getBmq44h();
        // Clears the buffer so no field is left over from an earlier measure.
        fmq44h.initAll();
        fmq44h.setRmq44h_01_01(getProg().getActualCodInspeccionBig());
        fmq44h.setRmq44h_01_02(med.getId().getPalabra());
        for (ObservacionMedida obs : med.getObservaciones()) {
            fmq44h.setRmq44h_04(obs.getMomento());
            // Time only, e.g. 14:05:09 becomes "140509".
            fmq44h.setRmq44h_05(dateform.format(obs.getMomento()));
            fmq44h.setRmq44h_01_03(new BigDecimal(obs.getOrden().intValue()));
            fmq44h.setRmq44h_06(obs.getValorAnterior());
            fmq44h.setRmq44h_07(obs.getObservacion());
            fmq44h.setRmq44h_insp(obs.getInspector());
            fmq44h.setRmq44h_insp_act(obs.getInspectorActual());

            // When WRITE() returns true, the same buffer is then passed to REWRITE().
            if (getProg().getPojo().getFMQ44H().WRITE()) {
                getProg().getPojo().getFMQ44H().REWRITE();
            }
        }

    }

    /**
     * Deletes the FMQ44 record for this inspection and word; initAll leaves every other field of
     * the buffer cleared before the DELETE.
     */
    private void borraPalabra(final String palabra) throws Exception {
        getProg().getPojo().getFMQ44().getBmq44().initAll();
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_01(getProg().getActualCodInspeccionBig());
        getProg().getPojo().getFMQ44().getBmq44().setRmq44_01_04(palabra);
        getProg().getPojo().getFMQ44().DELETE();
    }

    private Properties propis;

    @Override
    public List<LineaAlarma> getListaDiferencias() throws Exception {
        return getListaDiferencias(null);
    }

    /**
     * Returns true as soon as any file in the inspection's scan folder lists the type's code
     * before its first '-'. Example: "[3], 7-scan.pdf" lists types 3 and 7.
     */
    public Boolean getHayDocumento(final TipoDocumento tipo) {
        List<File> resp = new ArrayList<>();
        String eldir = propis.getProperty("escaner.carpeta");
        DirnomSalida dir = new DirnomSalida(getProg().getInspeccion().getNumeroFormateado(), eldir, true);
        File docdir = new File(dir.getNombreDir());
        if (docdir.isDirectory() && docdir.exists()) {
            for (File fich : docdir.listFiles()) {
                String nombre = fich.getName();
                // The document types are listed before the first '-' of the file name
                int guion = nombre.indexOf("-");
                if (guion < 0) {
                    continue;
                }
                String cabe = nombre.substring(0, guion);
                String[] tipos = cabe.split(",");
                boolean primer = true;
                for (String cada : tipos) {

                    // Square brackets and spaces around each type are removed before comparing.
                    String comp = cada.replaceAll("\\[", "").replaceAll("]", "").trim();
                    if (comp.equals(tipo.getCodigo())) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    public List<LineaAlarma> getListaDiferencias(final String menu) throws Exception {
        Vehiculo vehi = getProg().getVehiculo();
        // The series prefix is reset on every call and is joined in front of defect codes to build
        // the keys of the recorded defects map.
        manual = getProg().getInspeccion().getSerieDefectos();
        // The classification code must have at least four characters; substring throws otherwise.
        String grupo = getProg().getInspeccion().getClasificacion().getCodigo().substring(0, 2);
        String subGrupo = getProg().getInspeccion().getClasificacion().getCodigo().substring(2, 4);
        String categoria = getProg().getInspeccion().getTipoVehi();
        List<LineaAlarma> lista = new ArrayList<LineaAlarma>();
        //    CHEQEUO DE KILOMETROS PARA TODOS
        if (!getProg().getInspeccion().getSinKilometros() && (getKilometros() == null || getKilometros().intValue() == 0)) {

            // Groups starting with 4, 54, 56, 62, 65 or 80 are exempt, and the alarm is raised
            // only when no menu is given or the menu is blank.
            if (!grupo.startsWith("4")
                && !grupo.startsWith("54")
                && !grupo.startsWith("56")
                && !grupo.startsWith("62")
                && !grupo.startsWith("65")
                && !grupo.startsWith("80")
                && ((menu == null) || menu.trim().equals(""))) {
                lista.add(new LineaAlarma("Kilómetros no informados", true));
            }           
        }
        if (!Utils.isVacia(getProg().getInspeccion().getBastidorEobd()) && 
                !Utils.isIgual(getProg().getInspeccion().getBastidorEobd(), getProg().getVehiculo().getBastidor())) 
            lista.add(new LineaAlarma("Bastidor EOBD no coincide", false));
        // Documentos que deben estar escaneados
        String docus = propis.getProperty("documentos.avisan", "");
        if (!Utils.isVacia(docus)  && ((menu == null) || menu.trim().equals(""))) {
            for(String cada : docus.split(";")) {
                // The property holds integer codes separated by ';', e.g. "3;12". A non-numeric
                // entry throws NumberFormatException out of this method, and codes with no known
                // document type are ignored.
                Integer num = Integer.parseInt(cada);
                TipoDocumento tipo = TipoDocumento.D0.getPorClave(num);
                if (tipo != null) {
                    if (!getHayDocumento(tipo))
                        lista.add(new LineaAlarma("Falta " + tipo.getNombre(), false));
                }                
            }
        } 
        Map<String, DefectoMedida> medidos = getListaDefectosMedidas();
        Map<String, DefectoMedida> grabados = getListaDefectosGrabados();
        List<Obligado> obligados = null;
        try {
            obligados = getListaObligados(menu);
        } catch (java.io.FileNotFoundException ex) {
            obligados = null;
        } catch (IOException ex) {
            obligados = null;
        }        
        // Diferencias por defectos
        if (menu == null) {
            for (String defecto : medidos.keySet()) {
                DefectoMedida medido = medidos.get(defecto);
                // Category A defects are not compared. A defect that is missing, or recorded with
                // another category, raises a blocking alarm.
                if (medido.getCategoria().equals("A")) {
                    continue;
                }
                DefectoMedida grabado = grabados.get(defecto);
                if (grabado == null) {
                    LineaAlarma lin = new LineaAlarma("Defecto " + defecto + " no generado", true);
                    lin.setCalificacion(medido.getCategoria());
                    lista.add(lin);
                } else if (!grabado.getCategoria().equals(medido.getCategoria())) {
                    LineaAlarma lin = new LineaAlarma("Defecto " + defecto + " debe ser " + medido.getCategoria(), true);
                    lin.setCalificacion(medido.getCategoria());
                    lista.add(lin);

                }
            }
        }

        // Fuels other than these four leave this empty, so an obligation that filters on fuel
        // never applies to them.
        String combustible = "";
        if (getProg().getInspeccion().getCombustible() != null) {

            if (getProg().getInspeccion().getCombustible().equals(TipoCombustible.Diesel_Atmosferico)) {
                combustible = "D";
            } else if (getProg().getInspeccion().getCombustible().equals(TipoCombustible.Diesel_Turbo)) {
                combustible = "T";
            } else if (getProg().getInspeccion().getCombustible().equals(TipoCombustible.Gasolina_Catalizado)) {
                combustible = "C";
            } else if (getProg().getInspeccion().getCombustible().equals(TipoCombustible.Gasolina_No_Catalizado)) {
                combustible = "G";
            }
        }
        // Diferencias por "obligados"
        if (obligados != null && !getProg().isFase2() && getProg().getInspeccion().getTipo().isPeriodica()) {
            Map<String, PalabraLista> listaPalabras = null;
            listaPalabras = getListaPalabras();
            for (Obligado obligado : obligados) {
                // An empty grupo, subgrupo, categoria or combustible in the obligation acts as a
                // wildcard. The obligation applies only when the first registration date is on or
                // before fechaMenos and on or after fechaMas, when the word has no entry in
                // medidasAux yet, and when the vehicle has at least the required number of axles.
                // Word 47000 is checked only for slow braking and 47001 only for non-slow braking.
                if ((!obligado.getGrupo().equals("") && !obligado.getGrupo().equals(grupo))
                    || (!obligado.getSubGrupo().equals("") && !obligado.getSubGrupo().equals(subGrupo))
                    || (!Utils.isVacia(obligado.getCategoria()) && !obligado.getCategoria().equals(categoria))
                    || (!obligado.getCombustible().equals("") && !obligado.getCombustible().equals(combustible))
                    || (obligado.getFechaMenos() != null && obligado.getFechaMenos().before(vehi.getFirstMat()))
                    || (obligado.getFechaMas() != null && obligado.getFechaMas().after(vehi.getFirstMat()))
                    || (!obligado.getPalabra().equals("") && medidasAux.get(obligado.getPalabra()) != null)
                    || (obligado.getEje() != 0 && vehi.getEjes().intValue() < obligado.getEje())
                    || ((obligado.getPalabra() != null) && obligado.getPalabra().trim().equals("47000") && !getFrenos().getFrenosPrincipal().isLento())
                    || ((obligado.getPalabra() != null) && obligado.getPalabra().trim().equals("47001") && getFrenos().getFrenosPrincipal().isLento())
                    ) {
                    continue;
                }
                // When a grave defect is given, the obligation applies only if that defect is
                // recorded under the current series prefix.
                if ((obligado.getDefectoGrave() != null) && (!obligado.getDefectoGrave().trim().equals(""))) {
                    Boolean hay = false;
                    if (grabados.get(manual + obligado.getDefectoGrave().trim()) != null) {
                        hay = true;
                    }
                    if (!hay) {
                        continue;
                    }
                }
                // A comma-separated list; any one recorded defect excuses the missing measurement.
                if ((obligado.getDefecto() != null) && (!obligado.getDefecto().equals(""))) {
                    String[] losdefectos = obligado.getDefecto().split(",");
                    Boolean hay = false;
                    for (int i = 0; i < losdefectos.length; i++) {
                        if (grabados.get(manual + losdefectos[i].trim()) != null) {
                            hay = true;
                        }
                    }
                    if (hay) {
                        continue;
                    }
                }
                // At least one related measurement must have a value, otherwise this obligation is
                // skipped.
                if (obligado.getRelaciones() != null) {
                    Boolean hay = false;
                    for (int i = 0; i < obligado.getRelaciones().length; i++) {
                        if (getMedidaAux(obligado.getRelaciones()[i]).getValor() != null) {
                            hay = true;
                        }
                    }
                    if (!hay) {
                        continue;
                    }
                }
                // The vehicle's Euro certificate must match one of the listed ids; a vehicle
                // without a certificate never matches.
                if (obligado.getEuros() != null) {
                    Boolean hay = false;
                    for (String cada : obligado.getEuros()) {
                        if (getProg().getInspeccion().getVehi().getCertiEuro() != null) {
                            if (Utils.isIgual(getProg().getInspeccion().getVehi().getCertiEuro().getId(), cada)) {
                                hay = true;
                            }
                        }

                    }
                    if (!hay) {
                        continue;
                    }
                }
                String desc = "";
                if (listaPalabras != null) {
                    PalabraLista pal = listaPalabras.get(obligado.getPalabra());
                    if (pal != null) {
                        desc = pal.getDescripcion();
                    }
                }
                LineaAlarma lin = new LineaAlarma("Sin medida " + obligado.getPalabra() + "--" + desc + " ni defecto " + obligado.getDefecto(), true);
                if (obligado.isBloqueo()) {
                    lin.setBloqueante(true);
                } else {
                    lin.setBloqueante(false);
                }
                lista.add(lin);
            }
        }
        // Calculation checks are appended after all other alarms.
        miraCalculos(lista);
        return lista;
    }

    /**
     * A null value counts as zero, so null matches 0 or 0.00 but not 0.5; two nulls always match.
     */
    private boolean comparaBig(final BigDecimal uno, final BigDecimal dos) {
        if (uno == null && dos == null) {
            return true;
        }
        if (uno == null && dos != null) {

            if (dos.doubleValue() == 0) {
                return true;
            } else {
                return false;
            }
        }
        if (uno != null && dos == null) {

            if (uno.doubleValue() == 0) {
                return true;
            } else {
                return false;
            }
        }
        // BigDecimal.equals also compares scale, so both sides are rounded HALF_UP to two decimals
        // first: 1.005 and 1.01 both become 1.01 and match, while 1.0 and 1.00 match only because
        // of this rounding.
        return uno.setScale(2, RoundingMode.HALF_UP).equals(dos.setScale(2, RoundingMode.HALF_UP));
    }

}
