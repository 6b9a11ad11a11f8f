/* Stand-in for the station's file FITOP (the maker's generated file class), keyed by number. */
package es.talrelor.cobol.it;

import es.talrelor.cobol.ArchivoIndexado;
import java.io.File;

public class FITOP extends ArchivoIndexado<Bitop> {

    public FITOP(File dir) {
        super(dir, new Bitop(), "ritop_01");
    }

    public Bitop getBitop() { return buffer(); }
    public String getRITOP_OBS_01() { return buffer().getTexto("ritop_obs_01"); }
    public String getRITOP_OBS_02() { return buffer().getTexto("ritop_obs_02"); }
    public String getRITOP_OBS_03() { return buffer().getTexto("ritop_obs_03"); }
    public String getRITOP_OBS_04() { return buffer().getTexto("ritop_obs_04"); }
    public String getRITOP_OBS_05() { return buffer().getTexto("ritop_obs_05"); }
    public String getRITOP_OBS_06() { return buffer().getTexto("ritop_obs_06"); }
    public String getRITOP_OBS_07() { return buffer().getTexto("ritop_obs_07"); }
    public String getRITOP_OBS_08() { return buffer().getTexto("ritop_obs_08"); }
    public String getRITOP_OBS_09() { return buffer().getTexto("ritop_obs_09"); }
    public String getRITOP_OBS_10() { return buffer().getTexto("ritop_obs_10"); }
}
