package es.talrelor.itv.tactil4;

import es.talrelor.cobol.it.InterFitnd;
import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.FrenosPrincipal;
import es.talrelor.itv.medidas.Humos;
import es.talrelor.itv.medidas.Limite;
import es.talrelor.itv.medidas.MedicionesAbs;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.Medida;
import es.talrelor.itv.medidas.Rango;
import es.talrelor.itv.vehiculos.Vehiculo;
import java.math.BigDecimal;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Turns brake measurements into DefectoMedida entries through anadeDefecto. Each defect code is
 * the manual followed by a six-digit code.
 */
public class MedicionesCOBOL extends MedicionesAbs implements MedicionesPro {

    private ResultadoPro prog;
    /**
     * Prefixed to every defect code. Example: "01" + "060301" gives "01060301".
     */
    String manual = "01";

    /**
     * Returns DELETE's own result. Any exception is logged and reported as false.
     */
    private boolean borraFitnd(InterFitnd fitnd) {
        try {
            return fitnd.DELETE();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
    /**
     * Rates the deceleration efficiency as word 43000 through the newer table directly, without
     * the 2016 date check in efiSerVersion7. Errors are logged and no defect is added.
     */
    private void efiDecele(Medida medida) {
        Medida med = new Medida();
        med.setValor(getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().getDeceleEficacia());
        // Must be 43000 so that the 060125 and 060116-family codes are chosen.
        med.getId().setPalabra("43000");
        med.setMaquina(medida.getMaquina());
        try {
            efiSerVersion72016(med);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Checks the corrected value against a minimum that depends on the manual and on whether a
     * trailer MMA is present. Manuals other than 01 and 02 add nothing here. A null corrected
     * value throws to the caller.
     */
    private void efiEst(Medida medida) throws Exception {
        boolean remolque = false;
        // Any failure while reading the trailer MMA is logged and treated as "no trailer".
        try {
            if (prog.getMedicionesPro().getFrenos().getFrenosPrincipal().getMMAREM().getValorCorregido() != null) {
                remolque = true;
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Manual 02 without a trailer uses 18 before Humos.FECHALIMITE and 16 from then on. A
        // value of 17 therefore fails only for earlier presentations.
        if (manual.equals("02")) {
            if (!remolque) {
                if (prog.getInspeccion().getFechaPresen().before(Humos.FECHALIMITE)) {
                    if (medida.getValorCorregido().doubleValue() < 18d) {
                        DefectoMedida def = new DefectoMedida();
                        def.setGeneraDefecto(manual + "060301");
                        def.setCategoria("G");
                        anadeDefecto(def);
                    }
                } else {
                    if (medida.getValorCorregido().doubleValue() < 16d) {
                        DefectoMedida def = new DefectoMedida();
                        def.setGeneraDefecto(manual + "060301");
                        def.setCategoria("G");
                        anadeDefecto(def);
                    }
                }
            } else {
                if (medida.getValorCorregido().doubleValue() < 12d) {
                    DefectoMedida def = new DefectoMedida();
                    def.setGeneraDefecto(manual + "060302");
                    def.setCategoria("G");
                    anadeDefecto(def);
                }
            }
        }
        // Under manual 01 the non-trailer minimum is 16 regardless of date. With a trailer the
        // minimum is 12.
        if (manual.equals("01")) {
            if (!remolque) {
                if (medida.getValorCorregido().doubleValue() < 16d) {
                    DefectoMedida def = new DefectoMedida();
                    def.setGeneraDefecto(manual + "060301");
                    def.setCategoria("G");
                    anadeDefecto(def);
                }
            } else {
                if (medida.getValorCorregido().doubleValue() < 12d) {
                    DefectoMedida def = new DefectoMedida();
                    def.setGeneraDefecto(manual + "060302");
                    def.setCategoria("G");
                    anadeDefecto(def);
                }
            }
        }
    }
    
    private void efiSoc(Medida medida) {
        Vehiculo vehi = getProg().getVehiculo();
        String gru = vehi.getGru();
        Rango grave = new Rango();
        Rango critico = new Rango();
        
    }
    
    /**
     * Picks the critical and serious bands from the brake category, the manual and the
     * first-registration date. Critical is tested first, so a value in both bands yields only one
     * "C" defect. The L-series, SBS and manual 02/03/04 branches set no critical band.
     */
    private void efiSerVersion72016(Medida medida) throws Exception {
        Vehiculo vehi = prog.getVehiculo();
        // The classification code must have at least four characters, or substring throws.
        // Sub-group is the third and fourth characters.
        String subgru = getProg().getInspeccion().getClasificacion().getCodigo().substring(2, 4);
        Rango grave = new Rango();
        Rango critico = new Rango();
        // Normalised and cut to five characters so that "O2.1"-style codes survive. Trimmed again
        // after the cut. Example: " o3.1 " becomes "O3.1".
        String cate = getProg().getInspeccion().getTipoVehiFrenos().trim().toUpperCase(); 
        if (cate.length() > 5) cate = cate.substring(0, 5).trim();
        // Under manual 01, MA3 is rated with the N2 bands.
        if (manual.equals("01") && cate.equals("MA3")) cate = "N2";
        // Parsed in the local time zone. after() and before() are strict, so a first registration
        // at that exact instant falls in the other branch.
        Date enero2012 = new Date("2012/01/01");
        Date enero1988 = new Date("1988/01/01");
        // The L-series and SBS prefixes are checked before the manual, so they apply under every
        // manual.
        if (cate.startsWith("L1E")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("41.99"));    
        } else if (cate.startsWith("L2E") || cate.startsWith("L6E")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("39.99"));    
        } else if (cate.startsWith("L3E")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("49.99"));    
        } else if (cate.startsWith("L4E")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("45.99"));    
        } else if (cate.startsWith("L5E") || cate.startsWith("L7E") || cate.startsWith("SBS")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("43.99"));    
        } else if (manual.equals("02")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("24.99"));
        } else if (manual.equals("03") || manual.equals("04")) {
            if (getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().isLento()) {
                grave.setValorInicial(BigDecimal.ZERO);
                grave.setValorFinal(new BigDecimal("15.99"));
            } else {
                grave.setValorInicial(BigDecimal.ZERO);
                grave.setValorFinal(new BigDecimal("20.99"));
            }    
        } else {
            if (vehi.getFirstMat().after(enero2012)) {
                // N and M categories match by prefix, but O categories need an exact match. That
                // keeps "O2.1" out of the O2 bands. An unmatched category leaves both bands unset.
                if (cate.startsWith("N1") || cate.startsWith("N2") || cate.startsWith("N3") || cate.startsWith("M2") || cate.startsWith("M3")) {
                    // Bands are written to two decimals: critical ends at 24.99 and serious starts
                    // at 25.00.
                    grave.setValorInicial(new BigDecimal("25.00"));
                    grave.setValorFinal(new BigDecimal("49.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("24.99"));
                } else if (cate.startsWith("M1")) {
                    grave.setValorInicial(new BigDecimal("29.00"));
                    grave.setValorFinal(new BigDecimal("57.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("28.99"));
                } else if (cate.equals("O2") || cate.equals("O3") || cate.equals("O4")) {
                    grave.setValorInicial(new BigDecimal("25.00"));
                    grave.setValorFinal(new BigDecimal("49.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("24.99"));
                } else if (cate.equals("O2.1") || cate.equals("O3.1") || cate.equals("O4.1")) {
                    grave.setValorInicial(new BigDecimal("22.50"));
                    grave.setValorFinal(new BigDecimal("44.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("22.49"));
                }
            } else {
                if (cate.startsWith("M1") || cate.startsWith("M2") || cate.startsWith("M3")) {
                    grave.setValorInicial(new BigDecimal("25.00"));
                    grave.setValorFinal(new BigDecimal("49.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("24.99"));
                } else if (cate.startsWith("N1")) {
                    grave.setValorInicial(new BigDecimal("22.50"));
                    grave.setValorFinal(new BigDecimal("44.99"));
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("22.49"));
                } else if (cate.startsWith("N2") || cate.startsWith("N3")) {
                    if (vehi.getFirstMat().before(enero1988)) {
                        grave.setValorInicial(new BigDecimal("21.50"));
                        grave.setValorFinal(new BigDecimal("42.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("21.49"));
                    } else {
                        grave.setValorInicial(new BigDecimal("22.50"));
                        grave.setValorFinal(new BigDecimal("44.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("22.49"));
                    }
                } else if (cate.equals("O2") || cate.equals("O3") || cate.equals("O4")) {
                    if (vehi.getFirstMat().before(enero1988)) {
                        grave.setValorInicial(new BigDecimal("20.00"));
                        grave.setValorFinal(new BigDecimal("39.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("19.99"));
                    } else {
                        grave.setValorInicial(new BigDecimal("21.50"));
                        grave.setValorFinal(new BigDecimal("42.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("21.49"));
                    }
                } else if (cate.equals("O2.1") || cate.equals("O3.1") || cate.equals("O4.1")) {
                    if (vehi.getFirstMat().before(enero1988)) {
                        grave.setValorInicial(new BigDecimal("20.00"));
                        grave.setValorFinal(new BigDecimal("39.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("19.99"));
                    } else {
                        grave.setValorInicial(new BigDecimal("21.50"));
                        grave.setValorFinal(new BigDecimal("42.99"));
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("21.49"));
                    }
                }
                // Applies only to vehicles registered on or before 2012-01-01 and replaces
                // whatever the category chose.
                if (subgru.equals("40") || subgru.equals("43")) {
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("24.99"));
                    grave.setValorInicial(new BigDecimal("25.00"));
                    grave.setValorFinal(new BigDecimal("49.99"));
                }
            }
        }
        // The defect code depends on the measure word: 43000 maps to 060125 and 43002 to 060206.
        // For any other word no code is set, but the defect is still added with its category.
        if (critico.isEnRango(medida.getValorCorregido())) {
            DefectoMedida def = new DefectoMedida();
            if (medida.getId().getPalabra().equals("43000")) {
                def.setGeneraDefecto(manual + "060125");
            }
            if (medida.getId().getPalabra().equals("43002")) {
                def.setGeneraDefecto(manual + "060206");
            }
            def.setCategoria("C");
            anadeDefecto(def);
        } else if (grave.isEnRango(medida.getValorCorregido())) {
            DefectoMedida def = new DefectoMedida();
            if (medida.getId().getPalabra().equals("43000")) {
                def.setGeneraDefecto(manual + "060116");
                if (manual.equals("03") || manual.equals("04")) {
                    if (getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().isLento()) {
                        def.setGeneraDefecto(manual + "060117");
                    } else {
                        def.setGeneraDefecto(manual + "060118");
                    }
                }
            }
            if (medida.getId().getPalabra().equals("43002")) {
                def.setGeneraDefecto(manual + "060207");
            }
            def.setCategoria("G");
            anadeDefecto(def);
        }
    }

    private void efiSerVersion7(Medida medida) throws Exception {
        // Only word 43000 presented after the start of 2016 goes to the newer table. Word 43002
        // always uses the rules below, whatever the date.
        if (medida.getId().getPalabra().equals("43000") && prog.getInspeccion().getFechaPresen().after(new Date("2016/01/01"))) {
            efiSerVersion72016(medida);
            return;
        }
        Vehiculo vehi = prog.getVehiculo();
        String subgru = getProg().getInspeccion().getClasificacion().getCodigo().substring(2, 4);
        // Group is the first two characters of the classification code.
        String gru = getProg().getInspeccion().getClasificacion().getCodigo().substring(0, 2);
        FrenosPrincipal frenos = prog.getMedicionesPro().getFrenos().getFrenosPrincipal();
        Rango grave = new Rango();
        Rango critico = new Rango();
        if (manual.equals("02")) {
            grave.setValorInicial(BigDecimal.ZERO);
            grave.setValorFinal(new BigDecimal("24.99"));
        } else if (manual.equals("03") || manual.equals("04")) {
            if (getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().isLento()) {
                grave.setValorInicial(BigDecimal.ZERO);
                grave.setValorFinal(new BigDecimal("15.99"));
            } else {
                grave.setValorInicial(BigDecimal.ZERO);
                grave.setValorFinal(new BigDecimal("20.99"));
            }
        } else {
            // Sub-group 40 or 43 registered before 2012 takes precedence over the vehicle type.
            if ((subgru.equals("40") || subgru.equals("43")) && vehi.getFirstMat().before(new Date("2012/01/01"))) {
                critico.setValorInicial(BigDecimal.ZERO);
                critico.setValorFinal(new BigDecimal("24.99"));
                grave.setValorInicial(new BigDecimal("25.00"));
                grave.setValorFinal(new BigDecimal("49.99"));
            } else {
                // Compares the raw brake-vehicle type, with no trim or upper-casing as in
                // efiSerVersion72016. So "M2 " or "m2" matches none of these branches.
                if (prog.getInspeccion().getTipoVehiFrenos().equals("M2") || prog.getInspeccion().getTipoVehiFrenos().equals("M3") || prog.getInspeccion().getTipoVehiFrenos().equals("N1")) {
                    critico.setValorInicial(BigDecimal.ZERO);
                    critico.setValorFinal(new BigDecimal("24.99"));
                    grave.setValorInicial(new BigDecimal("25.00"));
                    grave.setValorFinal(new BigDecimal("49.99"));
                    if (esVasco() && prog.getInspeccion().getTipoVehiFrenos().equals("N1")) {
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("24.99"));
                        grave.setValorInicial(new BigDecimal("25.00"));
                        grave.setValorFinal(new BigDecimal("44.99"));
                    }
                } else if (vehi.getFirstMat().before(new Date("2012/01/01"))) {
                    if (prog.getInspeccion().getTipoVehiFrenos().equals("N2") || prog.getInspeccion().getTipoVehiFrenos().equals("N3")) {
                        if (esVasco()) {
                            if (vehi.getFirstMat().before(new Date("1998/01/01"))) {
                                critico.setValorInicial(BigDecimal.ZERO);
                                critico.setValorFinal(new BigDecimal("22.49"));
                                grave.setValorInicial(new BigDecimal("22.50"));
                                grave.setValorFinal(new BigDecimal("42.99"));
                            } else {
                                critico.setValorInicial(BigDecimal.ZERO);
                                critico.setValorFinal(new BigDecimal("22.49"));
                                grave.setValorInicial(new BigDecimal("22.50"));
                                grave.setValorFinal(new BigDecimal("44.99"));
                            }
                        } else {
                            critico.setValorInicial(BigDecimal.ZERO);
                            critico.setValorFinal(new BigDecimal("22.49"));
                            grave.setValorInicial(new BigDecimal("22.50"));
                            grave.setValorFinal(new BigDecimal("44.99"));
                        }
                    } else if ((prog.getInspeccion().getTipoVehiFrenos().equals("O3") || prog.getInspeccion().getTipoVehiFrenos().equals("O4")) && medida.getId().getPalabra().equals("43000")) {
                        if (esVasco()) {
                            if (vehi.getFirstMat().before(new Date("1998/01/01"))) {
                                critico.setValorInicial(BigDecimal.ZERO);
                                critico.setValorFinal(new BigDecimal("22.49"));
                                grave.setValorInicial(new BigDecimal("22.50"));
                                grave.setValorFinal(new BigDecimal("39.99"));
                            } else {
                                critico.setValorInicial(BigDecimal.ZERO);
                                critico.setValorFinal(new BigDecimal("22.49"));
                                grave.setValorInicial(new BigDecimal("22.50"));
                                grave.setValorFinal(new BigDecimal("42.99"));
                            }
                        } else {
                            critico.setValorInicial(BigDecimal.ZERO);
                            critico.setValorFinal(new BigDecimal("21.49"));
                            grave.setValorInicial(new BigDecimal("21.50"));
                            grave.setValorFinal(new BigDecimal("42.99"));
                        }
                    } else if (prog.getInspeccion().getTipoVehiFrenos().equals("M1")) {
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("24.99"));
                        grave.setValorInicial(new BigDecimal("25.00"));
                        grave.setValorFinal(new BigDecimal("49.99"));
                    }
                } else {
                    if (prog.getInspeccion().getTipoVehiFrenos().equals("N2") || prog.getInspeccion().getTipoVehiFrenos().equals("N3")) {
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("24.99"));
                        grave.setValorInicial(new BigDecimal("25.00"));
                        grave.setValorFinal(new BigDecimal("49.99"));
                    } else if ((prog.getInspeccion().getTipoVehiFrenos().equals("O3") || prog.getInspeccion().getTipoVehiFrenos().equals("O4")) && medida.getId().getPalabra().equals("43000")) {
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("22.49"));
                        grave.setValorInicial(new BigDecimal("22.50"));
                        grave.setValorFinal(new BigDecimal("44.99"));
                    } else if (prog.getInspeccion().getTipoVehiFrenos().equals("M1")) {
                        critico.setValorInicial(BigDecimal.ZERO);
                        critico.setValorFinal(new BigDecimal("27.99"));
                        grave.setValorInicial(new BigDecimal("28.00"));
                        grave.setValorFinal(new BigDecimal("57.99"));
                    }
                }
            }
        }
        // Runs after the bands are chosen and changes only the serious upper bound. Example:
        // 25.00–49.99 becomes 25.00–42.99. The critical band and the serious lower bound stay as
        // they were. A null corrected MMA skips this step.
        if (gru.equals("21") || gru.equals("22") || gru.equals("23") || gru.equals("25") || gru.equals("26")) {
            if (frenos.getMMA().getValorCorregido() != null && frenos.getMMA().getValorCorregido().doubleValue() > 3500d) {
                if (vehi.getFirstMat().before(new Date("1989/01/01"))) {
                    grave.setValorFinal(new BigDecimal("42.99"));
                }
            }
        }
        // Groups 42 and 43 are tested separately from the groups above, so at most one of the two
        // overrides applies.
        if (gru.equals("42") || gru.equals("43")) {
            if (vehi.getFirstMat().before(new Date("1989/01/01"))) {
                grave.setValorFinal(new BigDecimal("39.99"));
            }
        }
        // Same defect selection as in efiSerVersion72016: critical first, then serious.
        if (critico.isEnRango(medida.getValorCorregido())) {
            DefectoMedida def = new DefectoMedida();
            if (medida.getId().getPalabra().equals("43000")) {
                def.setGeneraDefecto(manual + "060125");
            }
            if (medida.getId().getPalabra().equals("43002")) {
                def.setGeneraDefecto(manual + "060206");
            }
            def.setCategoria("C");
            anadeDefecto(def);
        } else if (grave.isEnRango(medida.getValorCorregido())) {
            DefectoMedida def = new DefectoMedida();
            if (medida.getId().getPalabra().equals("43000")) {
                def.setGeneraDefecto(manual + "060116");
                if (manual.equals("03") || manual.equals("04")) {
                    if (getProg().getMedicionesPro().getFrenos().getFrenosPrincipal().isLento()) {
                        def.setGeneraDefecto(manual + "060117");
                    } else {
                        def.setGeneraDefecto(manual + "060118");
                    }
                }
            }
            if (medida.getId().getPalabra().equals("43002")) {
                def.setGeneraDefecto(manual + "060207");
            }
            def.setCategoria("G");
            anadeDefecto(def);
        }
    }

    private boolean esVasco() {
        return false;
    }

    /**
     * Adds at most one imbalance defect. Critical is tested first, then serious (30.01–999999),
     * then light (20.01–30.00). Example with a limit whose serious band ends at 60: 65 gives C, 35
     * gives G, 25 gives L and 20 gives nothing.
     */
    private void desequilibrio(Medida medida, String palabra) {
        try {
            // Returns with no defect when miraDesequilibrio rejects the measure.
            if (!miraDesequilibrio(medida)) {
                return;
            }
            Rango grave = new Rango();
            Rango leve = new Rango();
            Rango critico = null;
            leve.setValorInicial(new BigDecimal("20.01"));
            leve.setValorFinal(new BigDecimal("30.00"));
            grave.setValorInicial(new BigDecimal("30.01"));
            grave.setValorFinal(new BigDecimal("999999"));
            // Without a Limite for this word there is no critical band, so large imbalances stop
            // at "G".
            Limite limite = getProg().getMedicionesPro().getLimite(palabra);
            if (limite != null) {
                critico = new Rango();
                // The critical band begins at the limit's serious upper bound. A Limite without a
                // serious band throws, and the catch below then adds no defect at all.
                critico.setValorInicial(limite.getGrave().getValorFinal());
                critico.setValorFinal(new BigDecimal("999999"));
            }
            if (critico != null && critico.isEnRango(medida.getValorCorregido())) {
                DefectoMedida def = new DefectoMedida();
                // Critical and serious share this code; only the category tells them apart.
                def.setGeneraDefecto(manual + "060102");
                def.setCategoria("C");
                anadeDefecto(def);
            } else if (grave.isEnRango(medida.getValorCorregido())) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto(manual + "060102");
                def.setCategoria("G");
                anadeDefecto(def);
            } else if (leve.isEnRango(medida.getValorCorregido())) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto(manual + "060103");
                def.setCategoria("L");
                anadeDefecto(def);
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
