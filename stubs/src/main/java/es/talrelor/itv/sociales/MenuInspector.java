/* Stand-in for an inspector's menu (the maker's domain library). */
package es.talrelor.itv.sociales;

public class MenuInspector {

    private int codigo, tipoCierre;
    private String descripcion;
    private boolean marcarUnitaria, multiple, opcionales, cierreAutomatico, todoOp;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setTipoCierre(int tipoCierre) {
        this.tipoCierre = tipoCierre;
    }

    public void setMarcarUnitaria(boolean marcarUnitaria) {
        this.marcarUnitaria = marcarUnitaria;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public void setOpcionales(boolean opcionales) {
        this.opcionales = opcionales;
    }

    public void setCierreAutomatico(boolean cierreAutomatico) {
        this.cierreAutomatico = cierreAutomatico;
    }

    public void setTodoOp(boolean todoOp) {
        this.todoOp = todoOp;
    }
}
