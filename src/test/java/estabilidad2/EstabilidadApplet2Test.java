/*
 * Drives EstabilidadApplet2 without a browser. applet() gives it a stub that answers only WIDTH
 * and HEIGHT, then runs init(). The helpers call the registered button, scrollbar and focus
 * listeners directly with events they build. The tests check the components init adds, the values
 * MiCanvas holds after a calculation, the text the scrollbar writes and the text ValidaDouble
 * restores.
 */
package estabilidad2;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import org.junit.Test;

/**
 * Cada trabajo del applet tal como lo arma su init(); el host sólo da WIDTH y HEIGHT.
 * Necesita una pantalla (Xvfb): AWT no crea Button ni TextField sin ella.
 */
public class EstabilidadApplet2Test {

	static EstabilidadApplet2 applet(String ancho,String alto){
		EstabilidadApplet2 applet=new EstabilidadApplet2();
		applet.setStub(new AppletStub(){
			public String getParameter(String nombre){
				// Every other parameter is null, and a null WIDTH makes init add no components, as
				// inicioSinAnchoNoAnadeNada checks.
				return nombre.equals("WIDTH")?ancho:nombre.equals("HEIGHT")?alto:null;
				}
			public boolean isActive(){return true;}
			public URL getDocumentBase(){return null;}
			public URL getCodeBase(){return null;}
			public AppletContext getAppletContext(){return null;}
			public void appletResize(int w,int h){}
			});
		applet.init();
		return applet;
		}

	static void calcular(EstabilidadApplet2 applet,String carga){
		applet.textCarga.setText(carga);
		// Calls the first action listener registered on the button, with an event whose source and
		// command match a real click.
		applet.btnCalcular.getActionListeners()[0].actionPerformed(
			new ActionEvent(applet.btnCalcular,ActionEvent.ACTION_PERFORMED,"Calcular"));
		}

	@Test
	public void inicioConAnchoYAlto(){
		EstabilidadApplet2 applet=applet("500","400");
		assertEquals(500,applet.getWidth());
		assertEquals(400,applet.getHeight());
		assertSame(applet,applet.canvas.getParent());
		assertTrue(applet.isAncestorOf(applet.textCarga));
		assertTrue(applet.isAncestorOf(applet.sbCarga));
		assertTrue(applet.isAncestorOf(applet.btnCalcular));
		assertEquals("15.0",applet.textCarga.getText());
		}

	@Test
	public void inicioSinAnchoNoAnadeNada(){
		assertEquals(0,applet(null,"400").getComponentCount());
		}

	@Test
	public void calcularQuinceNanoculombios(){
		EstabilidadApplet2 applet=applet("500","400");
		MiCanvas canvas=applet.canvas;
		canvas.setSize(400,300);
		canvas.paint(new BufferedImage(400,300,BufferedImage.TYPE_INT_RGB).getGraphics());
		calcular(applet,"15.0");
		assertEquals(0.1884,canvas.x[0],1e-4);
		assertEquals(0.0530,canvas.x[1],1e-4);
		// The angle is checked against a formula built from the first root: with x[0] ≈ 0.1884,
		// (0.2 - 0.1884) / 2 = 0.0058, and its asin is about 0.00582.
		assertEquals(Math.asin((0.2-canvas.x[0])/2),canvas.angulo,1e-12);
		assertEquals(0.00582,canvas.angulo,1e-5);
		assertTrue(canvas.pol.npoints>0);
		// Al volver a mostrarse, paint dibuja también la curva (punto de x=8 cm)
		BufferedImage imagen=new BufferedImage(400,300,BufferedImage.TYPE_INT_RGB);
		canvas.paint(imagen.getGraphics());
		// Index 70 is the polygon point the test takes as x = 8 cm; a blue pixel there shows the
		// curve was drawn.
		assertEquals(Color.blue.getRGB(),imagen.getRGB(canvas.pol.xpoints[70],canvas.pol.ypoints[70]));
		}

	@Test
	public void calcularSinEquilibrioYSinCarga(){
		EstabilidadApplet2 applet=applet("500","400");
		calcular(applet,"30.0");
		// At 30.0 both roots stay zero, and the angle equals the same formula with x = 0:
		// asin((0.2 - 0) / 2) = asin(0.1).
		assertArrayEquals(new double[]{0,0},applet.canvas.x,0);
		assertEquals(Math.asin(0.1),applet.canvas.angulo,1e-12);
		calcular(applet,"0");
		assertEquals(0,applet.canvas.angulo,1e-12);
		}

	@Test
	public void calcularTextoNoNumericoDejaElCanvas(){
		EstabilidadApplet2 applet=applet("500","400");
		calcular(applet,"15.0");
		double angulo=applet.canvas.angulo;
		double[] x=applet.canvas.x.clone();
		try{
			// Non-numeric text throws NumberFormatException before angulo or x change.
			calcular(applet,"abc");
			fail("abc no es un número");
			}
		catch(NumberFormatException e){}
		assertEquals(angulo,applet.canvas.angulo,0);
		assertArrayEquals(x,applet.canvas.x,0);
		}

	static void mover(EstabilidadApplet2 applet,int valor){
		applet.sbCarga.setValue(valor);
		// setValue fires no adjustment event, so the listener is called by hand with TRACK and the
		// same value.
		applet.sbCarga.getAdjustmentListeners()[0].adjustmentValueChanged(new AdjustmentEvent(
			applet.sbCarga,AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,AdjustmentEvent.TRACK,valor));
		}

	@Test
	public void barraEscribeLaCargaSinCalcular(){
		EstabilidadApplet2 applet=applet("500","400");
		mover(applet,50);
		// Value 50 writes 16.7 and 90 writes 30.0; the bar only fills the field, so angulo and the
		// polygon stay empty.
		assertEquals("16.7",applet.textCarga.getText());
		mover(applet,90);
		assertEquals("30.0",applet.textCarga.getText());
		assertEquals(0,applet.canvas.angulo,0);
		assertEquals(0,applet.canvas.pol.npoints);
		}

	static void escribirYSalir(TextField campo,String texto){
		FocusListener oyente=campo.getFocusListeners()[0];
		// Focus is gained first so ValidaDouble records the text it will restore.
		oyente.focusGained(new FocusEvent(campo,FocusEvent.FOCUS_GAINED));
		campo.setText(texto);
		oyente.focusLost(new FocusEvent(campo,FocusEvent.FOCUS_LOST));
		}

	@Test
	public void validaDoubleAlPerderElFoco(){
		TextField campo=applet("500","400").textCarga;
		escribirYSalir(campo,"abc");
		assertEquals("15.0",campo.getText());
		escribirYSalir(campo,"7.5");
		assertEquals("7.5",campo.getText());
		}
	}
