/* Stand-in for the fuel types of a vehicle (the maker's domain library). */
package es.talrelor.itv.vehiculos;

/** The diesel and petrol fuels carry the letter the emission rules use; the others none. */
public enum TipoCombustible {
    Diesel_Atmosferico("D"), Diesel_Turbo("T"), Gasolina_Catalizado("C"), Gasolina_No_Catalizado("G"),
    Electrico(""), Etanol(""), Hibrido(""), Gnc(""), Gnl(""), Glp(""), Otros(""), Sin_Combustible("");

    private final String god;

    TipoCombustible(String god) {
        this.god = god;
    }

    /** "D" atmospheric diesel, "T" turbo diesel, "C" catalysed petrol, "G" petrol without catalyst. */
    public String getGod() {
        return god;
    }
}
