/* Stand-in for the maker's on-board diagnosis view (domain library). */
package es.talrelor.itv.medidas;

/**
 * EOBD readings: MIL on/off 90620, number of DTC 90621, km and hours since the DTC were cleared
 * 90631 and 90632, km and hours run with the MIL on 90651 and 90652.
 */
public class Eodb {
    private final MedicionesAbs m;

    Eodb(MedicionesAbs m) { this.m = m; }

    public Medida getMilOnOff() { return m.medida("90620"); }
    public Medida getNumneroDtc() { return m.medida("90621"); }
    public Medida getKmBorradoDtc() { return m.medida("90631"); }
    public Medida getHorasBorradoDtc() { return m.medida("90632"); }
    public Medida getKmMil() { return m.medida("90651"); }
    public Medida getHorasMil() { return m.medida("90652"); }
}
