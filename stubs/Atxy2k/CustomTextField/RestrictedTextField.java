/*
 * Sustituto de la librería Atxy2k.CustomTextField (no está en Maven Central):
 * solo lo que usa el applet, limitar los caracteres de un campo de texto
 */
package Atxy2k.CustomTextField;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class RestrictedTextField {
	private int limite = -1; //sin límite mientras no se fije

	public RestrictedTextField(JTextField campo){
		campo.setDocument(new PlainDocument(){
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				if(str != null && limite >= 0 && getLength() + str.length() > limite) return;
				super.insertString(offs, str, a);
			}
		});
	}

	/**
	 * Número máximo de caracteres del campo
	 */
	public void setLimit(int limite){
		this.limite = limite;
	}
}
