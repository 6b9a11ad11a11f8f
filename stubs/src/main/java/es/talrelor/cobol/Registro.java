/*
 * Stand-in for the record buffers of the station's COBOL indexed files (the maker's generated
 * record classes): one fixed-width record, fields in order with their widths.
 */
package es.talrelor.cobol;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A record is declared by its fields, in order: {@code "nombre X(n)"} text, {@code "nombre 9(n)"},
 * {@code "nombre S9(n)V9(d)"} numbers, {@code "nombre F"} a yyyyMMdd date, each with an optional
 * {@code "*n"} for OCCURS n; and by its groups, {@code "grupo = primero..ultimo"}, the span from
 * one field to another, so that moving a string into a group splits it by width.
 */
public abstract class Registro {

    private static class Campo {

        char tipo;
        int desde, ancho, decimales, veces;
        boolean signo, grupo;
    }

    private final Map<String, Campo> campos = new LinkedHashMap<>();
    private StringBuilder buf = new StringBuilder();

    protected Registro(String... disposicion) {
        for (String d : disposicion) {
            String[] p = d.trim().split("\\s+");
            Campo c = new Campo();
            if (d.contains("..")) {
                String[] de = d.substring(d.indexOf('=') + 1).trim().split("\\.\\.");
                Campo a = campos.get(de[0].trim()), b = campos.get(de[1].trim());
                c.tipo = 'X';
                c.desde = a.desde;
                c.ancho = b.desde + b.ancho * b.veces - a.desde;
                c.veces = 1;
                c.grupo = true;
                campos.put(p[0], c);
                continue;
            }
            String pic = p[1];
            c.veces = pic.contains("*") ? Integer.parseInt(pic.substring(pic.indexOf('*') + 1)) : 1;
            pic = pic.replaceAll("\\*.*", "");
            c.signo = pic.startsWith("S");
            if (pic.equals("F")) {
                c.tipo = 'F';
                c.ancho = 8;
            } else if (pic.startsWith("X")) {
                c.tipo = 'X';
                c.ancho = digitos(pic);
            } else {
                c.tipo = '9';
                String[] e = pic.split("V");
                c.decimales = e.length > 1 ? digitos(e[1]) : 0;
                c.ancho = digitos(e[0]) + c.decimales + (c.signo ? 1 : 0);
            }
            c.desde = buf.length();
            campos.put(p[0], c);
            buf.append(" ".repeat(c.ancho * c.veces));
        }
        initAll();
    }

    private static int digitos(String pic) {
        return Integer.parseInt(pic.replaceAll(".*\\((\\d+)\\).*", "$1"));
    }

    private Campo campo(String nombre) {
        Campo c = campos.get(nombre);
        if (c == null) {
            throw new IllegalArgumentException("campo desconocido " + nombre);
        }
        return c;
    }

    /** Spaces in the text fields, zeros in the numbers and dates. */
    public void initAll() {
        for (Campo c : campos.values()) {
            for (int i = 0; !c.grupo && i < c.veces; i++) {
                limpia(c, i);
            }
        }
    }

    private void limpia(Campo c, int i) {
        String v = c.tipo == 'X' ? " ".repeat(c.ancho) : "0".repeat(c.ancho);
        if (c.signo) {
            v = "+" + v.substring(1);
        }
        poner(c, i, v);
    }

    private void poner(Campo c, int i, String v) {
        int d = c.desde + i * c.ancho;
        buf.replace(d, d + c.ancho, v);
    }

    private String leer(Campo c, int i) {
        int d = c.desde + i * c.ancho;
        return buf.substring(d, d + c.ancho);
    }

    public String getTexto(String nombre) {
        return getTexto(nombre, 0);
    }

    public String getTexto(String nombre, int i) {
        return leer(campo(nombre), i);
    }

    public BigDecimal getNumero(String nombre) {
        return getNumero(nombre, 0);
    }

    public BigDecimal getNumero(String nombre, int i) {
        Campo c = campo(nombre);
        String v = leer(c, i).trim();
        if (v.isEmpty() || !v.matches("[+-]?\\d+")) {
            return BigDecimal.ZERO.setScale(c.decimales);
        }
        return new BigDecimal(v.startsWith("+") ? v.substring(1) : v).movePointLeft(c.decimales);
    }

    public Date getFecha(String nombre) {
        String v = leer(campo(nombre), 0);
        if (!v.matches("\\d{8}") || Integer.parseInt(v) == 0) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setLenient(false);
            return f.parse(v);
        } catch (ParseException ex) {
            return null;
        }
    }

    public void pon(String nombre, Object valor) {
        pon(nombre, 0, valor);
    }

    /** Moves a value into a field: text is padded or cut to the width, numbers are aligned. */
    public void pon(String nombre, int i, Object valor) {
        Campo c = campo(nombre);
        if (valor instanceof Date) {
            // 9(8) holds the years 1 to 9999: a date outside them is stored as the nearest end.
            String v = new SimpleDateFormat("yyyyMMdd").format((Date) valor);
            poner(c, i, v.length() == 8 ? v : ((Date) valor).getTime() > 0 ? "99991231" : "00010101");
        } else if (c.tipo != 'X' && (valor == null || valor instanceof Number)) {
            BigDecimal n = valor == null ? BigDecimal.ZERO : new BigDecimal(valor.toString());
            String v = n.abs().movePointRight(c.decimales).setScale(0, java.math.RoundingMode.DOWN).toPlainString();
            int ancho = c.ancho - (c.signo ? 1 : 0);
            v = v.length() > ancho ? v.substring(v.length() - ancho) : "0".repeat(ancho - v.length()) + v;
            poner(c, i, c.signo ? (n.signum() < 0 ? "-" : "+") + v : v);
        } else {
            String v = valor == null ? "" : valor.toString();
            if (c.tipo != 'X' && v.trim().matches("[+-]?\\d+(\\.\\d+)?")) {
                pon(nombre, i, new BigDecimal(v.trim()));
                return;
            }
            v = v.length() > c.ancho ? v.substring(0, c.ancho) : v + " ".repeat(c.ancho - v.length());
            poner(c, i, v);
        }
    }

    public String getRegistro() {
        return buf.toString();
    }

    public void setRegistro(String registro) {
        buf = new StringBuilder(registro);
    }

    /** The record as readable {@code campo=valor} pairs, one field a pair, blanks and zeros left out. */
    public String aTexto() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Campo> e : campos.entrySet()) {
            Campo c = e.getValue();
            if (c.grupo) {
                continue;
            }
            for (int i = 0; i < c.veces; i++) {
                String v = c.tipo == '9' ? getNumero(e.getKey(), i).toPlainString() : leer(c, i).stripTrailing();
                if (!v.isEmpty() && !v.matches("[0.+]*")) {
                    sb.append(sb.length() > 0 ? "\t" : "").append(e.getKey()).append(c.veces > 1 ? "(" + i + ")" : "")
                            .append('=').append(v);
                }
            }
        }
        return sb.toString();
    }

    public void deTexto(String linea) {
        initAll();
        for (String par : linea.split("\t")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                String nombre = par.substring(0, igual).trim();
                int i = 0;
                if (nombre.endsWith(")")) {
                    i = Integer.parseInt(nombre.substring(nombre.indexOf('(') + 1, nombre.length() - 1));
                    nombre = nombre.substring(0, nombre.indexOf('('));
                }
                pon(nombre, i, par.substring(igual + 1));
            }
        }
    }
}
