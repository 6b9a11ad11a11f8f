/*
 * Builds a test station and loads inspection 1 through EstacionDePrueba.inspeccion. It then checks
 * that the module became the static session and that the screen and owner data come from the
 * records written.
 */
package es.talrelor.itv.estacion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import es.talrelor.itv.EstacionDePrueba;
import es.talrelor.itv.tactil4.AccesoPercobolStatic;
import es.talrelor.itv.tactil4.ResultadoTactil;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArranqueTest {

    @TempDir
    Path tmp;

    @Test
    void cargaLaInspeccionParaLaPantalla() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        ResultadoTactil r = e.inspeccion();
        // assertSame demands the very instance EstacionDePrueba created, not just an equal one.
        assertSame(r, AccesoPercobolStatic.getSesionPercobol());
        // The number 1 written in FIT08 is shown padded to nine digits.
        assertEquals("000000001", r.getVisualPro().getInspeccionStr());
        assertEquals("1234-BCD", r.getVisualPro().getMatriculaStr());
        assertEquals("María López García", r.getPropietario().getRazonSocial());
    }
}
