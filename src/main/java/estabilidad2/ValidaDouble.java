/*
 * Restores a TextField's earlier text when its new text fails Double.valueOf on losing focus.
 * focusGained must run first to record the text it restores.
 */
package estabilidad2;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Comprueba el campo de texto al que escucha: si al perder el foco su texto no es un número
 * double, recupera el texto que tenía al ganar el foco.
 */
class ValidaDouble extends FocusAdapter{
	String textoAnterior;				//Texto del campo al ganar el foco

	public void focusGained(FocusEvent e){
		textoAnterior=((TextField)e.getSource()).getText();
		}

	public void focusLost(FocusEvent e){
		TextField campo=(TextField)e.getSource();
		try{
			// The parsed value is discarded; only the exception matters.
			Double.valueOf(campo.getText());
			}
		catch(NumberFormatException ex){
			campo.setText(textoAnterior);
			}
		}
	}
