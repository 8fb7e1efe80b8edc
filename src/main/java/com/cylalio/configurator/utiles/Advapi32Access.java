package com.cylalio.configurator.utiles;

import com.sun.jna.Platform;
import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

/**
 * Windows registry access through JNA's Advapi32Util. Off Windows every call throws an Exception,
 * which the callers take as "key or value not present". A missing key or value also throws.
 */
public class Advapi32Access {

	public static final int HKEY_LOCAL_MACHINE = 0x80000002;

	/** Windows REG_* type codes, as in DataType. */
	public static final int REG_BINARY = 3;
	public static final int REG_DWORD = 4;

	/**
	 * Name of the subkey at the given index, or null when the index is past the last subkey.
	 */
	public static String enumKey(int hkey, String key, int index) throws Exception {
		String[] keys = Advapi32Util.registryGetKeys(raiz(hkey), key);
		return index < keys.length ? keys[index] : null;
	}

	/**
	 * Name of the value at the given index, or null when the index is past the last value.
	 */
	public static String getEnumValue(int hkey, String key, int index) throws Exception {
		String[] values = Advapi32Util.registryGetValues(raiz(hkey), key).keySet().toArray(new String[0]);
		return index < values.length ? values[index] : null;
	}

	/**
	 * A String for REG_SZ, a Long for REG_DWORD and a byte[] for REG_BINARY.
	 */
	public static Object getRegistryValue(int hkey, String key, String valueName) throws Exception {
		Object value = Advapi32Util.registryGetValue(raiz(hkey), key, valueName);
		if (value instanceof Integer) {
			return Long.valueOf((Integer) value);
		}
		return value;
	}

	/**
	 * type is REG_BINARY with a byte[] or REG_DWORD with a Long.
	 */
	public static void setRegistryValue(int hkey, String key, String valueName, int type, Object value) throws Exception {
		WinReg.HKEY root = raiz(hkey);
		DataType dataType = DataType.getDataType(type);
		if (dataType == DataType.BINARY) {
			Advapi32Util.registrySetBinaryValue(root, key, valueName, (byte[]) value);
		} else if (dataType == DataType.DWORD) {
			Advapi32Util.registrySetIntValue(root, key, valueName, ((Long) value).intValue());
		} else {
			throw new Exception("Unsupported registry type " + type);
		}
	}

	public static void createKey(int hkey, String key) throws Exception {
		Advapi32Util.registryCreateKey(raiz(hkey), key);
	}

	private static WinReg.HKEY raiz(int hkey) throws Exception {
		if (!Platform.isWindows()) {
			throw new Exception("The Windows registry is only available on Windows");
		}
		return new WinReg.HKEY(hkey);
	}
}
