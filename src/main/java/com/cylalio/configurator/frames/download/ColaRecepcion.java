package com.cylalio.configurator.frames.download;

import com.cylalio.configurator.intermedio.componentes.ValuesHistorical;

import java.util.LinkedList;

/**
 * FIFO queue of received historical values: added at the tail, taken from the head, with changes
 * locked on the list.
 */
public class ColaRecepcion
{
	private LinkedList colaTxData;
    
    public ColaRecepcion()
    {
    	colaTxData = new LinkedList();
    }
    
    /**
     * Devuelve true en caso de haber elementos en la cola y false en caso contrario.
     * @return false si esta vacia.
     */
    public boolean isHayTxDatos()
    {
        // Reads without the lock, so another thread may empty the queue before getTxData; callers
        // must still handle null.
        boolean result = true;
        if (colaTxData.isEmpty()) {
            result = false;
        }
        return result;
    }
    /**
     * Devuelve un elemento de la cola si esta tiene.
     * @return dato histórico, o null si la cola está vacía
     */
    public ValuesHistorical getTxData()
    {
    	ValuesHistorical td = null;
        if (colaTxData != null) {
        	synchronized(colaTxData)
            {               
                if (!colaTxData.isEmpty()) {
                    td = (ValuesHistorical) colaTxData.removeFirst();
                }
            }      
        }
        return td;
    }
    /**
     * Método para agregar un dato a la cola de recepción
     * @param td Dato histórico recibido.
     */
    public void addTxData(ValuesHistorical td)
    {
    	synchronized(colaTxData)
        {
    		// Null is accepted, and getTxData then returns null exactly as for an empty queue.
    		colaTxData.addLast(td);
        }
    }
    /**
     * Método para vaciar la cola
     */
    public void clear()
    {
    	synchronized(colaTxData)
        {
    	   colaTxData.clear();
        }
    }
    /**
     * Método para obtener la cantidad de datos en la cola
     * @return longitud de la cola
     */
    public int getLength()
    {
        if (colaTxData == null) return 0;
        return colaTxData.size();
    }
}
