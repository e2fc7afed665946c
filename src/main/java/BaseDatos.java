import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

/**
 * Clase para manejar las operaciones con la base de datos
 */
public class BaseDatos {
	InterfazApplet app = new InterfazApplet();
	
	private Connection conexion = null;
	final String url = System.getProperty("bd.url", "jdbc:mysql://127.6.30.130/");
	final String dbName = "tutoweb";
	final String driver = "com.mysql.jdbc.Driver";
	final String userName = "root";
	final String password = System.getProperty("bd.password", "DB_PASSWORD_PLACEHOLDER");

	
/**
 * Establecer conexión con la base de datos
 */
	public void conectar(StyledDocument cinta){
		if(conexion != null) return;
		try{
			Class.forName(driver).newInstance();
			conexion = DriverManager.getConnection(url+dbName,userName,password);
			if (!conexion.isClosed()){
				System.out.println("Conexion con base de datos usando TCP/IP ...");
				imprimir("Conexion con bd",cinta);
				
			}
	}catch(Exception e){
		e.printStackTrace();
		imprimirError(e.toString(), cinta);
		

	}

}
	
/**
 * Obtener los nombres de las máquinas de Turing con estado 2, para que puedan elegirse de una lista
 */
	public Vector <String> nombres(int id, StyledDocument cinta){
		ResultSet rs = null; //para guardar el resultado de la consulta
		Vector <String> nombres = new Vector<>();
		try(Statement st = conexion.createStatement()){ //crear la sentencia, que se cierra con su resultado
			rs = st.executeQuery("SELECT name FROM turing_machines WHERE state=2"); //ejecutar consulta de máquinas de Turing con estado 2
			while (rs.next()){
				nombres.add(rs.getString("name"));
			}
			
		}catch(Exception e){
			e.printStackTrace();
			imprimirError(e.toString(), cinta);
		}
		return nombres;
	}
	
// *************** Impresiones *******************
	public void imprimirError(String s,StyledDocument cinta){
		try {
			cinta.insertString(cinta.getLength(), s+"\n", cinta.getStyle("error"));
		} catch (BadLocationException ble) {
		   System.err.println("Error al insertar el texto (error)");
		} 
	}
	
	public void imprimir(String s, StyledDocument cinta){
		try {
			cinta.insertString(cinta.getLength(), s+"\n", cinta.getStyle("regular"));
		} catch (BadLocationException ble) {
		   System.err.println("Error al insertar el texto (imprimir)");
		} 
	}
	
//******* Consulta de toda la información de una tabla
	public ResultSet consulta(String s){
		ResultSet rs = null;
		try{
			Statement st = conexion.createStatement();
			rs = st.executeQuery("SELECT * FROM "+s);
		} catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	}
	
// ***** Update a la información de un campo o varios -> tabla nt ; valores a actualizar con el formato corresp.; id y ncid ambos String
	public boolean update(String nt, String valores, String id, String ncid){
		boolean res = false;
		String q = " UPDATE "+nt+" SET "+valores+" WHERE "+ncid+"= "+id;
		try (PreparedStatement pst = conexion.prepareStatement(q)) {
			pst.execute();
			res = true;
			} catch (Exception e) {
				e.printStackTrace();
			}	
		return res;
		
	}
	
/**
 * Desconectarse de la base de datos
 */
	public void desconectar(){
		try{
			conexion.close();
			if(conexion.isClosed()) 
				System.out.println("Desconexion de la base de datos usando TCP/IP");
			conexion = null;
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	public void Pruebas(){
		try {
			Statement st = conexion.createStatement();
			st.close();
			conexion.close();
			conexion = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
}
