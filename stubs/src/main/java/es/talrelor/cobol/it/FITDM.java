/*
 * Stand-in for the station's file FITDM (the maker's generated file class), keyed by inspection
 * and looked-at code.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;
import java.math.BigDecimal;

public class FITDM extends ArchivoIndexado<Bitdm> implements InterFitdm {

    public FITDM(File dir) {
        super(dir, new Bitdm(), "ritdm_1");
    }

    public Bitdm getBitdm() { return buffer(); }
    public BigDecimal getRITDM_1_0() { return buffer().getNumero("ritdm_1_0"); }
    public void setRITDM_1_0(BigDecimal v) { buffer().pon("ritdm_1_0", v); }
    public String getRITDM_1_1() { return buffer().getTexto("ritdm_1_1"); }
    public void setRITDM_1_1(String v) { buffer().pon("ritdm_1_1", v); }
    public String getRITDM_1_2() { return buffer().getTexto("ritdm_1_2"); }
    public void setRITDM_1_2(String v) { buffer().pon("ritdm_1_2", v); }
    public String getRITDM_1_3() { return buffer().getTexto("ritdm_1_3"); }
    public void setRITDM_1_3(String v) { buffer().pon("ritdm_1_3", v); }
    public String getRITDM_4(int i) { return buffer().getTexto("ritdm_4", i); }
    public void setRITDM_4(String v, int i) { buffer().pon("ritdm_4", i, v); }
    public BigDecimal getRITDM_5(int i) { return buffer().getNumero("ritdm_5", i); }
    public void setRITDM_5(BigDecimal v, int i) { buffer().pon("ritdm_5", i, v); }
    public BigDecimal getRITDM_MU(int i) { return buffer().getNumero("ritdm_mu", i); }
    public void setRITDM_MU(BigDecimal v, int i) { buffer().pon("ritdm_mu", i, v); }
}
