import java.util.Vector;

import javax.swing.Timer;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

/**
 * Máquina de Turing con los datos introducidos en el applet: la cinta es el vector
 * de entrada y cada transición una fila (q, x, x', acción, q') de la tabla
 */
public class MaquinaTuring {
	/** Un único temporizador: el applet ejecuta una sola máquina a la vez */
	static Timer temporizador;
	Vector<Character> vectorF;
	Vector<Vector<Character>> transiciones;
	Vector<Character> cinta;
	Character estado;
	int cabezal = 0;
	int paso = 0; //pasos dados
	boolean parada = false;

	public MaquinaTuring(Vector<Character> vectorX, Vector<Character> vectorQ, Vector<Character> vectorF,
			Character estadoInicial, Vector<Vector<Character>> transiciones, Vector<Character> vectorEntrada){
		//el alfabeto y los estados ya los ha comprobado el applet
		this.vectorF = vectorF;
		this.transiciones = transiciones;
		cinta = new Vector<Character>(vectorEntrada);
		estado = estadoInicial;
		//la máquina nueva sustituye a la que estuviera en marcha
		if(temporizador != null) temporizador.stop();
	}

/**
 * Ejecutar hasta que la máquina pare, un paso cada 300 ms, sin bloquear el applet
 */
	public void ejecutar(final StyledDocument doc){
		temporizador = new Timer(300, e -> paso(doc));
		temporizador.setInitialDelay(0);
		temporizador.start();
	}

/**
 * Dar un paso: aplicar la transición de (estado, símbolo bajo el cabezal)
 */
	public void paso(StyledDocument doc){
		if(parada) return;
		if(paso == 0){
			imprimir(doc, "Cinta inicial, estado " + estado + ": ", "regular");
			imprimirCinta(doc);
		}
		Vector<Character> t = buscarTransicion();
		if(t == null){
			imprimir(doc, "No hay transición para (" + estado + "," + cinta.get(cabezal) + ")\n", "regular");
			terminar(doc);
			return;
		}
		paso++;
		imprimir(doc, "Paso " + paso + ": (" + t.get(0) + "," + t.get(1) + ") --> (" + t.get(2) + "," + t.get(3) + "," + t.get(4) + ")\n", "transicion");
		cinta.set(cabezal, t.get(2));
		estado = t.get(4);
		if(t.get(3) == 'D') cabezal++;
		if(t.get(3) == 'I') cabezal--;
		imprimirCinta(doc);
		if(t.get(3) == 'H'){
			terminar(doc);
		}else if(cabezal < 0 || cabezal >= cinta.size()){
			imprimir(doc, "El cabezal sale de la cinta\n", "regular");
			terminar(doc);
		}
	}

/**
 * Pasos dados mientras la máquina puede seguir; 0 cuando ha parado
 */
	public int getPaso(){
		return parada ? 0 : paso;
	}

/**
 * Detener la ejecución
 */
	public void stop(StyledDocument doc){
		if(parada){
			imprimir(doc, "La máquina no estaba en funcionamiento\n", "regular");
		}else{
			parada = true;
			if(temporizador != null) temporizador.stop();
			imprimir(doc, "Máquina detenida\n", "resultado");
		}
	}

	/* transición cuyo estado y símbolo son los actuales, o null */
	Vector<Character> buscarTransicion(){
		for(Vector<Character> t : transiciones){
			if(t.get(0).equals(estado) && t.get(1).equals(cinta.get(cabezal))) return t;
		}
		return null;
	}

	/* parar la máquina e imprimir si acepta el vector de entrada */
	void terminar(StyledDocument doc){
		parada = true;
		if(temporizador != null) temporizador.stop();
		if(vectorF.contains(estado)){
			imprimir(doc, "Vector de entrada ACEPTADO (estado final " + estado + ")\n", "resultado");
		}else{
			imprimir(doc, "Vector de entrada RECHAZADO (estado " + estado + " no final)\n", "resultado");
		}
	}

	/* imprimir la cinta con el símbolo bajo el cabezal resaltado */
	void imprimirCinta(StyledDocument doc){
		for(int i = 0; i < cinta.size(); i++){
			imprimir(doc, cinta.get(i) + " ", i == cabezal ? "cabezal" : "regular");
		}
		imprimir(doc, "\n", "regular");
	}

	void imprimir(StyledDocument doc, String s, String estilo){
		try {
			doc.insertString(doc.getLength(), s, doc.getStyle(estilo));
		} catch (BadLocationException ble) {
			System.err.println("Error al insertar el texto (" + estilo + ")");
		}
	}
}
