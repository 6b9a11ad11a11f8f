/* Stand-in for the maker's exhaust emissions view (domain library). */
package es.talrelor.itv.medidas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/** Exhaust emissions: petrol (60xxx) and diesel (70xxx) words, TUBOS (tubes declared), 70001 (oil temperature). */
public class Humos {
    /** Start of the rules of the current inspection manual (2018-05-20). */
    public static Date FECHALIMITE = new GregorianCalendar(2018, Calendar.MAY, 20).getTime();
    static final String[] GASOLINA = {"60007", "60017", "60020", "60024", "60025", "60037", "60047", "60057",
        "60067", "60077", "60087", "60107", "60108", "60111", "60112"};
    static final String[] DIESEL = {"70001", "70026", "70027", "70028"};
    private final MedicionesAbs m;
    private final HumosDiesel humosDiesel;
    private final HumosGasolina humosGasolina;

    Humos(MedicionesAbs m) {
        this.m = m;
        humosDiesel = new HumosDiesel(m);
        humosGasolina = new HumosGasolina(m);
    }

    public HumosDiesel getHumosDiesel() { return humosDiesel; }
    public HumosGasolina getHumosGasolina() { return humosGasolina; }
    public Medida getTubosEscape() { return m.medida("TUBOS"); }
    public Medida getTemperaturaAceite() { return m.medida("70001"); }

    /** Every emissions word, the ones a repeated test replaces. */
    public List<String> getRepite() {
        List<String> ret = new ArrayList<>(List.of(GASOLINA));
        ret.addAll(List.of(DIESEL));
        return ret;
    }

    /** A message when a vehicle without emissions (electric or no fuel) has emissions measures, else "". */
    public String errorSinEmisiones() {
        if (m.isElectrico() || m.isSinCombustible()) {
            for (String palabra : getRepite()) {
                if (m.medida(palabra).getValor() != null) {
                    return "Vehículo sin emisiones con medidas de humos. ";
                }
            }
        }
        return "";
    }

    /** The emissions words of the fuels the vehicle does not use, deleted when measuring ends. */
    public List<String> getListaBorrar() {
        boolean nada = m.isElectrico() || m.isSinCombustible();
        boolean diesel = m.isAtmosferico() || m.isTurbo();
        boolean gasolina = m.isCatalizado() || m.isNoCatalizado();
        List<String> ret = new ArrayList<>();
        if (nada || (diesel && !gasolina)) {
            ret.addAll(List.of(GASOLINA));
        }
        if (nada || (gasolina && !diesel)) {
            ret.addAll(List.of(DIESEL));
        }
        return ret;
    }
}
