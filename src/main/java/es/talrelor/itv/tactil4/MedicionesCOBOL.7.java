package es.talrelor.itv.tactil4;

import es.talrelor.cobol.it.Bitdm;
import es.talrelor.cobol.it.Bitmmid;
import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.FrenosPrincipal;
import es.talrelor.itv.medidas.Limite;
import es.talrelor.itv.medidas.MedicionesAbs;
import es.talrelor.itv.medidas.MedicionesPro;
import es.talrelor.itv.medidas.Medida;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Proporciona la carga y almacenamiento de mediciones 
 */
public class MedicionesCOBOL extends MedicionesAbs implements MedicionesPro{
    
    private ResultadoPro prog;

    /**
     * The key is manual plus "060307" and two trailing spaces, which must match exactly. The value
     * is "01" when every left wheel reads 0 and "02" for the right. If both sides qualify, "02"
     * wins because it is stored last.
     */
    Map<String,String> posicion=new HashMap<String, String>();

    /**
     * This is the prefix of every defect code built here. For example, "01" + "050202" gives
     * "01050202". The checks for "02" below only apply when this value is changed.
     */
    String manual="01";

    /**
     * This collects the codes produced by the generic limit path in creaDefectos, including the
     * renamed non-diesel variant.
     */
    List<String> aBorrar=new ArrayList<String>();

