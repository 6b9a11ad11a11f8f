/* Stand-in for the employee (inspector) bean (the maker's domain library). */
package es.talrelor.itv.sociales;

import es.talrelor.itv.inspecciones.TipoInspeccion;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/** The "Str" setters take the FITEM text as it is stored. */
public class Empleado {

    private String codigo, documentoStr, razonSocial, tipoPersonalStr, clave, turnoStr, firmanteStr, superStr, tarjetaStr;
    private int grupoCotizacion, tipoContrato;
    private Date fechaAlta, fechaBaja;
    private final List<MenuInspector> menusPermitidos = new ArrayList<>();
    private Set<TipoInspeccion> tiposAdmitidos;
    private Set<String> categoriasAdmitidas;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setDocumentoStr(String documentoStr) {
        this.documentoStr = documentoStr;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public void setTipoPersonalStr(String tipoPersonalStr) {
        this.tipoPersonalStr = tipoPersonalStr;
    }

    public void setGrupoCotizacion(int grupoCotizacion) {
        this.grupoCotizacion = grupoCotizacion;
    }

    public void setTipoContrato(int tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public void setFechaBaja(Date fechaBaja) {
        this.fechaBaja = fechaBaja;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public void setTurnoStr(String turnoStr) {
        this.turnoStr = turnoStr;
    }

    public void setFirmanteStr(String firmanteStr) {
        this.firmanteStr = firmanteStr;
    }

    public void setSuperStr(String superStr) {
        this.superStr = superStr;
    }

    public void setTarjetaStr(String tarjetaStr) {
        this.tarjetaStr = tarjetaStr;
    }

    public List<MenuInspector> getMenusPermitidos() {
        return menusPermitidos;
    }

    public Set<TipoInspeccion> getTiposAdmitidos() {
        return tiposAdmitidos;
    }

    public void setTiposAdmitidos(Set<TipoInspeccion> tiposAdmitidos) {
        this.tiposAdmitidos = tiposAdmitidos;
    }

    public Set<String> getCategoriasAdmitidas() {
        return categoriasAdmitidas;
    }

    public void setCategoriasAdmitidas(Set<String> categoriasAdmitidas) {
        this.categoriasAdmitidas = categoriasAdmitidas;
    }
}
