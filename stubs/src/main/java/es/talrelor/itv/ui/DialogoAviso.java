/* Stand-in for the station's notice dialog (the maker's ui library). */
package es.talrelor.itv.ui;

import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Shows a notice's text, read only, until it is closed. */
public class DialogoAviso extends JDialog {

    private final JTextArea texto = new JTextArea();

    public DialogoAviso(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        texto.setEditable(false);
        texto.setLineWrap(true);
        texto.setWrapStyleWord(true);
        add(new JScrollPane(texto));
    }

    public void setTexto(String s) {
        texto.setText(s);
    }
}
