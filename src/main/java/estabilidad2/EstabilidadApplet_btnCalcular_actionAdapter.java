/*
 * Forwards each Calcular button action event to the btnCalcular_actionPerformed method of the
 * applet passed in at construction.
 */
package estabilidad2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EstabilidadApplet_btnCalcular_actionAdapter implements ActionListener {
  EstabilidadApplet2 adaptee;

  EstabilidadApplet_btnCalcular_actionAdapter(EstabilidadApplet2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCalcular_actionPerformed(e);
  }
}
