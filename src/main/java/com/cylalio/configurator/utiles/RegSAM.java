package com.cylalio.configurator.utiles;

/**
 * These are the possible ways to access some key or value on Windows Registry.
 * 
 */
enum RegSAM {

    /** <p>Required to query the values of a key.</p> */
    QueryValue(0x0001),
    /** <p>Required to create, delete, or set a value.</p> */
    SetValue(0x0002),
    /** <p>Required to create a subkey.</p> */
    CreateSubKey(0x0004),
    /** <p>Required to enumerate the subkeys.</p> */
    EnumerateSubKeys(0x0008),
    /** <p>Required to request change notifications.</p> */
    Notify(0x0010),
    /** <p>Reserved for system use.</p> */
    CreateLink(0x0020),
    /** <p>Indicates this key is a 32bit key.</p> */
    WOW64_32Key(0x0200),
    /** <p>Indicates this key is a 64bit key.</p> */
    WOW64_64Key(0x0100),
    /** <p>Includes the <code>QueryValue</code>, <code>EnumerateSubKeys</code> and <code>Notify</code> rights.</p> */
    Read(0x20019),
    /** <p>Includes the <code>SetValue</code> and <code>CreateSubKey</code> rights.</p> */
    Write(0x20006),
    /** <p>Includes the <code>QueryValue</code>, <code>EnumerateSubKeys</code> and <code>Notify</code> rights.</p> */
    Execute(0x20019),
    /** <p>Includes every right above except the WOW64 flags.</p> */
    AllAccess(0xF003F);
    /**
     * Windows registry access-mask bits. Composites OR simple rights with 0x20000, so Read is
     * 0x20000|0x10|0x8|0x1 = 0x20019. Read and Execute share a value, so a lookup by value cannot
     * tell them apart.
     */
    private int val;
    
    RegSAM(int val) {
        this.val = val;
    }
    
    /**
     * Returns the int value associated with the RegSAM literal.
     * 
     * @return the int value associated with the RegSAM literal.
     */
    public int getValue() {
        return val;
    }
}
