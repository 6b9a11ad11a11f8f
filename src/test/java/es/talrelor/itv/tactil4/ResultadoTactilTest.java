package es.talrelor.itv.tactil4;

import static org.junit.jupiter.api.Assertions.*;

import es.talrelor.cobol.it.*;
import es.talrelor.cobol.tv.FTVOR;
import es.talrelor.domicilio.TipoProvincia;
import es.talrelor.itv.EstacionDePrueba;
import es.talrelor.itv.inspecciones.InspeccionObservaciones;
import es.talrelor.itv.inspecciones.TipoInspeccion;
import es.talrelor.itv.sociales.Empleado;
import es.talrelor.itv.sociales.MenuInspector;
import es.talrelor.itv.vehiculos.Particular;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ResultadoTactilTest {

    @TempDir
    Path tmp;

    private static Set<String> tipos(Empleado em) {
        return em.getTiposAdmitidos().stream().map(TipoInspeccion::getCodigo).collect(Collectors.toSet());
    }

    @Test
    void moduloYAjustes() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp, "menu.inspector=7", "linea=12", "multiple=true",
                "tactil.mantenerinspector=true", "verllamadas=true");
        ResultadoTactil r = e.r;
        assertSame(r, AccesoPercobolStatic.getSesionPercobol());
        assertSame(r, r.getAcceso().getSesionPercobol());
        assertEquals(List.of("4.0", "2024-05-01", "007", "001", "012"),
                List.of(r.version(), r.actualizacion(), r.menuInspector(), r.menuSupervisor(), r.linea()));
        assertEquals(List.of(true, false, true, true), List.of(r.mantenerInspector(), r.obligarInspector(), r.multiple(), r.verLlamadas()));
        r.setProp(new Properties());
        r.getProp().setProperty("verllamadas", "true");
        PrintStream antes = System.out;
        ByteArrayOutputStream sal = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sal));
        try {
            r.ver("uno");
            r.getProp().setProperty("verllamadas", "false");
            r.ver("dos");
        } finally {
            System.setOut(antes);
        }
        assertTrue(sal.toString().matches("\\d\\d:\\d\\d:\\d\\d, uno\\R"), sal.toString());
    }

    @Test
    void elInspector() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp, "tactil.obligarinspector=true");
        ResultadoTactil r = e.inspeccion();
        e.graba(FIT21.class, "rit21_1_1=2", "rit21_3_1(3)=R");
        e.graba(FIT21.class, "rit21_1_1=3");
        e.graba(FITMMI.class, "ritmmi_01_01=2", "ritmmi_tc=3");
        e.graba(FITEM.class, "ritem_1=J02", "ritem_mp_cod(0)=2", "ritem_mp_cod(1)=9", "ritem_mp_cod(2)=1");
        e.graba(FITCALI.class, "ritcali_01=J02", "ritcali_02(5)=R", "ritcali_03(0)=N1", "ritcali_03(4)=N1", "ritcali_03(7)=M2");
        r.setActualCodInspector("J02");
        Empleado em = r.getInpector();
        assertEquals("J02", em.getCodigo());
        assertEquals(List.of(2, 1), em.getMenusPermitidos().stream().map(MenuInspector::getCodigo).collect(Collectors.toList()));
        assertEquals(Set.of("002"), tipos(em));
        assertEquals(Set.of("N1", "M2"), em.getCategoriasAdmitidas());
        assertFalse(r.permiteInspeccionar(r.getInspeccion()));
        r.setActualCodInspector("J01");
        assertEquals(Set.of("001", "002"), tipos(r.getInpector()));
        assertEquals(Set.of("*"), r.getInpector().getCategoriasAdmitidas());
        assertTrue(r.permiteInspeccionar(r.getInspeccion()));
        assertTrue(r.getPermiteTomarInspeccion());
        r.setActualMpleInspector("", "K01001K02002" + " ".repeat(18));
        assertEquals(List.of("K01", "K02", "002"), List.of(r.getActualCodInspector(), r.getActualMpleInspector(1), r.getActualMpleMenu(1)));
        assertNull(r.getActualMpleInspector(5));
        r.setActualMpleInspector("K02", "K01001K02002" + " ".repeat(18));
        assertEquals("K02", r.getActualCodInspector());
        r.setActualCodInspector("");
        assertFalse(r.getPermiteTomarInspeccion());
    }

    @Test
    void tarjetaOCodigoTecleado() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        e.graba(FITEM.class, "ritem_1=J01", "ritem_tarjeta=S");
        e.graba(FITEM.class, "ritem_1=J02");
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("CLAVE_EN".getBytes(), "DES"));
        String tarjeta = "((" + Base64.getEncoder().encodeToString(c.doFinal("K07".getBytes()));
        assertEquals("K07", e.r.getCodigoEncriptado(tarjeta));
        assertEquals("", e.r.getCodigoEncriptado("((AAAA"));
        assertEquals("", e.r.getCodigoEncriptado("J01"));
        assertEquals("J02", e.r.getCodigoEncriptado("J02"));
        assertEquals("Z99", e.r.getCodigoEncriptado("Z99"));
    }

    @Test
    void permiteInspeccionarPorCategoria() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        ResultadoTactil r = e.inspeccion("rit08_cat=N1");
        for (String cat : List.of("M", "N", "O")) {
            e.graba(FITEM.class, "ritem_1=J" + cat);
            e.graba(FITCALI.class, "ritcali_01=J" + cat, "ritcali_02(0)=P", "ritcali_03(0)=" + cat);
        }
        String permite = "";
        for (String insp : List.of("JM", "JN", "JO", "X99")) {
            r.setActualCodInspector(insp);
            permite += r.permiteInspeccionar(r.getInspeccion()) + " ";
        }
        assertEquals("true true false true ", permite);
    }

    @Test
    void inspectorAntesDeCargarLaInspeccion() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        e.graba(FIT21.class, "rit21_1_1=1", "rit21_3_1(0)=P");
        e.graba(FITEM.class, "ritem_1=J01");
        e.r.setActualCodInspector("J01");
        assertEquals(Set.of("001"), tipos(e.r.getInpector()));
    }

    @Test
    void inspectorMultipleConSuEmpleado() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        ResultadoTactil r = e.inspeccion();
        e.graba(FITEM.class, "ritem_1=J02");
        assertEquals("J01", r.getInpector().getCodigo());
        r.setActualMpleInspector("J02", "J01001J02002" + " ".repeat(18));
        assertEquals("J02", r.getInpector().getCodigo());
    }

    @Test
    void observaciones() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        e.graba(FIT08J.class, "rit08j_01=1", "rit08j_bas=VF1ABC");
        ResultadoTactil r = e.inspeccion();
        e.graba(FIT08OO.class, "rit08oo_ins=2", "rit08oo_lin=1", "rit08oo_obser=otra");
        InspeccionObservaciones o = new InspeccionObservaciones();
        String generales = "a".repeat(147) + "\nb " + "c".repeat(20);
        o.setGenerales(generales);
        o.setAdicionales("uno\ndos\ntres");
        o.setNifTaller("B12345678");
        o.setNombreTaller("Taller Sur");
        o.setProvinciaTaller(TipoProvincia.SEVILLA);
        r.setObservaciones("1", o);
        o.setAdicionales("cuatro");
        r.setObservaciones("1", o);
        assertEquals(List.of("rit08c_01=1\trit08c_obser=" + "a".repeat(147) + "\u000Bb"), e.lee("FIT08C"));
        assertEquals(List.of("rit08o_01=1\trit08o_obser=" + "c".repeat(20)), e.lee("FIT08O"));
        List<String> lineas = e.lee("FIT08OO");
        assertEquals(3, lineas.size());
        assertTrue(lineas.get(1).startsWith("rit08oo_ins=1\trit08oo_lin=999\t"));
        assertEquals("rit08oo_ins=2\trit08oo_lin=1\trit08oo_obser=otra", lineas.get(2));
        InspeccionObservaciones leidas = r.getObservacionesResultado();
        assertEquals(generales, leidas.getGenerales());
        assertEquals(List.of("cuatro"), leidas.getAdicionalesLista());
        assertEquals(List.of("B12345678", "Taller Sur", TipoProvincia.SEVILLA),
                List.of(leidas.getNifTaller(), leidas.getNombreTaller(), leidas.getProvinciaTaller()));
        o.setProvinciaTaller(null);
        r.setObservaciones("1", o);
        assertNull(r.getObservacionesResultado().getProvinciaTaller());
        e.graba(FITOP.class, "ritop_01=1", "ritop_obs_01=Revisar", "ritop_obs_03=luces");
        e.graba(FITOP.class, "ritop_01=2", "ritop_obs_01=Otra");
        assertEquals(List.of("Revisar\nluces", "Otra"), r.getListaFitop());
        assertEquals("VF1ABC", r.getInspeccion().getBastidorEobd());
        r.borraEobdBas("1");
        assertEquals(List.of("rit08j_01=1"), e.lee("FIT08J"));
        assertEquals("", r.getInspeccion().getBastidorEobd());
    }

    @Test
    void observacionesDeSerieDelTipo() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        e.graba(FTVOR.class, "rtvor_01=20", "rtvor_02_01=Reforma");
        assertEquals("Reforma", e.inspeccion("rit08_05=20").getObservacionesResultado().getGenerales().trim());
    }

    @Test
    void nombresDePdfYFoto() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp, "firmas.pdfs=" + tmp + "/pdf", "capturas.imagenes=" + tmp + "/img");
        assertEquals(tmp + "/pdf/0/0/0/0/0/1/2/3/000001234.pdf", e.r.getNombrePdf("1234"));
        assertEquals(tmp + "/img/0/0/0/0/0/1/2/3/000001234.jpg", e.r.getNombreFoto("1234"));
        assertTrue(new File(tmp + "/img/0/0/0/0/0/1/2/3").isDirectory());
    }

    @Test
    void condicionParticular() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        e.graba(FITPAR.class, "ritpar_par=7", "ritpar_txt=Vehículo histórico");
        Particular p = e.r.getParticular(7);
        assertEquals(7, p.getId().intValue());
        assertEquals("Vehículo histórico", p.getDescripcion().trim());
        assertNull(e.r.getParticular(8));
    }

    @Test
    void modoAsincrono() throws Exception {
        EstacionDePrueba e = new EstacionDePrueba(tmp);
        e.r.setSincro(false);
        e.r.comandoSh("PITENV.sh 1");
        e.r.setSincro(true);
        e.r.comandoSh("PITENV.sh 2");
        assertEquals(List.of("PITENV.sh 1 &", "PITENV.sh 2"), e.llamadas());
    }
}
