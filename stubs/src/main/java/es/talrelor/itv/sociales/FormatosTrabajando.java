/* Stand-in for the print formats the station works with (the maker's domain library). */
package es.talrelor.itv.sociales;

/** Program names of the formats; "" when not set. */
public class FormatosTrabajando {

    private String formata = "", certifi = "", informeGasolina = "", informeDiesel = "";

    public String getFormata() {
        return formata;
    }

    public void setFormata(String formata) {
        this.formata = formata;
    }

    public String getCertifi() {
        return certifi;
    }

    public void setCertifi(String certifi) {
        this.certifi = certifi;
    }

    public String getInformeGasolina() {
        return informeGasolina;
    }

    public void setInformeGasolina(String informeGasolina) {
        this.informeGasolina = informeGasolina;
    }

    public String getInformeDiesel() {
        return informeDiesel;
    }

    public void setInformeDiesel(String informeDiesel) {
        this.informeDiesel = informeDiesel;
    }
}
