/*
 * Exercises InterfazApplet inside the window that VisorApplet.abrir opens, with a fresh applet for
 * each test. Every widget access and click runs on the Swing event thread through invokeAndWait,
 * and results are read from the textCinta output area. Helpers build on each other: datos fills in
 * the states and presses Aceptar, transicion adds one table row, and maquinaEjemplo combines them
 * into a small two-state machine. A running machine advances on a Swing timer, so esperar polls
 * the output. The database tests reuse the applet's static bd credentials and delete their own
 * turing_machines rows in finally.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Pruebas del applet tal como lo abre VisorApplet, pulsando sus botones
 */
public class InterfazAppletTest {
	/**
	 * Assigned on the event thread inside abrir; invokeAndWait returns only after that assignment,
	 * so the test thread sees it.
	 */
	InterfazApplet app;

	@BeforeEach
	void abrir() throws Exception {
		SwingUtilities.invokeAndWait(() -> app = VisorApplet.abrir());
	}

	@AfterEach
	void cerrar() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// A running machine keeps its Swing timer firing after the window is gone, so it is
			// stopped here; on a machine that already stopped, stop only prints a message.
			if(app.mt != null) app.mt.stop(app.cinta);
			// The frame is disposed rather than closed, so no closing event reaches EXIT_ON_CLOSE
			// and the JVM stays alive for the next test.
			SwingUtilities.getWindowAncestor(app).dispose();
		});
	}

	void clic(AbstractButton b) throws Exception {
		// Waits until the click's listeners have returned; steps driven by the machine's timer
		// still continue afterwards.
		SwingUtilities.invokeAndWait(b::doClick);
	}

	String texto() throws Exception {
		// A one-element array because the lambda cannot assign to a local variable.
		String[] t = new String[1];
		SwingUtilities.invokeAndWait(() -> t[0] = app.textCinta.getText());
		return t[0];
	}

	/* espera a que el área de salida contenga s (la máquina avanza con un temporizador) */
	String esperar(String s) throws Exception {
		// At most 100 polls 100 ms apart, about 10 s, which is ample for a few steps at 300 ms
		// each.
		for(int i = 0; i < 100 && !texto().contains(s); i++) Thread.sleep(100);
		// The failure message is the whole output, so a timeout shows what was actually printed.
		assertTrue(texto().contains(s), texto());
		return texto();
	}

	void datos(String q, String i, String f) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			app.textQ.setText(q);
			app.textI.setText(i);
			app.textF.setText(f);
		});
		clic(app.btnAceptar);
	}

	/* agrega la transición (q,x) --> (x2,accion,q2) */
	void transicion(char q, char x, char x2, char accion, char q2) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Each char is boxed to Character before it is selected.
			app.comboQ.setSelectedItem(q);
			app.comboX.setSelectedItem(x);
			app.comboX2.setSelectedItem(x2);
			app.comboAccion.setSelectedItem(accion);
			app.comboQ2.setSelectedItem(q2);
		});
		clic(app.btnAgregarTransicion);
	}

	/* máquina de estados 0 1, final 1: avanza sobre ceros y acepta al leer un 1 */
	void maquinaEjemplo(String entrada) throws Exception {
		// For input "0 0 1": two moves right over zeros, then (0,1) halts in final state 1 at step
		// 3 and the input is accepted. For "0 0 0": after the third move right the head is at 3,
		// past the end of the tape, and it is rejected in state 0.
		datos("0 1", "0", "1");
		transicion('0', '0', '0', 'D', '0');
		transicion('0', '1', '1', 'H', '1');
		SwingUtilities.invokeAndWait(() -> app.textVector.setText(entrada));
	}

	Connection conexion(){
		try {
			return DriverManager.getConnection(InterfazApplet.bd.url + InterfazApplet.bd.dbName, InterfazApplet.bd.userName, InterfazApplet.bd.password);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	int insertar(Connection c, String nombre, int estado) throws Exception {
		// RETURN_GENERATED_KEYS lets the caller get the new row's id.
		PreparedStatement pst = c.prepareStatement("INSERT INTO turing_machines (name, state) VALUES (?, ?)", Statement.RETURN_GENERATED_KEYS);
		pst.setString(1, nombre);
		pst.setInt(2, estado);
		pst.executeUpdate();
		ResultSet rs = pst.getGeneratedKeys();
		rs.next();
		return rs.getInt(1);
	}

	void borrar(Connection c, String prefijo) throws Exception {
		PreparedStatement pst = c.prepareStatement("DELETE FROM turing_machines WHERE name LIKE ?");
		// The trailing % matches every name that begins with the prefix, so one call removes all
		// the rows a test inserted.
		pst.setString(1, prefijo + "%");
		pst.executeUpdate();
	}

	@Test
	void inicioConectaConLaBaseDeDatos() throws Exception {
		assertTrue(texto().contains("Conexion con bd"), texto());
	}

	@Test
	void aceptarDatosCorrectosActivaLasTransiciones() throws Exception {
		// Commas are accepted as separators, which gives three states and three comboQ items.
		datos("0, 1, 2", "0", "2");
		assertTrue(texto().contains("Datos MT correctos"), texto());
		assertEquals(3, app.comboQ.getItemCount());
		assertEquals(2, app.comboX.getItemCount());
		assertTrue(app.btnAgregarTransicion.isEnabled());
		assertTrue(app.btnEjecutar.isEnabled());
		assertFalse(app.btnAceptar.isEnabled());
	}

	@Test
	void aceptarDatosErroneosNoActivaLasTransiciones() throws Exception {
		// Three invalid inputs in turn: no states, an initial state outside the set, and a final
		// state outside the set. After all of them the form stays open.
		datos("", "0", "1");
		assertTrue(texto().contains("Debe rellenar los estados"), texto());
		datos("0 1", "5", "1");
		assertTrue(texto().contains("El estado inicial debe pertenecer al conjunto de estados"), texto());
		datos("0 1", "0", "2");
		assertTrue(texto().contains("El estado o estados finales deben pertenecer al conjunto de estados"), texto());
		assertFalse(app.btnAgregarTransicion.isEnabled());
		assertEquals(0, app.comboQ.getItemCount());
		assertTrue(app.btnAceptar.isEnabled());
	}

	@Test
	void agregarTransicionRechazaLaRepetida() throws Exception {
		datos("0 1", "0", "1");
		// Column 4 of the table holds the next state, '1' here.
		transicion('0', '1', '0', 'D', '1');
		assertEquals(1, app.dtm.getRowCount());
		assertEquals('1', app.dtm.getValueAt(0, 4));
		// Same (state, symbol) pair as the first row, with different outputs, so it counts as a
		// duplicate and the table keeps one row.
		transicion('0', '1', '1', 'I', '0');
		assertTrue(texto().contains("Transición ya existente"), texto());
		assertEquals(1, app.dtm.getRowCount());
	}

	@Test
	void borrarTransicion() throws Exception {
		datos("0 1", "0", "1");
		clic(app.btnBorrarTransicion);
		assertTrue(texto().contains("No hay transiciones para borrar"), texto());
		transicion('0', '0', '0', 'D', '0');
		transicion('1', '1', '1', 'H', '1');
		clic(app.btnBorrarTransicion);
		assertTrue(texto().contains("Debe seleccionar la transición"), texto());
		// Selecting row 0 deletes the (0,0) transition; the row left has state '1' in column 0.
		SwingUtilities.invokeAndWait(() -> app.tablaT.setRowSelectionInterval(0, 0));
		clic(app.btnBorrarTransicion);
		assertTrue(texto().contains("Transicion borrada"), texto());
		assertEquals(1, app.dtm.getRowCount());
		assertEquals('1', app.dtm.getValueAt(0, 0));
	}

	@Test
	void nuevaVaciaLaMaquina() throws Exception {
		maquinaEjemplo("0 1");
		clic(app.btnNueva);
		// The concatenation is empty only if all four fields are empty.
		assertEquals("", app.textQ.getText() + app.textI.getText() + app.textF.getText() + app.textVector.getText());
		// The counts cannot be negative, so a sum of zero means each one is zero.
		assertEquals(0, app.comboQ.getItemCount() + app.comboX2.getItemCount() + app.dtm.getRowCount());
		assertFalse(app.btnAgregarTransicion.isEnabled());
		assertFalse(app.btnEjecutar.isEnabled());
		assertTrue(app.btnAceptar.isEnabled());
	}

	@Test
	void guardarListaLasMaquinasConEstado2() throws Exception {
		// nanoTime keeps names from separate runs apart.
		String prefijo = "prueba_guardar_" + System.nanoTime();
		try (Connection c = conexion()) {
			// One row with state 2 and one with state 1; Guardar must list only the state-2 name,
			// followed by a newline.
			insertar(c, prefijo + "_dos", 2);
			insertar(c, prefijo + "_uno", 1);
			try {
				datos("0 1", "0", "1");
				clic(app.btnGuardar);
				assertTrue(texto().contains(prefijo + "_dos\n"), texto());
				assertFalse(texto().contains(prefijo + "_uno"), texto());
				assertFalse(app.btnGuardar.isEnabled());
			} finally {
				borrar(c, prefijo);
			}
		}
	}

	@Test
	void baseDatosConsultaActualizaDesconectaYReconecta() throws Exception {
		String nombre = "prueba_bd_" + System.nanoTime();
		BaseDatos bd = InterfazApplet.bd;
		try (Connection c = conexion()) {
			int id = insertar(c, nombre, 1);
			try {
				ResultSet rs = bd.consulta("turing_machines");
				boolean encontrada = false;
				while(rs.next()) encontrada |= rs.getInt("id") == id && rs.getString("name").equals(nombre) && rs.getInt("state") == 1;
				assertTrue(encontrada);
				// Arguments are table, SET clause, key value and key column; true means the update
				// ran.
				assertTrue(bd.update("turing_machines", "state=3", String.valueOf(id), "id"));
				// Read back through the test's own connection, independently of bd.
				ResultSet r = c.createStatement().executeQuery("SELECT state FROM turing_machines WHERE id=" + id);
				r.next();
				assertEquals(3, r.getInt(1));
				// While disconnected, consulta gives null and update gives false; reconnecting
				// with the output area makes update work again.
				bd.desconectar();
				assertNull(bd.consulta("turing_machines"));
				assertFalse(bd.update("turing_machines", "state=2", String.valueOf(id), "id"));
				bd.conectar(app.cinta);
				assertTrue(bd.update("turing_machines", "state=2", String.valueOf(id), "id"));
			} finally {
				borrar(c, nombre);
			}
		}
	}

	@Test
	void ejecutarAceptaYRechaza() throws Exception {
		maquinaEjemplo("0 0 1");
		clic(app.btnEjecutar);
		String t = esperar("ACEPTADO");
		assertTrue(t.contains("Paso 3: (0,1) --> (1,H,1)\n0 0 1"), t);
		clic(app.btnNueva);
		maquinaEjemplo("0 0 0");
		clic(app.btnEjecutar);
		t = esperar("RECHAZADO");
		// The third move right puts the head past the end of the tape with the tape unchanged, so
		// the machine stops there.
		assertTrue(t.contains("Paso 3: (0,0) --> (0,D,0)\n0 0 0 \nEl cabezal sale de la cinta"), t);
	}

	@Test
	void ejecutarParaSinTransicionYAlSalirPorLaIzquierda() throws Exception {
		datos("0 1", "0", "1");
		transicion('0', '0', '1', 'D', '1');
		transicion('1', '0', '0', 'I', '1');
		transicion('1', '1', '0', 'I', '0');
		SwingUtilities.invokeAndWait(() -> app.textVector.setText("0 0"));
		clic(app.btnEjecutar);
		//(0,0)->(1,D,1) (1,0)->(0,I,1) (1,1)->(0,I,0) sale por la izquierda en el estado 0
		String t = esperar("RECHAZADO");
		assertTrue(t.contains("Paso 3: (1,1) --> (0,I,0)\n0 0 \nEl cabezal sale de la cinta"), t);
		clic(app.btnNueva);
		datos("0 1", "0", "1");
		transicion('0', '0', '1', 'D', '1');
		SwingUtilities.invokeAndWait(() -> app.textVector.setText("0 0"));
		clic(app.btnEjecutar);
		t = esperar("ACEPTADO");
		// After its single step the machine is in final state 1 reading 0, with no transition for
		// that pair, so it stops and accepts.
		assertTrue(t.contains("No hay transición para (1,0)"), t);
	}

	@Test
	void pasoAPasoUnPasoPorClic() throws Exception {
		maquinaEjemplo("0 1");
		clic(app.btnPaso);
		assertTrue(texto().contains("Paso 1: (0,0) --> (0,D,0)"), texto());
		assertFalse(texto().contains("Paso 2"), texto());
		clic(app.btnPaso);
		assertTrue(texto().contains("Paso 2: (0,1) --> (1,H,1)"), texto());
		assertTrue(texto().contains("ACEPTADO"), texto());
		// Once the machine has accepted, another click restarts from the initial tape: the output
		// begins again and no second step 2 appears.
		clic(app.btnPaso);
		assertTrue(texto().startsWith("Cinta inicial, estado 0: 0 1"), texto());
		assertFalse(texto().contains("Paso 2"), texto());
	}

	@Test
	void detenerParaLaMaquinaQueNoTermina() throws Exception {
		datos("0", "0", "0");
		// Action N leaves the head in place and the transition loops on itself, so the machine
		// never halts on its own.
		transicion('0', '0', '0', 'N', '0');
		SwingUtilities.invokeAndWait(() -> app.textVector.setText("0"));
		clic(app.btnEjecutar);
		esperar("Paso 3:");
		clic(app.btnDetener);
		String t = esperar("Máquina detenida");
		// One second spans more than three timer periods, so unchanged output shows that the timer
		// really stopped.
		Thread.sleep(1000);
		assertEquals(t, texto());
		clic(app.btnDetener);
		assertTrue(texto().contains("La máquina no estaba en funcionamiento"), texto());
	}

	@Test
	void ejecutarConDatosErroneos() throws Exception {
		datos("0 1", "0", "1");
		SwingUtilities.invokeAndWait(() -> app.textVector.setText("0 1"));
		clic(app.btnEjecutar);
		assertTrue(texto().contains("Introduzca las transiciones de la máquina"), texto());
		transicion('0', '0', '0', 'D', '0');
		SwingUtilities.invokeAndWait(() -> app.textVector.setText(""));
		clic(app.btnEjecutar);
		assertTrue(texto().contains("Introduzca un vector de entrada"), texto());
		SwingUtilities.invokeAndWait(() -> app.textVector.setText("0 2"));
		clic(app.btnEjecutar);
		assertTrue(texto().contains("El vector de entrada contiene simbolos que no pertenecen al alfabeto"), texto());
		// None of the three rejected runs created a machine.
		assertNull(app.mt);
	}
}
