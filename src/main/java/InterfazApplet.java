import Atxy2k.CustomTextField.RestrictedTextField;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class InterfazApplet extends JApplet implements ActionListener{
	
	public static BaseDatos bd;
	JMenu servMenu , bdMenu, eligeMenu, accionesMenu;
	ResultSet rs;
	private DefaultTableModel modelo;
	
	///COMPONENTES de la interfaz ////////////////
	Image imgFondo;
	Container cnt;
	JPanel panelFondo;
	JMenuBar menu;
	JMenu menuAbrir;
	JMenuItem btnSuma, btn2X;
	JButton btnNueva, btnGuardar, btnEjecutar, btnPaso, btnDetener;
	JFileChooser abrirMT;
	JLabel lblX, lblQ, lblI, lblF, lblTransicion, lblMT, lblq, lblx, lblx2, lblAccion, lblq2, lblFlecha, lblVector;
	JTextField textX, textQ, textI, textF, textVector;
	RestrictedTextField restrictI;
	JButton btnAceptar, btnAgregarTransicion, btnBorrarTransicion;
	JSeparator separador1, separador2;
	JComboBox<Character> comboQ, comboX, comboQ2, comboX2, comboAccion;
	JTable tablaT;
	DefaultTableModel dtm;
	Vector<String> nombresCol;
	Vector<Vector<Character>> transiciones;
	JScrollPane scrollCinta, scrollTabla;
	JTextPane textCinta;
	StyledDocument cinta;
	
	//imagenes Iconos
	ImageIcon icAceptar = new ImageIcon(getClass().getResource("/imagenes_applet/accept.png"));
	ImageIcon icDesAceptar = new ImageIcon(getClass().getResource("/imagenes_applet/disabledAccept.png"));
	ImageIcon icFlecha = new ImageIcon(getClass().getResource("/imagenes_applet/arrow.png"));
	ImageIcon icAgregarT = new ImageIcon(getClass().getResource("/imagenes_applet/add.png"));
	ImageIcon icDesAgregarT = new ImageIcon(getClass().getResource("/imagenes_applet/disabledAdd.png"));
	ImageIcon icBorrarT = new ImageIcon(getClass().getResource("/imagenes_applet/delete.png"));
	ImageIcon icDesBorrarT = new ImageIcon(getClass().getResource("/imagenes_applet/disabledDelete.png"));

	//Colores
	Color colMenu = Color.decode("#3E528B"), colText = Color.decode("#BEC5D7"), colCabezal = Color.decode("#DF013A");
	
	//Bordes
	Border borderPanel = BorderFactory.createLineBorder(colMenu, 3);
	Border border = BorderFactory.createLineBorder(colMenu, 1);
	Border border2 = BorderFactory.createLineBorder(colText, 1);
	
	//fuentes
	Font fontMT = new Font("Comic", Font.PLAIN, 12);
	Font fontCabezal = new Font("Comic", Font.BOLD, 12);
	
	
	////////////////////////////////////////////////////////////////////////
	//////////// VARIABLES AUXILIARES //////////////
	Character acciones[] = {'D', 'I', 'N', 'H'};
	/**
	 * Indexes are 0 alphabet X, 1 states Q, 2 initial state i, and 3 final states F. analisis
	 * reads them in that order.
	 */
	String[] maquina = new String[4];
	Vector<Character> vectorX;
	Vector<Character> vectorQ;
	Vector<Character> vectorF;
	Vector<Character> vectorEntrada;
	Character estadoInicial = null;
	MaquinaTuring mt; //Objeto maquina
	int paso = 0; //Para hacer el control del paso a paso
	

	/////////////////////////////////////////////////////////////
	///////// Métodos por defecto con redefinición ///////////////
	public void init(){
		// This must run first because it creates panelFondo, which the next lines configure.
		configFondo();
		
		setSize(650, 600);
		// cnt must be set before agregarElementos, which adds panelFondo to it.
		cnt = getContentPane();
		panelFondo.setLayout(null);
		panelFondo.setBorder(borderPanel);
		menu = new JMenuBar(); 
		menu.setLayout(new GridLayout());
		menu.setBackground(colMenu);
		setJMenuBar(menu);
		// The menu buttons are created here. estadoBtnMenu and agregarListeners later need them to
		// exist.
		configMenu();
		// These must exist before any call to nuevaMT, because reiniciarVarMT clears them in
		// place. analisis later replaces them with new vectors.
		vectorX = new Vector<Character>();
		vectorQ = new Vector<Character>();
		vectorF = new Vector<Character>();
		
		//metodo para crear los elementos a mostrar
		inicializarElementos();
		//añadir elementos a la interfaz
		agregarElementos();
		// This has to follow inicializarElementos, since cinta is only created by crearTextPane.
		bd = new BaseDatos();
		bd.conectar(cinta);
		
		modelo = new DefaultTableModel();
		// Listeners are attached last, once every button they refer to has been built.
		agregarListeners();

	}
	
	public void start(){
		
	}
	
	public void stop(){
		
	}
	
	public void destroy(){
		
	}

	///////////////////////////////////////////////////////
	/////////////  DEFINICIÓN DE LOS LISTENERS ///////////////
	public void actionPerformed(ActionEvent e){
		
		/////////// RECORRO LOS 3 BLOQUES DE DATOS //////////
		///// PRIMER BLOQUE DE DATOS
		if (e.getSource() == btnAceptar){
			textCinta.setText("");
			aceptarDatosMT();
		}
		
		//////////// SEGUNDO BLOQUE DE DATOS /////////////
		if (e.getSource() == btnAgregarTransicion){
			textCinta.setText("");
			// The element order must match the columns Q, X, X', Acción, Q', because addRow places
			// them by position and existeTransicion reads positions 0 and 1.
			Vector<Character> nuevaTransi = new Vector<Character>(5);
			nuevaTransi.add((Character)comboQ.getSelectedItem());
			nuevaTransi.add((Character)comboX.getSelectedItem());
			nuevaTransi.add((Character)comboX2.getSelectedItem());
			nuevaTransi.add((Character)comboAccion.getSelectedItem());
			nuevaTransi.add((Character)comboQ2.getSelectedItem());
			//COMPROBAMOS que la transicion introducida no existe ya
			if(!existeTransicion(nuevaTransi)){
				dtm.addRow(nuevaTransi);
				imprimir("Transición agregada");
				String cad = ("("+comboQ.getSelectedItem()+","+ comboX.getSelectedItem()+") --> ("+ comboX2.getSelectedItem()+","+ comboAccion.getSelectedItem()+","+ comboQ2.getSelectedItem()+ ")");
				imprimir(cad);
			}else{
				imprimirError("Transición ya existente");
			}
		}
		
		if (e.getSource() == btnBorrarTransicion){
			textCinta.setText("");
			// The empty-table case is checked before the selection, so it gets its own message.
			if(dtm.getRowCount() == 0){
				imprimirError("No hay transiciones para borrar");
			}
			else if(tablaT.getSelectedRow() != -1){
				// The selected view row is used directly as the model row. This works because no
				// row sorter is installed on tablaT.
				dtm.removeRow(tablaT.getSelectedRow());
				imprimir("Transicion borrada");
			}
			else{
				imprimir("Debe seleccionar la transición que desee borrar");
			}
		}
		
		///// TERCER BLOQUE DE DATOS /////////
		//ejecutar
		if (e.getSource() == btnEjecutar){
			iniMT("ejecutar");
		}
		
		//ejecutar paso a paso
		if (e.getSource() == btnPaso){
			//Controlar llamada recurrente
			if(paso == 0){
				iniMT("paso");
			}else if(paso != 0){//en caso de que ya se haya comenzado la ejecución
				mt.paso(cinta);
				paso = mt.getPaso();
			}
		}
		
		if (e.getSource() == btnDetener){
			detenerMT();
		}
		
		///////////////////////////////////////
		//Botones MENU
		if (e.getSource() == btnNueva){
			detenerMT();
			nuevaMT();
		}
		
		if (e.getSource() == btnGuardar){
			detenerMT();
			nuevaMT();
			// The machine is stopped and the interface reset before the names returned by
			// bd.nombres are printed into the cleared output area.
			Vector<String> n = bd.nombres(1, cinta);
			for( int i = 0; i < n.size(); i++){
				imprimir(n.get(i));
			}
			return;
		}
		
	}
	
	////////////////////////////////////////////////////////////////
	//////////// FUNCIONES INTERNAS ///////////////////////////////
	
	/*Metodo para inicializar la maquina de turing
	 *con los datos introducidos
	 */
	public void iniMT(String s){
		//borrarCinta
		textCinta.setText("");
		//pasar vector de entrada de String a Vector de caracteres
		vectorEntrada = leerVectorEntrada(textVector.getText());
		
		//los datos son correctos? PASAMOS DIRECTAMENTE LAS transiciones desde la tabla a un objetoMT
		if(dtm.getRowCount() != 0){
			// The checks run in the order transitions, then input present, then input symbols in
			// the alphabet, and only the first failure is reported. correcto would return true for
			// an empty vector, so the size check must come before it.
			if(vectorEntrada.size() != 0){
				if(correcto(vectorEntrada)){
					//bloqueo maquina laterales 
					estadoBloqueTransicion(false);
					//volcado de transiciones
					transiciones = (Vector<Vector<Character>>) dtm.getDataVector();
					//creo el objeto con los valores introducidos
					mt = new MaquinaTuring(vectorX, vectorQ, vectorF, estadoInicial, transiciones, vectorEntrada);
					//ejecutar directamente
					if(s == "ejecutar"){
						mt.ejecutar(cinta);
					}else if(s == "paso"){
						mt.paso(cinta);
						paso = mt.getPaso();
					}
				}else{
					imprimirError("El vector de entrada contiene simbolos que no pertenecen al alfabeto");
				}
			}else{
				imprimirError("Introduzca un vector de entrada");
			}
		}else{
			imprimirError("Introduzca las transiciones de la máquina");
		}
	}
	
	
	/*Metodo que analiza los datos de la primera sección
	 * y en caso de que sean correctos activa al siguiente
	 */
	public void aceptarDatosMT(){
		//volcado
		maquina[0] = textX.getText();
		maquina[1] = textQ.getText();
		maquina[2] = textI.getText();
		maquina[3] = textF.getText();
		
		//analizar los datos introducidos
		if(analisis(maquina)){
			//analisis correcto: activamos el bloque de transiciones
			//desactivar campos primer bloque de datos
			estadoBloqueDatos(false);
			// The first block is disabled on success, so it cannot be accepted twice without
			// nuevaMT. This matters because rellenarCombo only appends, and nuevaMT is what
			// empties the combos.
			estadoBloqueTransicion(true);
			estadoBtnMenu(true);
			//rellenar combos con los estados y simbolos introducidos
			rellenarCombo(comboX, vectorX);
			rellenarCombo(comboQ, vectorQ);
			rellenarCombo(comboX2, vectorX);
			rellenarCombo(comboQ2, vectorQ);
		}
	}
	
	/*
	 * Método para comprobar si los datos introducidos 
	 * de las máquinas de Turing son correctos
	 * Q X e e' i i' F
	 */
	public Boolean analisis(String[] m){
		//ANALIZAR ALFABETO(X)
		if(m[0].length() == 0){
			imprimirError("Debe rellenar el alfabeto de simbolos");
			return false;
		}
		// ANALIZAR ESTADOS (Q)
		if(m[1].length() == 0){
			imprimirError("Debe rellenar los estados");
			return false;
		}
		// ESTADO INICIAL (i)
		if(m[2].length() == 0){
			imprimirError("Debe rellenar el estado incial");
			return false;
		}
		
		// ESTADOS FINALES (F)
		if(m[3].length() == 0){
			imprimirError("Debe rellenar los estados finales");
			return false;
		}
		//////PASAR ESTRUCTURAS DE DATOS EFICIENTES //////////
		//vectores con los valores
		vectorX = leerElementos(m[0]);
		vectorQ = leerElementos(m[1]);
		// Only the first character is taken. textI is limited to one character, and the length
		// check above guarantees it is not empty.
		estadoInicial = m[2].charAt(0);
		vectorF = leerElementos(m[3]);

		
		//ANALIZAR que estado inicial pertenece al conjunto de estados
		if(!vectorQ.contains(estadoInicial)){
			imprimirError("El estado inicial debe pertenecer al conjunto de estados");
			return false;
		}
		
		//ANALIZAR si el/los estado/s final/es pertenece/n al conjunto de estados
		if(!contiene(vectorQ, vectorF)){
			imprimirError("El estado o estados finales deben pertenecer al conjunto de estados");
			return false;
		}
		imprimir("Datos MT correctos, introduzca las transiciones");
		
		return true;
	}
	
	/* metodo para reiniciar la maquina cuando se desee cargar
	 * una nueva maquina o volver por completo al primer bloque
	 */
	public void nuevaMT(){
		// Variables are cleared before the interface is cleaned. After that, only the first data
		// block and btnNueva remain enabled.
		reiniciarVarMT();
		limpiarMT();
		estadoBloqueDatos(true);
		estadoBloqueTransicion(false);
		estadoBtnMenu(false);
	}

	/*metodo para detener la máquina cuando se esté ejecutandose
	 * y se desee detener
	 * En caso de que este metodo se llame y no haya ninguna máquina en ejecución se mostrará un mensaje
	 */
	public void detenerMT(){
		// mt is null only before the first run. After a stop it keeps the last machine, so
		// stopping again calls mt.stop again.
		if(mt == null){
			textCinta.setText("");
			imprimir("La máquina no estaba en funcionamiento");
		}else{
			// Resetting paso makes the next "Paso a paso" click start over with a new machine
			// instead of continuing the stopped one. mt itself is kept.
			paso = 0;
			mt.stop(cinta);
		}
	}

	
	/*metodo para comprobar que no esta repetida la transicion
	 * introducida. Devolverá true o false
	 */
	public Boolean existeTransicion(Vector<Character> transi){
		for(int i = 0; i < dtm.getRowCount(); i++){
			// Only the first two columns (state q and read symbol x) are compared, so each (q, x)
			// pair can have at most one transition whatever its right-hand side. For example, with
			// row (0,1,0,D,1) present, adding (0,1,1,I,2) is rejected.
			if (((Vector<Character>) dtm.getDataVector().elementAt(i)).elementAt(0).equals(transi.elementAt(0))
					&& ((Vector<Character>) dtm.getDataVector().elementAt(i)).elementAt(1).equals(transi.elementAt(1))) {
				//existe una transición con el mismo estado y simbolo que la introducida recientemente
				return true;
			}
		}
		return false;
	}
	
	/* metodo para comprobar que el vector de entrada introducido 
	 * contiene simbolos pertenecientes a la cinta
	 */
	public Boolean correcto(Vector<Character> v){
		for(int i = 0; i < v.size(); i++){
			if(!vectorX.contains(v.get(i)))
				return false;
		}
		return true;
	}

	
	/* voy cogiendo carácter a carácter y almaceno 
	 * desechando los SPACES y las COMAS en un Vector de caracteres.
	 */
	public Vector<Character> leerElementos(String s){
		
		Vector<Character> v = new Vector<Character>();
		for (int i = 0; i < s.length(); i++) {
			// Repeats are dropped and first-appearance order is kept: "0, 1, 0" gives [0, 1].
			if ((s.charAt(i) != ' ') && (s.charAt(i) != ',') && !v.contains((s.charAt(i)))) {
				v.add(s.charAt(i));
			}
		}
		return v;
	}

	/*devolverá un vector con los símbolos
	 * almacenados en la cadena S 
	 */
	public Vector<Character> leerVectorEntrada(String s){
		
		Vector<Character> v = new Vector<Character>();
		for (int i = 0; i < s.length(); i++) {
			// Unlike leerElementos, repeats are kept because the input vector is a sequence. "0,
			// 1, 1" gives [0, 1, 1].
			if ((s.charAt(i) != ' ') && (s.charAt(i) != ',') ){
				v.add(s.charAt(i));
			}
		}
		return v;
	}
	
	/*Metodo para verificar que
	 * todos los simbolos en el vector V2 pertenecen al vector V
	 */
	public Boolean contiene(Vector<Character> v, Vector<Character> v2){
		
		// This returns true when v2 is empty. analisis only calls it after checking that F is not
		// empty.
		for(int i = 0; i < v2.size(); i++){
			if(!v.contains(v2.get(i))){
				return false;
			}
		}
		return true;
	}
	
	///////////////////////////////////////////////////////
	/////// Codigo encargado de construir la interfaz /////
	/* Metodo para configurar el 
	 * fondo de panel principal
	 */
	public void configFondo(){
		imgFondo = getImage(getCodeBase(), "./imagenes_applet/mt.png");
		panelFondo = new JPanel() {
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				int ancho = imgFondo.getWidth(this), alto = imgFondo.getHeight(this);

				//Si la imagen ya tiene tamaño conocido: repetir su dibujado en mosaico
				if ((ancho > 0) && (alto > 0)) {
					for (int x = 0; x < getWidth(); x += ancho)
						for (int y = 0; y < getHeight(); y += alto)
							g.drawImage(imgFondo, x, y, ancho, alto, this);
				} else {
					g.drawImage(imgFondo, 0, 0, getWidth(), getHeight(), this);
				}
			}
		};
	}
	
	
	/*Metodo para configurar el menu
	 * 
	 */
	public void configMenu(){
		menuAbrir = new JMenu("Abrir");
		menuAbrir.setBackground(colMenu);
		menuAbrir.setForeground(colText);
		
		btnNueva = propiedadesBoton(btnNueva, "Nueva");
		btnGuardar = propiedadesBoton(btnGuardar, "Guardar");
		btnEjecutar = propiedadesBoton(btnEjecutar, "Ejecutar");
		btnPaso = propiedadesBoton(btnPaso, "Paso a paso");
		btnDetener = propiedadesBoton(btnDetener, "Detener");
		estadoBtnMenu(false);
		
		this.menu.add(menuAbrir);
		this.menu.add(btnNueva);
		this.menu.add(btnGuardar);
		this.menu.add(btnEjecutar);
		this.menu.add(btnPaso);
		this.menu.add(btnDetener);
	}
	
	/* método para modificar 
	 * las propiedades de los botónes en el menu
	 */
	public JButton propiedadesBoton(JButton b, String s){
		// The argument is replaced by a new button, so callers must assign the returned value.
		b = new JButton(s);
		b.setBackground(colMenu);
		b.setForeground(colText);
		return b;
	}
	
	/*Metodo para cambiar el estado de 
	 * los botones del menú
	 */
	public void estadoBtnMenu(Boolean b){
		// btnNueva is not toggled here, so it stays enabled in every state.
		btnGuardar.setEnabled(b);
		btnEjecutar.setEnabled(b);
		btnPaso.setEnabled(b);
		btnDetener.setEnabled(b);	
	}
	
	/*Metodo para inicializar todos
	 * componentes, está separado del metodo INIT para no 
	 * sobrecargarlo
	 */
	public void inicializarElementos(){
		///// PRIMER BLOQUE DE DATOS ///////////////
		//Alfabeto X
		lblX = new JLabel("Alfabeto (X):");
		lblX.setBounds(50, 15, 90, 25);
		// The alphabet field is preset and not editable, so X is always "0, 1" here. limpiarMT
		// leaves this text untouched.
		textX = new JTextField("0, 1");
		textX.setEditable(false);
		textX.setBounds(155, 15, 30, 25);
		textX.setToolTipText("Alfabeto de símbolos");
		//Estados Q
		lblQ = new JLabel("Estados (Q):");
		lblQ.setBounds(215, 15, 90, 25);
		textQ = new JTextField();
		textQ.setBounds(330, 15, 185, 25);
		textQ.setToolTipText("Estados: 0 1 2 3 4 ...");
		//Estado Inicial
		lblI = new JLabel("Estado inicial (i):");
		lblI.setBounds(50, 60, 100, 25);
		textI =new JTextField();
		textI.setBounds(155, 60, 30, 25);
		//evitar que se escriba más de la cuenta
		restrictI = new RestrictedTextField(textI);
		restrictI.setLimit(1);
		//Estados Final
		lblF = new JLabel ("Estados finales (F):");
		lblF.setBounds(215, 60, 120, 25);
		textF = new JTextField(20);
		textF.setBounds(330, 60, 185, 25);
		//botón para aceptar
		btnAceptar = new JButton(icAceptar);
		btnAceptar.setBounds(550, 20, 64, 64);
		btnAceptar.setContentAreaFilled(false);
		btnAceptar.setDisabledIcon(icDesAceptar);
		//separador 1
		separador1 = new JSeparator();
		separador1.setBounds(75, 100, 500, 10);
		////////////////////////////////////////////////////////
		///////// SEGUNDO BLOQUE DE DATOS //////////////////////
		//agregar transicion
		lblTransicion = new JLabel("AGREGAR TRANSICIÓN");
		lblTransicion.setBounds(250, 105, 150, 20);
		lblMT = new JLabel("(Q x X): --> (X' x Acción x Q')");
		lblMT.setBounds(240, 125, 170, 20);
		//Estado inicial
		lblq = new JLabel("q");
		lblq.setBounds(70, 145, 20, 20);
		comboQ = new JComboBox<Character>();
		comboQ.setBounds(50, 170, 60, 25);
		comboQ.setEnabled(false);
		//Simbolo
		lblx = new JLabel("x");
		lblx.setBounds(155, 145, 20, 20);
		comboX = new JComboBox<Character>();
		comboX.setBounds(135, 170, 60, 25);
		comboX.setEnabled(false);
		//Flecha indicadora de acción
		lblFlecha = new JLabel();
		lblFlecha.setIcon(icFlecha);
		lblFlecha.setBounds(210, 160, 70, 35);
		lblFlecha.setEnabled(false);
		//Nuevo simbolo
		lblx2 = new JLabel("x'");
		lblx2.setBounds(310, 145, 20, 20);
		comboX2 = new JComboBox<Character>();
		comboX2.setBounds(290, 170, 60, 25);
		comboX2.setEnabled(false);
		//Acción de desplazamiento a ejecutar
		lblAccion = new JLabel("Acción");
		lblAccion.setBounds(385, 145, 40, 20);
		comboAccion = new JComboBox<Character>(acciones);
		comboAccion.setBounds(375, 170, 60, 25);
		comboAccion.setEnabled(false);
		//Nuevo estado
		lblq2 = new JLabel("q'");
		lblq2.setBounds(480, 145, 20, 20);
		comboQ2 = new JComboBox<Character>();
		comboQ2.setBounds(460, 170, 60, 25);
		comboQ2.setEnabled(false);		
		//Botón agregar trasición
		btnAgregarTransicion = new JButton(icAgregarT);
		btnAgregarTransicion.setBounds(550, 150, 64, 64);
		btnAgregarTransicion.setContentAreaFilled(false);
		btnAgregarTransicion.setEnabled(false);
		btnAgregarTransicion.setDisabledIcon(icDesAgregarT);
		btnAgregarTransicion.setToolTipText("Agregar transición");
		//Vector de entrada
		lblVector = new JLabel("VECTOR DE ENTRADA:");
		lblVector.setBounds(135, 210, 130, 25);
		textVector = new JTextField();
		textVector.setBounds(275, 210, 170,25);
		textVector.setEnabled(false);
		//segundo separador
		separador2 = new JSeparator();
		separador2.setBounds(75, 250, 500, 10);
		
		//////////////////////////////////////////////////////////////////////////
		////////////JTABLE AUTOUPDATE //////////////////
		transiciones = new Vector<Vector<Character>>();
		nombresCol = new Vector<String>(5);
		//nombres
		nombresCol.add("Q");
		nombresCol.add("X");
		nombresCol.add("X'");
		nombresCol.add("Acción");
		nombresCol.add("Q'");
		
		dtm = new DefaultTableModel(transiciones, nombresCol) {
			// Cells are read-only so that rows change only through the add and delete buttons,
			// where the duplicate (q, x) check runs.
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		
		
		tablaT = new JTable(dtm);
		//añadir las cabeceras con un estilo concreto
		tablaT.getTableHeader().setBackground(colMenu);
		tablaT.getTableHeader().setForeground(colText);
		tablaT.getTableHeader().setBorder(border);
		
		//solo una transición seleccionable a la vez
		tablaT.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		//pasar la tabla a un scroll
		scrollTabla = new JScrollPane(tablaT);
		scrollTabla.setBounds(25, 265, 260, 290);
		scrollTabla.setBorder(border2);
		
		btnBorrarTransicion = new JButton(icBorrarT);
		btnBorrarTransicion.setBounds(290, 355, 54, 54);
		btnBorrarTransicion.setContentAreaFilled(false);
		btnBorrarTransicion.setEnabled(false);
		btnBorrarTransicion.setDisabledIcon(icDesBorrarT);
		btnBorrarTransicion.setToolTipText("Eliminar transición");
		
		////////CONFIGURACIÓN del área de texto para la impresión
		textCinta = crearTextPane();
		textCinta.setEditable(false);
		scrollCinta = new JScrollPane(textCinta);
		scrollCinta.setBounds(350, 265, 275, 290);
		scrollCinta.setBorder(border);
	}
	
	/*Metodo realacionado con
	 * la zona de impresión por pantalla
	 */
	public JTextPane crearTextPane(){
		textCinta = new JTextPane();
		cinta = textCinta.getStyledDocument();
		
		//Import styles from default context
		Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		
		//Set style properties
		StyleConstants.setFontFamily(def, "SansSerif");
		
		// Styles are looked up later by these names through cinta.getStyle, so the names must
		// match those used when printing.
		Style regular = cinta.addStyle("regular", def);
		
		Style error = cinta.addStyle("error", def);
		StyleConstants.setForeground(error, Color.red);
		
		Style transicion = cinta.addStyle("transicion", regular);
		StyleConstants.setForeground(transicion, colMenu);
		
		Style c = cinta.addStyle("cabezal", regular);
		StyleConstants.setBold(c, true);
		StyleConstants.setFontSize(c, 14);
		StyleConstants.setForeground(c, colCabezal);
		
		Style result = cinta.addStyle("resultado", regular);
		StyleConstants.setBold(result, true);
		StyleConstants.setFontSize(result, 14);
		
		//devolvemos el valor del TEXTAREA
		return textCinta;
	}
	
	/* Metodo que agrega todos los elementos
	 * creados a la interfaz
	 */
	public void agregarElementos(){
		/////Primer bloque
		panelFondo.add(lblX);
		panelFondo.add(textX);
		panelFondo.add(lblQ);
		panelFondo.add(textQ);
		panelFondo.add(lblI);
		panelFondo.add(textI);
		panelFondo.add(lblF);
		panelFondo.add(textF);
		panelFondo.add(btnAceptar);
		////// Separador 1
		panelFondo.add(separador1);
		/////// Segundo bloque
		panelFondo.add(lblTransicion);
		panelFondo.add(lblMT);
		panelFondo.add(lblq);
		panelFondo.add(comboQ);
		panelFondo.add(lblx);
		panelFondo.add(comboX);
		panelFondo.add(lblFlecha);
		panelFondo.add(lblx2);
		panelFondo.add(comboX2);
		panelFondo.add(lblAccion);
		panelFondo.add(comboAccion);
		panelFondo.add(lblq2);
		panelFondo.add(comboQ2);
		panelFondo.add(btnAgregarTransicion);
		panelFondo.add(lblVector);
		panelFondo.add(textVector);
		//tercer bloque
		panelFondo.add(separador2);
		panelFondo.add(scrollTabla);
		panelFondo.add(btnBorrarTransicion);
		
		//// cinta de información zona derecha
		panelFondo.add(scrollCinta);
		cnt.add(panelFondo);
	}
	
	/*Metodo para añadir los listeners
	 * a los botones de la interfaz
	 */
	public void agregarListeners(){
		btnEjecutar.addActionListener(this);
		btnPaso.addActionListener(this);
		btnDetener.addActionListener(this);
		menuAbrir.addActionListener(this);
		btnNueva.addActionListener(this);
		btnGuardar.addActionListener(this);
		//primer bloque
		btnAceptar.addActionListener(this);
		//segundo bloque
		btnAgregarTransicion.addActionListener(this);
		btnBorrarTransicion.addActionListener(this);
	}
	
	/*Metodo para cambiar el estado del
	 * primer bloque de información.
	 * Solo necesito poner editable al principio nada mas ya que
	 * luego los bloqueos son en cascada
	 */
	public void estadoBloqueDatos(Boolean b){
		textX.setEnabled(b);
		textQ.setEnabled(b);
		textI.setEnabled(b);
		textF.setEnabled(b);
		btnAceptar.setEnabled(b);
	}
	
	/*Metodo para cambiar el estado del 
	 * segundo bloque de información
	 */
	public void estadoBloqueTransicion(Boolean b){
		comboQ.setEnabled(b);
		comboX.setEnabled(b);
		//flecha 
		lblFlecha.setEnabled(b);
		comboX2.setEnabled(b);
		comboQ2.setEnabled(b);
		comboAccion.setEnabled(b);
		textVector.setEnabled(b);
		btnAgregarTransicion.setEnabled(b);
		btnBorrarTransicion.setEnabled(b);
		tablaT.setEnabled(b);
	}
	
	/*Metodo para borrar los elementos
	 * y variables referentes a la máquina de Turing
	 */
	public void reiniciarVarMT(){
		vectorX.clear();
		vectorQ.clear();
		vectorF.clear();
		estadoInicial=null;
		// transiciones is the table's data vector, so this also empties the table rows.
		// dtm.setRowCount(0) in limpiarMT then notifies the table.
		transiciones.clear();
	}
	
	/*Metodo para borrar todos los datos introducidos
	 * por el usuario y dejar la interfaz igual que al principio
	 */
	public void limpiarMT(){
		textQ.setText(null);
		textI.setText(null);
		textF.setText(null);
		comboX.removeAllItems();
		comboQ.removeAllItems();
		comboX2.removeAllItems();
		comboQ2.removeAllItems();
		textVector.setText(null);
		textCinta.setText(null);
		dtm.setRowCount(0);
		tablaT.removeAll();
	}

	/*Metodo para imprimir por pantalla
	 * peude recibir cualquier tipo de dato
	 * tipo STRING como parametro.
	 */
	public void imprimir(String s){
		try {
			// Text is always appended at the end of the document. A BadLocationException is only
			// logged to stderr and the message is lost.
			cinta.insertString(cinta.getLength(), s + "\n", cinta.getStyle("regular"));
		} catch (BadLocationException ble) {
			System.err.println("Error al insertar el texto (imprimir)");
		}
	}
	
	/* Metodo para imprimir por pantalla
	 * pero en este caso con un estilo destinado
	 * a los errores(letras en rojo)
	 */
	public void imprimirError(String s){
		try {
			cinta.insertString(cinta.getLength(), s + "\n", cinta.getStyle("error"));
		} catch (BadLocationException ble) {
			System.err.println("Error al insertar el texto (error)");
		}
	}
	
	/*Metodo para rellenar COmbobox
	 * con un conjunto de elementos
	 */
	public void rellenarCombo(JComboBox<Character> combo, Vector<Character> v){
	
		for(int i = 0; i < v.size(); i++){
			combo.addItem(v.get(i));
		}
	}
	
}
