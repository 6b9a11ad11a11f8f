/*
 * Builds the tree of defects an inspector may look at for the current inspection and records which
 * ones were looked at, using indexed COBOL files reached through the ResultadoPro given at
 * construction. cargaLosHijosDe walks the FITMMID menu entries under a parent code and loads each
 * defect from FIT04. creaMirable then drops level-3 types not allowed for the vehicle's
 * classification and flags those already in FITDM. grabando stores the inspector's mark in one of
 * four FITDM slots. Throughout, a false result from READ is treated as the record being found.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.cobol.it.Bit04;
import es.talrelor.cobol.it.Bitdm;
import es.talrelor.cobol.it.InterFit04;
import es.talrelor.cobol.it.InterFitdm;
import es.talrelor.cobol.it.InterFitgrudef;
import es.talrelor.cobol.it.InterFitmmi;
import es.talrelor.cobol.it.InterFitmmid;
import es.talrelor.itv.inspecciones.DefectoMirable;

import java.util.ArrayList;
import java.util.List;

public class DefectoMirableCOBOL extends DefectoMirableAbs implements DefectoMirablePro {

    /**
     * Supplies the file handles, current inspection, menu and inspector that every method here
     * relies on.
     */
    private ResultadoPro prog;
    /**
     * Cache for nivelDeMarcar, null until its first call.
     */
    private Integer nivelDeMarcar;

    public DefectoMirableCOBOL(ResultadoPro prog) {
        super();
        this.prog = prog;
    }

    private ResultadoPro getProg() {
        return prog;
    }

    /**
     * Returns null for a level-3 type whose code has no FITGRUDEF entry for the inspection's
     * classification, so callers must allow for null. Other types are always returned, with mirado
     * taken from FITDM.
     */
    private DefectoMirable creaMirable(Bit04 bit04) throws Exception {
        DefectoMirable ret = new DefectoMirable();
        ret.setTipoDefecto(getProg().getVisualPro().crearTipoDefecto(bit04.getRit04_1()));
        if (ret.getTipoDefecto().isNivel3()) {
            boolean dam = estaEnDam(bit04);
            if (!dam) {
                return null;
            }
        }
        ret.setMirado(estaEnDm(bit04));
        return ret;
    }

    /**
     * Looks the defect up in FITDM under the current inspection. If that read misses, field 1_3 is
     * blanked and the read is repeated, so a hit on either key gives TRUE.
     */
    private Boolean estaEnDm(Bit04 bit04) throws Exception {
        Boolean ret = Boolean.FALSE;
        InterFitdm fitdm = getProg().getPojo().getFITDM();

        fitdm.getBitdm().initAll();
        fitdm.getBitdm().setRitdm_1_0(getProg().getActualCodInspeccionBig());
        fitdm.getBitdm().setRitdm_cf(bit04.getRit04_1());
        if (!fitdm.READ()) {
            ret = Boolean.TRUE;
        } else {
            fitdm.getBitdm().setRitdm_1_3("");
            if (!fitdm.READ()) {
                ret = Boolean.TRUE;
            }
        }
        return ret;
    }

    /**
     * True only when FITGRUDEF holds the pair formed by the inspection's classification code and
     * this defect code.
     */
    private boolean estaEnDam(Bit04 bit04) throws Exception {
        boolean ret = false;
        InterFitgrudef fitgrudef = getProg().getPojo().getFITGRUDEF();

        fitgrudef.getBitgrudef().initAll();
        fitgrudef.getBitgrudef().setRitgrudef_grsg(getProg().getInspeccion().getClasificacion().getCodigo());
        fitgrudef.getBitgrudef().setRitgrudef_cla(bit04.getRit04_1());
        if (!fitgrudef.READ()) {
            ret = true;
        }
        return ret;
    }

    /**
     * An empty code means the root: the inspection's defect series is read from FIT04 and returned
     * as the only entry. Otherwise FITMMID is walked for the current menu from codigo+"01",
     * stopping at another menu or at a code past codigo+"99". Codes more than two characters
     * longer than codigo are skipped without ending the walk. Example: codigo "12" scans "1201" to
     * "1299", keeps "1205" and skips "120501".
     */
    protected List<DefectoMirable> cargaLosHijosDe(String codigo) throws Exception {
        int codigoLen = codigo.length();
        List<DefectoMirable> ret = new ArrayList<>();
        InterFitmmid fitmmid = getProg().getPojo().getFITMMID();
        InterFit04 fit04 = getProg().getPojo().getFIT04();

        if (codigoLen == 0) {
            fit04.getBit04().initAll();
            fit04.getBit04().setRit04_1(getProg().getInspeccion().getSerieDefectos());
            if (!fit04.READ()) {
                DefectoMirable dfm = creaMirable(fit04.getBit04());
                ret.add(dfm);
            }
        } else {
            fitmmid.getBitmmid().initAll();
            fitmmid.getBitmmid().setRitmmid_mu(getProg().getMenu());
            fitmmid.getBitmmid().setRitmmid_cla(codigo + "01");

            if (!fitmmid.START_NO_MENOR()) {
                while (!fitmmid.NEXT()) {
                    if (fitmmid.getBitmmid().getRitmmid_mu().equals(getProg().getMenu())) {
                        if (fitmmid.getBitmmid().getRitmmid_cla().trim().compareTo(codigo + "99") <= 0) {
                            if (fitmmid.getBitmmid().getRitmmid_cla().trim().length() <= codigoLen + 2) {
                                fit04.getBit04().initAll();
                                fit04.getBit04().setRit04_1(fitmmid.getBitmmid().getRitmmid_cla());
                                if (!fit04.READ()) {
                                    DefectoMirable dfm = creaMirable(fit04.getBit04());
                                    if (dfm != null) {
                                        ret.add(dfm);
                                    }
                                }
                            }
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Passes the defect to the mete method of the DefectoMntoPro obtained from getVisualPro.
     */
    protected void genera(DefectoMirable dm) throws Exception {
        getProg().getVisualPro().getDefectoMntoPro().mete(dm);
    }

    /**
     * With no FITDM record yet, writes a new one with the presentation date and with slot 0
     * holding the inspector, line and menu. With an existing record, fills the slot chosen by
     * cualToca and rewrites it. If all four slots belong to other inspectors, nothing is stored.
     */
    protected void grabando(DefectoMirable dm) throws Exception {
        InterFitdm fitdm = getProg().getPojo().getFITDM();

        fitdm.getBitdm().initAll();
        fitdm.getBitdm().setRitdm_1_0(getProg().getActualCodInspeccionBig());
        fitdm.getBitdm().setRitdm_cf(dm.getTipoDefecto().getId().getStr());
        if (fitdm.READ()) {
            fitdm.getBitdm().setRitdm_1_0(getProg().getActualCodInspeccionBig());
            fitdm.getBitdm().setRitdm_cf(dm.getTipoDefecto().getId().getStr());
            fitdm.getBitdm().setRitdm_2_f(getProg().getInspeccion().getFechaPresen());
            fitdm.getBitdm().setRitdm_4(getProg().getActualCodInspector(), 0);
            fitdm.getBitdm().setRitdm_5(getProg().getActualLineaBig(), 0);
            fitdm.getBitdm().setRitdm_mu(getProg().getMenu(), 0);
            fitdm.WRITE();
        } else {
            int teToca = cualToca(fitdm.getBitdm());
            if (teToca > -1) {
                fitdm.getBitdm().setRitdm_4(getProg().getActualCodInspector(), teToca);
                fitdm.getBitdm().setRitdm_5(getProg().getActualLineaBig(), teToca);
                fitdm.getBitdm().setRitdm_mu(getProg().getMenu(), teToca);
                fitdm.REWRITE();
            }
        }
    }

    /**
     * Picks the first of four slots that is blank or already holds the current inspector (both
     * trimmed), or -1 if none does. Example: slots "A", "", "C", "" with inspector "C" give 1,
     * because the blank slot comes first.
     */
    private int cualToca(Bitdm bitdm) {
        int ret = -1;
        String miCod = getProg().getActualCodInspector().trim();
        for (int i = 0; i < 4; i++) {
            String suCod = bitdm.getRitdm_4(i).trim();
            if (suCod.equals("") || suCod.equals(miCod)) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * Computed once and cached, so later changes to the program's flags are not seen. The value
     * starts at 2 and becomes 3 when isElSuper holds on a unitary menu, or when fase2 is set.
     */
    protected Integer nivelDeMarcar() throws Exception {
        if (nivelDeMarcar == null) {
            nivelDeMarcar = 2;
            boolean elSuper = getProg().isElSuper();
            boolean menuMar = isUnitario();
            if (elSuper && menuMar) {
                nivelDeMarcar = 3;
            }
            boolean fase2 = getProg().isFase2();
            if (fase2) {
                nivelDeMarcar = 3;
            }
        }
        return nivelDeMarcar;
    }

    /**
     * True only when the FITMMI record for the current menu is found and its su field equals 1; a
     * missing record gives false.
     */
    private boolean isUnitario() throws Exception {
        boolean ret = false;
        InterFitmmi fitmmi = getProg().getPojo().getFITMMI();
        fitmmi.getBitmmi().initAll();
        fitmmi.getBitmmi().setRitmmi_01_01(getProg().getMenu());
        if (!fitmmi.READ()) {
            if (fitmmi.getBitmmi().getRitmmi_su().intValue() == 1) {
                ret = true;
            }
        }
        return ret;
    }
}
