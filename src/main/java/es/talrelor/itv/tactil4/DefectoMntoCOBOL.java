/*
 * Reads, adds and removes the defects recorded for the current inspection in FITND, whose key is
 * the inspection number plus the defect code. mete changes the file only when the key is absent,
 * and saca only when it is present; each calls the inherited reset after a change.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.cobol.it.Bitnd;
import es.talrelor.cobol.it.InterFitnd;
import es.talrelor.itv.inspecciones.Defecto;
import es.talrelor.itv.inspecciones.DefectoMirable;
import es.talrelor.itv.inspecciones.TipoCalificacion;

import java.util.ArrayList;
import java.util.List;

public class DefectoMntoCOBOL extends DefectoMntoAbs implements DefectoMntoPro {

    private ResultadoPro prog;

    public DefectoMntoCOBOL(ResultadoPro prog) {
        super();
        this.prog = prog;
    }

    private ResultadoPro getProg() {
        return prog;
    }

    /**
     * Maps one FITND record to a Defecto for the current inspection, turning the stored
     * qualification text into a TipoCalificacion through valueOf.
     */
    private Defecto creaDefecto(Bitnd bitnd) throws Exception {
        Defecto ret = new Defecto();
        ret.getId().setNumeroInspeccion(getProg().getActualCodInspeccionBig().longValue());
        ret.setTipoDefecto(getProg().getVisualPro().crearTipoDefecto(bitnd.getRitnd_01_02()));
        ret.setCalificacion(TipoCalificacion.valueOf(bitnd.getRitnd_02()));
        return ret;
    }

    /**
     * Starts at the current inspection's number and collects records while their inspection part
     * still matches, stopping at the first one that differs. The result is an empty list when none
     * match.
     */
    public List<Defecto> crearListaDefectos() throws Exception {
        List<Defecto> ret = new ArrayList<>();

        InterFitnd fitnd = getProg().getPojo().getFITND();
        fitnd.getBitnd().initAll();
        fitnd.getBitnd().setRitnd_01_01(getProg().getActualCodInspeccionBig());
        if (!fitnd.START_NO_MENOR()) {
            while (!fitnd.NEXT()) {
                if (fitnd.getBitnd().getRitnd_01_01().equals(getProg().getActualCodInspeccionBig())) {
                    ret.add(creaDefecto(fitnd.getBitnd()));
                } else {
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public void mete(DefectoMirable dm) throws Exception {
        InterFitnd fitnd = getProg().getPojo().getFITND();
        fitnd.getBitnd().initAll();
        fitnd.getBitnd().setRitnd_01_01(getProg().getActualCodInspeccionBig());
        fitnd.getBitnd().setRitnd_01_02(dm.getTipoDefecto().getId().getStr());
        if (fitnd.READ()) {
            fitnd.getBitnd().initAll();
            fitnd.getBitnd().setRitnd_01_01(getProg().getActualCodInspeccionBig());
            fitnd.getBitnd().setRitnd_01_02(dm.getTipoDefecto().getId().getStr());
            fitnd.getBitnd().setRitnd_02("L");
            if (dm.getTipoDefecto().getCalificacionAdmisibleGrave()) {
                fitnd.getBitnd().setRitnd_02("G");
            }
            if (dm.getTipoDefecto().getCalificacionAdmisibleMuyGrave()) {
                fitnd.getBitnd().setRitnd_02("C");
            }
            fitnd.WRITE();
            reset();
        }
    }

    /**
     * Deletes the record only when the read finds it; a missing defect is ignored and reset is not
     * called.
     */
    protected void saca(Defecto dm) throws Exception {
        InterFitnd fitnd = getProg().getPojo().getFITND();
        fitnd.getBitnd().initAll();
        fitnd.getBitnd().setRitnd_01_01(getProg().getActualCodInspeccionBig());
        fitnd.getBitnd().setRitnd_01_02(dm.getTipoDefecto().getId().getStr());
        if (!fitnd.READ()) {
            fitnd.DELETE();
            reset();
        }
    }
}
