/*
 * Sustituto del visor de applets (este JDK no ejecuta applets): hace la parte
 * del navegador y nada más, carga InterfazApplet en una ventana
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

public class VisorApplet implements AppletStub, AppletContext {
	/**
	 * Location of the code source holding this class (a directory or JAR). It serves as both
	 * document base and code base, so relative URLs such as image paths resolve against it.
	 */
	URL codeBase = VisorApplet.class.getProtectionDomain().getCodeSource().getLocation();

	public static void main(String[] args){
		abrir();
	}

/**
 * Crea el applet, lo inicia y lo muestra en una ventana de su tamaño
 */
	public static InterfazApplet abrir(){
		final InterfazApplet applet = new InterfazApplet();
		// The stub must be set before init, so that getCodeBase, getImage or getParameter called
		// from init reach this viewer.
		applet.setStub(new VisorApplet());
		applet.init();
		applet.start();
		JFrame ventana = new JFrame("Máquina de Turing");
		ventana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With EXIT_ON_CLOSE, this listener runs before the JVM exits, so the applet still gets
		// stop and destroy.
		ventana.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				applet.stop();
				applet.destroy();
			}
		});
		ventana.add(applet);
		// pack sizes the window from the preferred size, so the size the applet holds after init
		// and start becomes the window's content size.
		applet.setPreferredSize(applet.getSize());
		ventana.pack();
		ventana.setVisible(true);
		return applet;
	}

	// ********* AppletStub *********
	public boolean isActive(){ return true; }
	public URL getDocumentBase(){ return codeBase; }
	public URL getCodeBase(){ return codeBase; }
	/**
	 * Every name yields null, as if no parameter were given.
	 */
	public String getParameter(String nombre){ return null; }
	public AppletContext getAppletContext(){ return this; }
	public void appletResize(int ancho, int alto){}

	// ********* AppletContext: solo carga imágenes *********
	public Image getImage(URL url){ return Toolkit.getDefaultToolkit().getImage(url); }
	/**
	 * Apart from getImage, context methods return null or empty results, or do nothing.
	 */
	public AudioClip getAudioClip(URL url){ return null; }
	public Applet getApplet(String nombre){ return null; }
	public Enumeration<Applet> getApplets(){ return Collections.emptyEnumeration(); }
	public void showDocument(URL url){}
	public void showDocument(URL url, String destino){}
	public void showStatus(String estado){}
	public void setStream(String clave, InputStream flujo){}
	public InputStream getStream(String clave){ return null; }
	public Iterator<String> getStreamKeys(){ return Collections.emptyIterator(); }
}