    private void evaluaCo(Medida medida,int cual){
        try {
            if(cual == 1) {
                // Without a limit value there is nothing to compare against, so no defect is
                // added.
                if(getProg().getMedicionesPro().getHumos().getHumosGasolina().getRalentiLimiteCO()==null
                        || getProg().getMedicionesPro().getHumos().getHumosGasolina().getRalentiLimiteCO().getValor()==null)
                    return;
            }else{
                if(getProg().getMedicionesPro().getHumos().getHumosGasolina().getAceleradoLimiteCO()==null
                        || getProg().getMedicionesPro().getHumos().getHumosGasolina().getAceleradoLimiteCO().getValor()==null)
                    return;
            }
            double limite=0;
            if(cual == 1){
                limite=getProg().getMedicionesPro().getHumos().getHumosGasolina().getRalentiLimiteCO().getValor().doubleValue();
                // With serie "02", the idle check is skipped whenever an accelerated CO value
                // exists, so only one CO reading can raise the defect.
                if(getProg().getInspeccion().getSerieDefectos().equals("02") &&
                        getProg().getMedicionesPro().getHumos().getHumosGasolina().getAceleradoCO().getValor()!=null){
                    return;
                }
            }else{
                limite=getProg().getMedicionesPro().getHumos().getHumosGasolina().getAceleradoLimiteCO().getValor().doubleValue();
            }
            // The comparison is strict, so a value equal to the limit passes. With limit 0.5, a
            // reading of 0.6 adds "01050202" as serious.
            if(medida.getValorCorregido().doubleValue()>limite){
                DefectoMedida def=new DefectoMedida();
                def.setGeneraDefecto(manual+"050202");
                def.setCategoria("G");
                anadeDefecto(def);
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Comprueba si corresponde a leve
     * @param medida
     * @return true=leve / false = no leve
     */
    private boolean leveHdi(Medida medida){
        try{
            double minimo=getProg().getMedicionesPro().getLimite(medida.getId().getPalabra()).getLeve().getValorInicial().doubleValue();
            double maximo=getProg().getMedicionesPro().getLimite(medida.getId().getPalabra()).getLeve().getValorFinal().doubleValue();
            double valor=medida.getValorCorregido().doubleValue();
            if(minimo==0 && maximo==0){ //Indica que no hay valor para leve
                return false;
            }
            // Both bounds are inclusive. With a range of 1.5 to 2.5, a reading of 2.5 counts as
            // minor. A missing limit or value throws and gives false.
            if(!(minimo>valor) && !(valor>maximo)) return true;
            if(minimo<valor || valor<maximo) return false;
            return true;
        }catch(Exception e){
            return false;
        }
    }
    
    private void inoperanteServicio(){
        try{
            int hayIzq=0;
            int hayDer=0;
            FrenosPrincipal freno=prog.getMedicionesPro().getFrenos().getFrenosPrincipal();
            // Only a corrected value of exactly 0 counts. A wheel with no value (null) is not
            // counted.
            if(freno.getEje1ServicioDerecha().getValorCorregido()!=null && freno.getEje1ServicioDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje1ServicioIzquierda().getValorCorregido()!=null && freno.getEje1ServicioIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje2ServicioDerecha().getValorCorregido()!=null && freno.getEje2ServicioDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje2ServicioIzquierda().getValorCorregido()!=null && freno.getEje2ServicioIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje3ServicioDerecha().getValorCorregido()!=null && freno.getEje3ServicioDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje3ServicioIzquierda().getValorCorregido()!=null && freno.getEje3ServicioIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje4ServicioDerecha().getValorCorregido()!=null && freno.getEje4ServicioDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje4ServicioIzquierda().getValorCorregido()!=null && freno.getEje4ServicioIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if((hayIzq>0 || hayDer>0)){
                DefectoMedida def=new DefectoMedida();
                def.setGeneraDefecto(manual+"060101");
                def.setCategoria("G");
                anadeDefecto(def);
            }
            // Besides the serious defect, two or more zero wheels with manual "02" add the same
            // code again as critical.
            if(manual.equals("02") && ((hayIzq+hayDer)>1)){
                DefectoMedida def=new DefectoMedida();
                def.setGeneraDefecto(manual+"060101");
                def.setCategoria("C");
                anadeDefecto(def);
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void inoperanteEst(){
        try{
            int hayIzq=0;
            int hayDer=0;
            FrenosPrincipal freno=prog.getMedicionesPro().getFrenos().getFrenosPrincipal();
            if(freno.getEje1EstacionDerecha().getValorCorregido()!=null && freno.getEje1EstacionDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje1EstacionIzquierda().getValorCorregido()!=null && freno.getEje1EstacionIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje2EstacionDerecha().getValorCorregido()!=null && freno.getEje2EstacionDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje2EstacionIzquierda().getValorCorregido()!=null && freno.getEje2EstacionIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje3EstacionDerecha().getValorCorregido()!=null && freno.getEje3EstacionDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje3EstacionIzquierda().getValorCorregido()!=null && freno.getEje3EstacionIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje4EstacionDerecha().getValorCorregido()!=null && freno.getEje4EstacionDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje4EstacionIzquierda().getValorCorregido()!=null && freno.getEje4EstacionIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            // The defect needs every wheel on one side to read 0, compared against the vehicle's
            // axle count. An axle count of 0 never triggers it.
            if(!manual.equals("02") && 
                    (prog.getVehiculo().getEjes().intValue()!=0 && 
                        (hayIzq==prog.getVehiculo().getEjes().intValue() || hayDer==prog.getVehiculo().getEjes().intValue()))
                ){
                DefectoMedida def=new DefectoMedida();
                def.setGeneraDefecto(manual+"060307");
                def.setCategoria("G");
                anadeDefecto(def);
                if(hayIzq==prog.getVehiculo().getEjes().intValue()) posicion.put(manual+"060307  ", "01");
                if(hayDer==prog.getVehiculo().getEjes().intValue()) posicion.put(manual+"060307  ", "02");
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void inoperanteSocorro(){
        try{
            int hayIzq=0;
            int hayDer=0;
            FrenosPrincipal freno=prog.getMedicionesPro().getFrenos().getFrenosPrincipal();
            if(freno.getEje1SocorroDerecha().getValorCorregido()!=null && freno.getEje1SocorroDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje1SocorroIzquierda().getValorCorregido()!=null && freno.getEje1SocorroIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje2SocorroDerecha().getValorCorregido()!=null && freno.getEje2SocorroDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje2SocorroIzquierda().getValorCorregido()!=null && freno.getEje2SocorroIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje3SocorroDerecha().getValorCorregido()!=null && freno.getEje3SocorroDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje3SocorroIzquierda().getValorCorregido()!=null && freno.getEje3SocorroIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            if(freno.getEje4SocorroDerecha().getValorCorregido()!=null && freno.getEje4SocorroDerecha().getValorCorregido().doubleValue()==0)hayDer++;
            if(freno.getEje4SocorroIzquierda().getValorCorregido()!=null && freno.getEje4SocorroIzquierda().getValorCorregido().doubleValue()==0)hayIzq++;
            // Any single wheel at 0 is enough for the serious defect.
            if((hayIzq>0 || hayDer>0)){
                DefectoMedida def=new DefectoMedida();
                def.setGeneraDefecto(manual+"060201");
                def.setCategoria("G");
                anadeDefecto(def);
            }
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Indica si no procesamos la medida porque no corresponde
     * @param palabra
     * @return 
     */
    private boolean desestimar(String palabra){
        String cat1="";
        try {
            // If the vehicle type is missing or empty, cat1 stays "", and all three taxi words are
            // then skipped.
            cat1 = getProg().getInspeccion().getTipoVehi().substring(0, 1);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
        if(palabra.equals("47003") && !cat1.equals("M")) return true;
        if(palabra.equals("47004") && !cat1.equals("N")) return true;
        if(palabra.equals("47005") && !cat1.equals("L")) return true;

        return false;
    }

    /**
     * si se ha metido en esta palabra, es que se debe tomar menu
     * @param palabra
     */
    private void crearSiEsoMirado(String palabra) throws Exception {
        Bitdm fitdm=getProg().getPojo().getFITDM().getBitdm();
        Bitmmid fitmmid=getProg().getPojo().getFITMMID().getBitmmid();
        boolean hay=true;
        String cap="",apar="";
        // Each word maps to a chapter and section of the manual. Words not listed set hay to false
        // and write nothing.
        if(palabra.equals("70026") || palabra.equals("70027") || palabra.equals("70028")){
            cap="05";apar="03";
        }else if ((palabra.equals("90620")||palabra.equals("90651")||palabra.equals("90652"))){
            String tipo="02";
            // Fuel "D" or "T" selects section "03". Any other fuel selects "02".
            if(prog.getInspeccion().getCombustible().getGod().equals("D") || prog.getInspeccion().getCombustible().getGod().equals("T"))
                tipo="03";
            cap="05";apar=tipo;
        }else if (palabra.equals("60007")||palabra.equals("60020")||palabra.equals("60037")||palabra.equals("60024")||palabra.equals("60025")||
            palabra.equals("60077")||palabra.equals("60087")){
            cap="05";apar="02";
        }else if (palabra.equals("43000")||palabra.equals("47000")||palabra.equals("47001")){
            cap="06";apar="01";
        }else if (palabra.equals("43001")){
            cap="06";apar="03";
        }else if (palabra.equals("43002")){
            cap="06";apar="02";
        }else if (palabra.equals("50000")){
            cap="05";apar="01";
        }else if (palabra.equals("47003") && getProg().getInspeccion().getTipoVehi().startsWith("M")){
            cap="10";apar="05";
        }else if (palabra.equals("47004") && getProg().getInspeccion().getTipoVehi().startsWith("N")){
            cap="10";apar="05";
        }else if (palabra.equals("47005") && getProg().getInspeccion().getTipoVehi().startsWith("L")){
            cap="10";apar="05";
        }else if (palabra.equals("30000")||palabra.equals("30001")||palabra.equals("30002")||palabra.equals("30003")){
            cap="07";apar="01";
        }else if (palabra.equals("OBFCM")) {
            cap="05";apar="04";
        }else{
            hay=false;
        }
        // ahora intentamos escribir
        if(hay){
            int i=0;
            String insp="";
            String menu="";
            // One record is written per entry in the multiple-inspector list, stopping at the
            // first null or blank inspector. The menu must be numeric, since grabaEnDm parses it
            // as a BigDecimal.
            while( (insp=getProg().getActualMpleInspector(i))!=null && !(insp=getProg().getActualMpleInspector(i)).trim().equals("")){
                menu=getProg().getActualMpleMenu(i++).trim();
                grabaEnDm(fitdm,fitmmid,insp, menu, cap, apar);
            }
            // With no inspector in the list, the current inspector and menu are used instead.
            if( i==0 ){
                insp=getProg().getActualCodInspector();
                menu=getProg().getMenu().toString();
                grabaEnDm(fitdm,fitmmid,insp, menu, cap, apar);
            }
        }
    }

    private void grabaEnDm(Bitdm fitdm,Bitmmid fitmmid,String insp,String menu, String cap,String apar) throws Exception{
        // Both buffers are reset before the key fields are set, so values left from an earlier
        // record do not carry over.
        fitmmid.initAll();
        fitmmid.setRitmmid_mu(new BigDecimal(menu));
        fitmmid.setRitmmid_1_1(manual);
        fitmmid.setRitmmid_1_2(cap);
        fitmmid.setRitmmid_1_3(apar);
        fitdm.initAll();
        fitdm.setRitdm_1_0(getProg().getActualCodInspeccionBig());
        fitdm.setRitdm_1_1(manual);
        fitdm.setRitdm_1_2(cap);
        fitdm.setRitdm_1_3(apar);
        // FITDM is touched only when the READ on FITMMID returns false. Otherwise this method
        // writes nothing, even though both buffers have already been reset and keyed.
        if(!getProg().getPojo().getFITMMID().READ()){
            // el menu es xxx-02-yy habra que añadir el inspector en FITDM
            if(!getProg().getPojo().getFITDM().READ()){
                // The record has four inspector slots. If this inspector is already in one,
                // nothing is written. Otherwise the first blank slot is filled and the record
                // rewritten. When all four are taken, the call has no effect. This path does not
                // set the time field.
                for(int j=0;j<4;j++) //buscamos la 1º posición libre de inspector
                    if(fitdm.getRitdm_4(j).trim().equals(insp)) break; //ya hay , no grabamos de nuevo
                    else if(fitdm.getRitdm_4(j).trim().equals("")){
                        fitdm.setRitdm_2_f(getProg().getInspeccion().getFechaPresen());
                        fitdm.setRitdm_4(insp,j);
                        fitdm.setRitdm_mu(new BigDecimal(menu),j);
                        fitdm.setRitdm_5(new BigDecimal(getProg().getActualLinea().intValue()),j);
                        getProg().getPojo().getFITDM().REWRITE();
                        break; //primera posición libre, la rellenamos y salimos
                    }
            }else{
                // The buffer is reset and keyed again so the new record carries only these fields.
                // The inspector goes in slot 0. The time is stored as HHmmss, so 14:05:09 becomes
                // 140509.
                fitdm.initAll();
                fitdm.setRitdm_1_0(getProg().getActualCodInspeccionBig());
                fitdm.setRitdm_1_1(manual);
                fitdm.setRitdm_1_2(cap);
                fitdm.setRitdm_1_3(apar);
                fitdm.setRitdm_2_f(getProg().getInspeccion().getFechaPresen());
                fitdm.setRitdm_4(insp,0);
                fitdm.setRitdm_mu(new BigDecimal(menu),0);
                fitdm.setRitdm_5(new BigDecimal(getProg().getActualLinea().intValue()),0);
                SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
                fitdm.setRitdm_3_h(new BigDecimal(sdf.format(new Date())));
                getProg().getPojo().getFITDM().WRITE();
            }
        }
    }

    /**
     * Se rellena directamente la tabla de defectos en memoria
     * @param cada
     */
    private void creaDefectos(Medida cada) throws Exception {
        String palabra = cada.getId().getPalabra();
        // Marking runs before desestimar, and its failures are only logged, so defect evaluation
        // still proceeds.
        if(getProg().getParametrosEstacion().getMarcarElementos()){
            try {
                crearSiEsoMirado(palabra.trim());
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Hemos querido saltarnos alguna medida por algún motivo
        if(desestimar(palabra)) return;
        // EFICACIA
        if(palabra.equals("43000")) {
            try {
                efiSerVersion7(cada);
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if(palabra.equals("47000") || palabra.equals("47001")) {
            efiDecele(cada);
        }else if(palabra.equals("43001")) {
            efiEst(cada);
        }else if (palabra.equals("43002")) {
            try {
                efiSerVersion7(cada);
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if(palabra.equals("40010") || palabra.equals("42010") || palabra.equals("44010") || palabra.equals("45010")) {
            desequilibrio(cada,palabra);
        }else if(
                (palabra.equals("80001") || palabra.equals("80001"))||
                (palabra.equals("80002") || palabra.equals("80003"))||
                (palabra.equals("80004") || palabra.equals("80005"))||
                (palabra.equals("80006") || palabra.equals("80007"))||
                (palabra.equals("80008"))
                ){
            ovalidad(cada);
        }else if(palabra.equals("50000")) {
            ruidos(cada);
        }else if(palabra.equals("70026") || palabra.equals("70027") || palabra.equals("70028")){
            evaluaHdi(cada);
        }else if(palabra.equals("60017")|| palabra.equals("60047")){
            // 0 selects the accelerated CO limit.
            evaluaCo(cada,0);
        }else if((palabra.equals("60057")|| palabra.equals("60077")|| palabra.equals("60087"))||
                (palabra.equals("60067")|| palabra.equals("60024")|| palabra.equals("60025"))||
                (palabra.equals("60007")|| palabra.equals("60037"))){
            // 1 selects the idle CO limit.
            evaluaCo(cada,1);
        }else if(palabra.equals("60020")) {
            evaluaLambda(cada);
        }else if(palabra.equals("47003") || palabra.equals("47004") || palabra.equals("47005") || palabra.equals("47020") || palabra.equals("47030")) {
            evaluaTaxi(cada);
        }else if (palabra.equals("90631")||palabra.equals("90632")||palabra.equals("90651")||palabra.equals("90652")){
            evaluaEobd(cada);
        } else {
            //buscamos el valor en pro y si hay que generar el defecto lo llamamos
            try {
                Limite limite=getProg().getMedicionesPro().getLimite(cada.getId().getPalabra());
                if(limite!=null){
                    aBorrar.add(manual+limite.getGeneraDefecto());
                    DefectoMedida def=new DefectoMedida();
                    def.setGeneraDefecto(manual+limite.getGeneraDefecto());
                    //corregir numeraciones en vehículos no diesel
                    if((    limite.getGeneraDefecto().equals("05030602") ||
                            limite.getGeneraDefecto().equals("05030603") ||
                            limite.getGeneraDefecto().equals("05030604") ||
                            limite.getGeneraDefecto().equals("05030605")) && !prog.getInspeccion().isDiesel()){
                        // For non-diesel vehicles, "050306" becomes "050206". For example,
                        // "05030602" becomes "05020602". Both the original and the renamed code
                        // are kept in aBorrar.
                        def.setGeneraDefecto(manual+limite.getGeneraDefecto().replaceAll("050306", "050206"));
                        aBorrar.add(def.getGeneraDefecto());
                    }
                    //añadir defecto...
                    if(limite.getCritico().isEnRango(cada.getValorCorregido())){//critico
                        def.setCategoria("C");
                        anadeDefecto(def);
                    }else if(limite.getGrave().isEnRango(cada.getValorCorregido())){//grave
                        def.setCategoria("G");
                        anadeDefecto(def);
                    }else if(limite.getLeve().isEnRango(cada.getValorCorregido())){//leve
                        def.setCategoria("L");
                        anadeDefecto(def);
                    }else if(limite.getApto().isEnRango(cada.getValorCorregido())){//apto
                        def.setCategoria("A");
                        anadeDefecto(def);
                    }
                }
            } catch (Exception ex) {
                Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Returns false if the inspection cannot be read.
     */
    public Boolean getCert0603() {
        try {
            return getProg().getInspeccion().getCer0603();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    public Boolean getCert0605() {
        try {
            return getProg().getInspeccion().getCer0605();
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    public void setCert0603(Boolean valor) {
        try {
            getProg().getInspeccion().setCer0603(valor);
        } catch (Exception ex) {
            Logger.getLogger(MedicionesCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
