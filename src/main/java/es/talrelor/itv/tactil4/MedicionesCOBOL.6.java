package es.talrelor.itv.tactil4;

import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.FrenosPrincipal;
import es.talrelor.itv.medidas.MedicionesAbs;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.Medida;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Evaluates individual inspection measurements and records defects through anadeDefecto. Every
 * defect code starts with the two-character manual value, so the same check can produce different
 * codes depending on the manual in use.
 */
public class MedicionesCOBOL extends MedicionesAbs implements MedicionesPro {

    private ResultadoPro prog;
    String manual = "01";
    /**
     * Cut-off for the OBD rules. An inspection presented before this date gets the 0631 and 0603
     * defects whatever its Euro class. On or after it, they apply only when the CertiEuro id
     * contains "VI". The deprecated Date(String) constructor reads it as midnight in the local
     * time zone.
     */
    public static Date FECHAODBC =new Date("2019/10/01");
    private Properties propis;
    /**
     * True only under manual "01", and only when the front-brake reading of the wheel that matches
     * the measurement's palabra is at least minimo. 80001 and 80002 are axle 1 right and left,
     * through 80007 and 80008 for axle 4. Any exception yields false.
     */
    private boolean miraOvalidad(Medida m) {
        try {
            if(!manual.equals("01"))
                return false;
            FrenosPrincipal frenosPrincipal = prog.getMedicionesPro().getFrenos().getFrenosPrincipal();
            double minimo=0.6;
            // The limit is raised only above 3500. A vehicle with exactly 3500 keeps 0.6.
            if (frenosPrincipal.getMMA().getValorCorregido()!=null && frenosPrincipal.getMMA().getValorCorregido().doubleValue()>3500) {
                minimo = 2.4;
            }
            String palabra=m.getId().getPalabra();
            if (frenosPrincipal.getEje1ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje1ServicioDerecha().getValorCorregido().doubleValue()>=minimo && palabra.equals("80001")) {
                return true;
            }                    
            if (frenosPrincipal.getEje1ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje1ServicioIzquierda().getValorCorregido().doubleValue()>=minimo && palabra.equals("80002")) {
                return true;
            }           
            if (frenosPrincipal.getEje2ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje2ServicioDerecha().getValorCorregido().doubleValue()>=minimo && palabra.equals("80003")) {
                return true;
            }
            if (frenosPrincipal.getEje2ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje2ServicioIzquierda().getValorCorregido().doubleValue()>=minimo && palabra.equals("80004")) { 
                return true;
            }
            if (frenosPrincipal.getEje3ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje3ServicioDerecha().getValorCorregido().doubleValue()>=minimo && palabra.equals("80005")) { 
                return true;
            }
            if (frenosPrincipal.getEje3ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje3ServicioIzquierda().getValorCorregido().doubleValue()>=minimo && palabra.equals("80006")) { 
                return true;
            }
            if (frenosPrincipal.getEje4ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje4ServicioDerecha().getValorCorregido().doubleValue()>=minimo && palabra.equals("80007")) { 
                return true;
            }
            if (frenosPrincipal.getEje4ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje4ServicioIzquierda().getValorCorregido().doubleValue()>=minimo && palabra.equals("80008")) { 
                return true;
            }
            return false;
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    /**
     * Presentations before 2011 always pass. Under manual 03 or 04 it never passes, and under any
     * other non-01 manual it always does. Under 01, 40010, 42010, 44010 and 45010 pass for axles 1
     * to 4 when either side reaches limite.
     */
    private boolean miraDesequilibrio(Medida m) {
        try {
            String palabra=m.getId().getPalabra();
            java.util.Date fechaCorta = new Date("2011/01/01");
            try {
                // If the date cannot be read, the error is logged and the manual checks still run.
                if (getProg().getInspeccion().getFechaPresen().before(fechaCorta)) {
                    return true;
                }
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
            if(manual.equals("03") || manual.equals("04"))
                return false;
            if(!manual.equals("01"))
                return true;
            FrenosPrincipal frenosPrincipal = getProg().getMedicionesPro().getFrenos().getFrenosPrincipal();
            double limite=.6;
            if (frenosPrincipal.getMMA().getValorCorregido()!=null && frenosPrincipal.getMMA().getValorCorregido().doubleValue()>3500.0)
                limite = 2.4;
            if (palabra.equals("40010") && ((frenosPrincipal.getEje1ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje1ServicioIzquierda().getValorCorregido().doubleValue()>=limite)
                    || (frenosPrincipal.getEje1ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje1ServicioDerecha().getValorCorregido().doubleValue()>=limite))) {
                return true;
            } else
                if (palabra.equals("42010") && ((frenosPrincipal.getEje2ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje2ServicioIzquierda().getValorCorregido().doubleValue()>=limite)
                        || (frenosPrincipal.getEje2ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje2ServicioDerecha().getValorCorregido().doubleValue()>=limite))) {
                    return true;
                } else
                    if (palabra.equals("44010") && ((frenosPrincipal.getEje3ServicioIzquierda().getValorCorregido()!=null  && frenosPrincipal.getEje3ServicioIzquierda().getValorCorregido().doubleValue()>=limite)
                            || (frenosPrincipal.getEje3ServicioDerecha().getValorCorregido()!=null && frenosPrincipal.getEje3ServicioDerecha().getValorCorregido().doubleValue()>=limite))) {
                        return true;
                    } else
                        if (palabra.equals("45010") && ((frenosPrincipal.getEje4ServicioIzquierda().getValorCorregido()!=null && frenosPrincipal.getEje4ServicioIzquierda().getValorCorregido().doubleValue()>=limite)
                                || (frenosPrincipal.getEje4ServicioDerecha().getValorCorregido()!=null  && frenosPrincipal.getEje4ServicioDerecha().getValorCorregido().doubleValue()>=limite))) {
                            return true;
                        }
            return false;
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    /**
     * When the brake check fails, the value is cleared and no defect is recorded. Thresholds are
     * 30/55, or 10/20 before 2009. For example, 40 gives L 060107, 60 gives G 060106, and exactly
     * 30 gives nothing. A null corrected value throws NullPointerException out of this method.
     */
    private void ovalidad(Medida m) {
        if(!miraOvalidad(m)) {
            m.setValor(null);
            return;
        }
        java.util.Date fechaCorta = new Date("2009/01/01");
        double lineal = 30, grave = 55;
        try {
            // If the date lookup fails, the later 30/55 limits stay in force.
            if(getProg().getInspeccion().getFechaPresen().before(fechaCorta)){
                lineal = 10;
                grave = 20;
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (m.getValorCorregido().doubleValue() > lineal && m.getValorCorregido().doubleValue() <= grave) {
            DefectoMedida def = new DefectoMedida();
            def.setGeneraDefecto(manual + "060107");
            def.setCategoria("L");
            anadeDefecto(def);
        } else {
            if (m.getValorCorregido().doubleValue() > grave) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto(manual + "060106");
                def.setCategoria("G");
                anadeDefecto(def);
            }
        }
    }
    /**
     * A missing or non-positive noise limit disables the check. Only manual "02" records 050102.
     */
    private void ruidos(Medida m) {
        double limiteRuido = 0.0;
        if (getProg().getMedicionesPro().getLimiteRuido() != null) {
            limiteRuido = getProg().getMedicionesPro().getLimiteRuido().doubleValue();
        }
        if(limiteRuido<=0)
            return;
        double valor=0;
        try {
            BigDecimal cb = prog.getCorreccionBox();
            // The box correction is subtracted unless nocorregirbox is true. For example, 92 minus
            // 2 gives 90, which exceeds a limit of 89.
            if (cb != null && !Boolean.parseBoolean(propis.getProperty("nocorregirbox", "false"))) {
                valor = m.getValorCorregido().subtract(prog.getCorreccionBox()).doubleValue();
            } else {
                valor = m.getValorCorregido().doubleValue();
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        if(manual.equals("02") && valor>limiteRuido) {
            DefectoMedida def=new DefectoMedida();
            def.setGeneraDefecto(manual+"050102");
            def.setCategoria("G");
            anadeDefecto(def);
        }
    }
    /**
     * A missing limit or any other exception silently skips the check.
     */
    private void evaluaHdi(Medida m) {
        try {
        if (prog.getMedicionesPro().getHumos().getHumosDiesel().getDieselLimite() == null)
                return;
        double limite = prog.getMedicionesPro().getHumos().getHumosDiesel().getDieselLimite().getValor().doubleValue();
        if (m.getValorCorregido().doubleValue() > limite) {
            DefectoMedida def = new DefectoMedida();
            def.setGeneraDefecto(manual+"050302");
            def.setCategoria("G");
            anadeDefecto(def);
        }
        } catch (Exception e) {

        }
    }
    /**
     * combu is "03" for fuel code D or T and "02" otherwise. It forms the middle of every OBD
     * code, e.g. manual 01 with diesel gives "0105030602". Nothing is evaluated when the MIL
     * on/off reading is missing.
     */
    private void nomedidasEobd() throws Exception {
        String combu="02";
        if(prog.getInspeccion().getCombustible().getGod().equals("D") || prog.getInspeccion().getCombustible().getGod().equals("T"))
            combu="03";
        if (prog.getMedicionesPro().getEodb().getMilOnOff().getValor() == null) {
            return;
        }
        if(prog.getMedicionesPro().getEodb().getMilOnOff().getValor().doubleValue() > 0) {
            String sdef=manual+"05"+combu+"01";
            DefectoMedida def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("G");
            // The VI test here uppercases the id first. The 0631 checks below match "VI"
            // case-sensitively.
            if (prog.getVehiculo().getCertiEuro()==null || !prog.getVehiculo().getCertiEuro().getId().toUpperCase().contains("VI"))
                anadeDefecto(def);

            sdef=manual+"05"+combu+"0602";
            def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("G");
            anadeDefecto(def);
        }
        if (prog.getMedicionesPro().getEodb().getNumneroDtc().getValor() != null && prog.getMedicionesPro().getEodb().getNumneroDtc().getValor().doubleValue() > 0) {
            String sdef=manual+"05"+combu+"01";
            DefectoMedida def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("G");
            if (prog.getVehiculo().getCertiEuro()==null || !prog.getVehiculo().getCertiEuro().getId().toUpperCase().contains("VI"))
                anadeDefecto(def);
            sdef=manual+"05"+combu+"0604";
            def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("G");
            anadeDefecto(def);
        }
        // This check and the next one each add their own 0631 defect, so one inspection can
        // receive it twice.
        if(prog.getMedicionesPro().getEodb().getNumneroDtc().getValor() == null ) {
                    String sdef=manual+"05"+combu+"0631";
                    DefectoMedida def=new DefectoMedida();
                    def.setGeneraDefecto(sdef);
                    def.setCategoria("L");
                    if (prog.getInspeccion().getFechaPresen().before(FECHAODBC))
                        anadeDefecto(def);
                    else 
                        if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                            anadeDefecto(def);
                        }
            }
        if(prog.getMedicionesPro().getEodb().getHorasBorradoDtc().getValor() == null && prog.getMedicionesPro().getEodb().getKmBorradoDtc().getValor()==null) {
            String sdef=manual+"05"+combu+"0631";
            DefectoMedida def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("L");
            if (prog.getInspeccion().getFechaPresen().before(FECHAODBC))
                anadeDefecto(def);
            else
                if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                    anadeDefecto(def);
                }
        }
        if(prog.getMedicionesPro().getEodb().getHorasMil().getValor() == null && prog.getMedicionesPro().getEodb().getKmMil().getValor()==null) {
            String sdef=manual+"05"+combu+"0651";
            DefectoMedida def=new DefectoMedida();
            def.setGeneraDefecto(sdef);
            def.setCategoria("L");
            anadeDefecto(def);
        }
        // When eobddistanciaotiempo is true, the clearance and MIL distance/time rules are judged
        // here from the stored readings. When it is false, evaluaEobd judges them one measurement
        // at a time. Changing the property moves the checks between the two methods; they never
        // run in both.
        if (Boolean.parseBoolean(propis.getProperty("eobddistanciaotiempo", "false"))) {
            Medida horasBorrado=prog.getMedicionesPro().getEodb().getHorasBorradoDtc(),kmBorrado=prog.getMedicionesPro().getEodb().getKmBorradoDtc();
            // At least one reading must be present, and every present one must be under its limit.
            // For example, 30 hours with no km gives 0603, but 30 hours with 5 km does not.
            if((horasBorrado.getValor()!=null || kmBorrado.getValor()!=null) 
                        && (horasBorrado.getValor()==null || horasBorrado.getValor().doubleValue()<60) 
                        && (kmBorrado.getValor()== null || kmBorrado.getValor().doubleValue()<1)) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0603";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                // From the second phase onward, a flagged Cer0603 lowers this defect from G to L.
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0603())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getInspeccion().getFechaPresen().before(FECHAODBC)) {
                    
                    } else
                        if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        }
                    
                }
                if(prog.getInspeccion().getFechaPresen().before(FECHAODBC))
                    anadeDefecto(def);
                else
                    if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        anadeDefecto(def);
                    }
            }
            Medida horasMil=prog.getMedicionesPro().getEodb().getHorasMil();
            Medida kmMil=prog.getMedicionesPro().getEodb().getKmMil();
            // The MIL readings must be strictly over their limits. Exactly 60 hours or 1 km gives
            // no defect. The rule is also skipped when the MIL is reported as exactly 1.
            if((horasMil.getValor()!=null || kmMil.getValor()!=null) && (horasMil.getValor()==null || horasMil.getValor().doubleValue()>60) 
                    && (kmMil.getValor()==null || kmMil.getValor().doubleValue()>1) && (prog.getMedicionesPro().getEodb().getMilOnOff().getValor()==null
                    || prog.getMedicionesPro().getEodb().getMilOnOff().getValor().doubleValue()!=1)) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0605";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0605())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getVehiculo().getCertiEuro()==null || !prog.getVehiculo().getCertiEuro().getId().toUpperCase().contains("VI"))
                        anadeDefecto(defina);
                }
                anadeDefecto(def);
            }
        }
    }
    /**
     * Per-measurement OBD rules, applied only when eobddistanciaotiempo is false. Raw values are
     * used, not corrected ones. 90631 below 1 and 90632 below 60 give 0603. 90651 above 1 and
     * 90652 above 60 give 0605.
     */
    private void evaluaEobd(Medida m) throws Exception {
        String combu="02";
        if(prog.getInspeccion().getCombustible().getGod().equals("D") || prog.getInspeccion().getCombustible().getGod().equals("T"))
            combu="03";
        if (prog.getMedicionesPro().getEodb().getMilOnOff().getValor() == null) {
            return;
        }
        if (!Boolean.parseBoolean(propis.getProperty("eobddistanciaotiempo", "false"))) {
            if (m.getId().getPalabra().equals("90631") && m.getValor()!=null && m.getValor().doubleValue()<1) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0603";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0603())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getInspeccion().getFechaPresen().before(FECHAODBC)) {

                    } else
                        if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        }
                }
                if(prog.getInspeccion().getFechaPresen().before(FECHAODBC))
                    anadeDefecto(def);
                else
                    if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        anadeDefecto(def);
                    }
            }
            if (m.getId().getPalabra().equals("90632") && m.getValor()!=null && m.getValor().doubleValue()<60) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0603";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0603())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getInspeccion().getFechaPresen().before(FECHAODBC)) {

                    } else
                        if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        }
                }
                if(prog.getInspeccion().getFechaPresen().before(FECHAODBC))
                    anadeDefecto(def);
                else
                    if (prog.getVehiculo().getCertiEuro()!=null && prog.getVehiculo().getCertiEuro().getId().contains("VI")) {
                        anadeDefecto(def);
                    }
            }
            if (m.getId().getPalabra().equals("90651") && m.getValor()!=null && m.getValor().doubleValue()>1) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0605";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0605())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getVehiculo().getCertiEuro()==null || !prog.getVehiculo().getCertiEuro().getId().toUpperCase().contains("VI"))
                        anadeDefecto(defina);
                }
                anadeDefecto(def);
            }
            if (m.getId().getPalabra().equals("90652") && m.getValor()!=null && m.getValor().doubleValue()>60) {
                DefectoMedida def=new DefectoMedida();
                String sdef=manual+"05"+combu+"0605";
                def.setGeneraDefecto(sdef);
                def.setCategoria("G");
                if(prog.getInspeccion().getFase()>1 && prog.getInspeccion().getCer0605())
                    def.setCategoria("L");
                else {
                    String ina=manual+"05"+combu+"01";
                    DefectoMedida defina=new DefectoMedida();
                    defina.setGeneraDefecto(ina);
                    defina.setCategoria("G");
                    if(prog.getVehiculo().getCertiEuro()==null || !prog.getVehiculo().getCertiEuro().getId().toUpperCase().contains("VI"))
                        anadeDefecto(defina);
                }
                anadeDefecto(def);
            }
        }
    }
    /**
     * Bounds are inclusive: a value equal to the minimum or maximum is accepted. Missing limits
     * skip the check silently.
     */
    private void evaluaLambda(Medida m) {
        try {
        double minLambda = getProg().getMedicionesPro().getHumos().getHumosGasolina().getLimiteMinimo().getValor().doubleValue();
        double maxLambda = getProg().getMedicionesPro().getHumos().getHumosGasolina().getLimiteMaximo().getValor().doubleValue();
        if (m.getValorCorregido().doubleValue() < minLambda || m.getValorCorregido().doubleValue() > maxLambda) {
            DefectoMedida def = new DefectoMedida();
            def.setGeneraDefecto(manual+"050203");
            def.setCategoria("G");
            anadeDefecto(def);
        }
        } catch (Exception e) {

        }
    }
    private void evaluaTaxi(Medida m) {
        try {
            double valorLim=0;
            try {
                // Without a limit, valorLim becomes 0, so any positive speed reading is a defect.
                valorLim = getProg().getMedicionesPro().getVelocimetro().getLim().getValorCorregido().doubleValue();
            } catch (Exception e) {
                valorLim = 0;
            }
            if((getProg().getMedicionesPro().getVelocimetro().getVal().getValorCorregido() != null && getProg().getMedicionesPro().getVelocimetro().getVal().getValorCorregido().doubleValue() > valorLim)) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto(manual+"100507");
                // Manual "02" replaces code 100507 with 100509.
                if(manual.equals("02"))
                    def.setGeneraDefecto(manual+"100509");
                def.setCategoria("G");
                anadeDefecto(def);
            }
            if (getProg().getMedicionesPro().getVelocimetro().getW().getValor() != null && getProg().getMedicionesPro().getVelocimetro().getK().getValor() != null) {
                Double k = getProg().getMedicionesPro().getVelocimetro().getK().getDouble();
                Double w = getProg().getMedicionesPro().getVelocimetro().getW().getDouble();
                // Absolute difference between k and w. For example, k 1000 and w 940 differ by 60,
                // which is over 50 and gives 100506.
                Double resta = k - w;
                if (resta < 0) {
                    resta = resta * -1;
                }
                if (resta > 50) {
                    DefectoMedida def = new DefectoMedida();
                    def.setGeneraDefecto(manual+"100506");
                    def.setCategoria("G");
                    anadeDefecto(def);
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
