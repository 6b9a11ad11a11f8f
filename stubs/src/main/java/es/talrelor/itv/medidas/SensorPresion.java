/* Stand-in for the maker's pressure sensor bean (domain library). */
package es.talrelor.itv.medidas;

/** A pressure sensor (machine file type 31); sorted by code, and code 0 is "no sensor". */
public class SensorPresion implements Comparable<SensorPresion> {
    private int cod;
    private String serie = "";
    private Maquina maquina;

    @Override
    public int compareTo(SensorPresion otro) { return Integer.compare(cod, otro.cod); }

    public int getCod() { return cod; }
    public void setCod(int cod) { this.cod = cod; }
    public String getSerie() { return serie; }
    public void setSerie(String serie) { this.serie = serie; }
    public Maquina getMaquina() { return maquina; }
    public void setMaquina(Maquina maquina) { this.maquina = maquina; }
}
