/* Stand-in for the maker's Euro certificate bean (domain library). */
package es.talrelor.itv.medidas;

import java.math.BigDecimal;

public class CertiEuro {
    private String id;
    private BigDecimal limiteDiesel;
    private BigDecimal limiteDieselMoto;
    private BigDecimal limiteGasolinaMoto;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public BigDecimal getLimiteDiesel() { return limiteDiesel; }
    public void setLimiteDiesel(BigDecimal limiteDiesel) { this.limiteDiesel = limiteDiesel; }
    public BigDecimal getLimiteDieselMoto() { return limiteDieselMoto; }
    public void setLimiteDieselMoto(BigDecimal limiteDieselMoto) { this.limiteDieselMoto = limiteDieselMoto; }
    public void setLimiteGasolinaMoto(BigDecimal limiteGasolinaMoto) { this.limiteGasolinaMoto = limiteGasolinaMoto; }
}
