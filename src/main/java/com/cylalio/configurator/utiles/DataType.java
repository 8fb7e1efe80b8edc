package com.cylalio.configurator.utiles;

/**
 * There are several types for values in the Windows Registry. This enumeration lists the ones used here.
 * 
 */
enum DataType {

    /** <p>String; a fixed-length text string.</p> */
    SZ(1),
    /** <p>Unexpanded environment strings.</p> */
    EXPAND_SZ(2),
    /** <p>Binary formatted data.</p> */
    BINARY(3),
    /** <p>An integer that in little-endian format.</p> */
    DWORD(4),
    /** <p>A sequence of null terminated strings and terminated with two null characters.</p> */
    MULTI_SZ(7);
    
    /**
     * Returns the Key/DataType associated with the indicated integer value.
     * 
     * @param valor an integer representing the DataType.
     * @return the Key/DataType associated with the indicated integer value.
     */
    public static DataType getDataType(int valor) {
        // Codes 5 and 6 have no constant, so they and any other unlisted code return null, and
        // callers must check for it.
        for (DataType dt : values()) {
            if (dt.getValue() == valor) {
                return dt;
            }
        }

        return null;
    }
	
	/**
	 * These numbers are the Windows REG_* type codes (REG_SZ is 1, REG_MULTI_SZ is 7), so they are
	 * fixed by the platform.
	 */
	private int val;
	
	DataType(int val) {
		this.val = val;
    }

	/**
     * Returns the int value associated with the DataType literal.
     * 
     * @return the int value associated with the DataType literal.
     */
    public int getValue() {
        return val;
    }
}
