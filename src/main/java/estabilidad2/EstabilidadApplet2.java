/*
 * Builds an applet whose centre is a MiCanvas drawing and whose bottom bar holds a "Carga" text
 * field, a horizontal scrollbar and a "Calcular" button. Moving the scrollbar only rewrites the
 * text field. Pressing the button parses the field and hands the number to the canvas through
 * setNuevo, which recomputes and repaints. Layout is built once in jbInit, called from init.
 */
package estabilidad2;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class EstabilidadApplet2 extends Applet
{
  Panel panel1 = new Panel();
  Panel panel2 = new Panel();
  Panel panel3 = new Panel();
  Label label1 = new Label();
  TextField textCarga = new TextField();
  Button btnCalcular = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel panel4 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  MiCanvas canvas;
  Scrollbar sbCarga = new Scrollbar();
  BorderLayout borderLayout3 = new BorderLayout();

  //Construir el applet
  public EstabilidadApplet2()
  {
  }

  //Inicializar el applet
  public void init()
  {
    // Any exception from jbInit is only printed, so the applet can come up with its layout partly
    // built.
    try { jbInit(); }
    catch(Exception e) { e.printStackTrace(); }
  }

  //Inicializar el componente
  private void jbInit() throws Exception
  {
	// The WIDTH and HEIGHT parameters must be present and integral; otherwise parseInt throws and
	// the rest of jbInit is skipped.
	int ancho=Integer.parseInt(getParameter("WIDTH"));
	int alto=Integer.parseInt(getParameter("HEIGHT"));
	setSize(new Dimension(ancho,alto));
    canvas=new MiCanvas();
    panel1.setLayout(borderLayout1);
    panel2.setLayout(flowLayout2);
    panel1.setBackground(Color.lightGray);
    panel3.setBackground(Color.gray);
    panel3.setLayout(flowLayout1);
	label1.setText("Carga");
    textCarga.addFocusListener(new ValidaDouble());
	textCarga.setText("15.0");
	textCarga.setColumns(3);
	btnCalcular.setLabel("Calcular");
	btnCalcular.addActionListener(new EstabilidadApplet_btnCalcular_actionAdapter(this));
	flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    panel4.setLayout(borderLayout3);
    sbCarga.setValue(50);
    sbCarga.setOrientation(Scrollbar.HORIZONTAL);
    sbCarga.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        sbCarga_adjustmentValueChanged(e);
      }
    });
    this.setLayout(borderLayout2);
    this.add(panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    panel1.add(panel2, BorderLayout.WEST);
    panel2.add(label1, null);
    panel2.add(textCarga, null);
    panel1.add(panel4, BorderLayout.CENTER);
    panel4.add(sbCarga, BorderLayout.CENTER);
    panel1.add(panel3, BorderLayout.EAST);
    panel3.add(btnCalcular, null);
  }

//Nuevo valor de carga
	void btnCalcular_actionPerformed(ActionEvent e) {
		// The text must parse as a double or this listener throws. The canvas scales the value by
		// 1e-9 before using it as a charge.
		canvas.setNuevo(Double.valueOf(textCarga.getText()).doubleValue());
  }


//Añadir información sobre el Applet
  public String getAppletInfo()
  {
    return "(C) Autor Ejemplo. Universidad Ejemplo (Espa\u00f1a)";
  }

  void sbCarga_adjustmentValueChanged(AdjustmentEvent e) {
    // With the AWT default range (max 100, visible 10), values 0..90 map linearly onto 0..30. For
    // example, 45 gives 15.0.
    double valor=30.0*sbCarga.getValue()/90;
	// Rounds to one decimal, so 50 gives 16.666… which becomes 16.7.
	textCarga.setText(String.valueOf((double)Math.round(valor*10)/10));
  }

}
