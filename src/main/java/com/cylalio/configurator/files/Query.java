/*
 * Copies one Modbus query's settings from a new Queries into public ints and a string reference.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.Queries;

class Query
{
	public String reference;
	public int slaveId;
	public int command;
	public int address;
	public int varType;
	public int offset;
	public int swapped;
	public int multi;

	Query()
	{
		Queries queries = new Queries();

		this.reference = queries.getReference();		
		this.slaveId = queries.getSlaveId();
		// The command and the variable type keep only their numeric values, and the inverted flag
		// becomes swapped as 1 or 0.
		this.command = queries.getCommandMB().getValue();
		this.address = queries.getAddress();
		this.varType = queries.getVarType().getValue();
		this.offset = queries.getOffset();
		this.swapped = queries.getInvertido() ? 1 : 0;
		this.multi   = queries.getMuliplicador();		
	}
}
