package norsadex.variables;

import java.util.Vector;

import norsadex.DataHijo;

public class ArbolGenealogico {
	
	private Vector <DataHijo> todos;
	private DataHijo padre;
	private int idPadre;
	
	private int profundidad;
	
	public ArbolGenealogico(int idPadre) {
		this.idPadre = idPadre;
		borrarArbol();
	}
	
	public void borrarArbol() {
		todos = new Vector <DataHijo> ();
		crearArbol();
	}
	
	public void addHijo(DataHijo dataHijo) {
		todos.add(dataHijo);
		crearArbol();
	}
	
	public int getProfundidad() {
		return profundidad;
	}
	
	public int getCantidad() {
		return todos.size();
	}
	
	public DataHijo getArbol() {
		return padre;
	}
	
	private void crearArbol() {
		
		padre = new DataHijo();
		padre.setIdPadre(-1);
		padre.setId(idPadre);
		this.profundidad = 0;
		
		crear(padre, 0);
	}
	
	private void crear(DataHijo hijo, int profundidad) {
		
		if ( this.profundidad < profundidad ) {
			this.profundidad = profundidad;
		}
		
		for ( DataHijo hijoActual : todos ) {
			// si encuentra como padre el id del DataHijo
			if ( hijo.getId() == hijoActual.getIdPadre() ) {
				
				// crea un nuevo nodo para el DataHijo que se está analizando
				DataHijo hijoLocal = new DataHijo (
					hijoActual.getId(),
					hijoActual.getIdPadre(),
					hijoActual.getSenial(),
					hijoActual.getCalidad(),
					hijoActual.getConectado(),
					hijoActual.getLowPower(),
					hijoActual.getSenialPadre(),
					hijoActual.getCalidadPadre()); 
				hijo.getHijos().add( hijoLocal );
				
				// comienza nuevamente la secuencia de recorrido para este nodo
				crear(
					(DataHijo) hijo.getHijos().lastElement(),
					profundidad + 1); // identifico la profundidad
			}
		}
	}
}
