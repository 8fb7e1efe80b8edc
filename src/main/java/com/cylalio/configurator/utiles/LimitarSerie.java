/*
 * Reads and edits Windows Registry entries through Advapi32Access for one fixed USB device key.
 * limitarPuertos finds the first two consecutive free port numbers in the ComDB bitmap under the
 * COM Name Arbiter key and marks both as taken. It then records them as lower and upper limit
 * values under the device's key in the WCSerUSb ComManagement section.
 * verificarLimitacionDePuertos checks that those limits can be read and are in order. Most
 * failures return false rather than throwing.
 */
package com.cylalio.configurator.utiles;

import javax.swing.JOptionPane;

public class LimitarSerie {

	public static boolean verificarInstalacion(){
		String value = "";		
		try{
			// True only when enumerating entry 0 under the device's USB Enum key returns non-null
			// without throwing; any exception means false.
			value = Advapi32Access.enumKey(Advapi32Access.HKEY_LOCAL_MACHINE, "SYSTEM\\CurrentControlSet\\Enum\\USB\\Vid_114f&Pid_1234", 0);
			if (value != null){
				return true;
			}
		}
		catch (Exception e){
		}
		
		return false;
	}
	
	public static boolean verificarLimitacionDePuertos(){
		try{
			// Both values are cast to long, so a missing value or one of another type throws, and
			// the method returns false.
			long com0 = (long) Advapi32Access.getRegistryValue(Advapi32Access.HKEY_LOCAL_MACHINE,
					"SYSTEM\\CurrentControlSet\\Services\\WCSerUSb\\ComManagement\\Vid_114f&Pid_1234", 
					"ComPortLowerLimit");
			long com1 = (long) Advapi32Access.getRegistryValue(Advapi32Access.HKEY_LOCAL_MACHINE,
					"SYSTEM\\CurrentControlSet\\Services\\WCSerUSb\\ComManagement\\Vid_114f&Pid_1234", 
					"ComPortUpperLimit");
			// The limits pass when the upper one is at least the lower one; for example, 4 and 5
			// pass, while 5 and 4 fail.
			if (com1 < com0){
				return false;
			}
			return true;
		}
		catch (Exception e){
			return false;
		}
	}
	
	public static boolean limitarPuertos(){
		try{
			try{
				// Returns false unless the device key can be enumerated; the result of the call
				// itself is not used.
				Advapi32Access.enumKey(Advapi32Access.HKEY_LOCAL_MACHINE, 
						"SYSTEM\\CurrentControlSet\\Enum\\USB\\Vid_114f&Pid_1234", 0);
			}
			catch (Exception e){
				return false;
			}
			
			int[] com = new int[2];
			boolean exit = false;

			byte[] bytes;
			try{
				// Busca dos puertos COM libres consecutivos en la tabla de bits ComDB
				int last = -1;
				int actual;
				bytes = (byte[]) Advapi32Access.getRegistryValue(Advapi32Access.HKEY_LOCAL_MACHINE, 
						"SYSTEM\\CurrentControlSet\\Control\\COM Name Arbiter", 
						"ComDB");
				for (int i = 0; i < bytes.length && !exit; i++){
					for (int j = 0; j<8 && !exit; j++){
						// Bit j of byte i stands for port i*8+j+1, and 0 means free. For example,
						// with byte 0 equal to 0x07, ports 1 to 3 are taken, bit 3 gives last=4,
						// bit 4 gives actual=5, and the pair is 4 and 5.
						if ((bytes[i] >> j & 1) == 0) {
							if (last == -1){
								last = (i*8)+j+1;
							}
							else{
								actual = (i*8)+j+1;
								if (last+1 == actual ){
									com[0] = last;
									com[1] = actual;
									exit = true;
								}
								else{
									// A free port that is not adjacent to the previous free one
									// restarts the pair search from it.
									last = actual;
								}
							}
						}
					}
				}
			}
			catch (Exception e){
				return false;
			}
			
			// No adjacent free pair exists in the whole table, so nothing is written.
			if (!exit){
				return false;
			}
			
			int indice;
			int bit;
			try{
				// Reads ComDB again instead of reusing the scanned array, then sets the two bits.
				bytes = (byte[]) Advapi32Access.getRegistryValue(Advapi32Access.HKEY_LOCAL_MACHINE, 
						"SYSTEM\\CurrentControlSet\\Control\\COM Name Arbiter", 
						"ComDB");
				// Inverse of the scan mapping: port 9 gives indice (9-1)/8 = 1 and bit 0.
				indice = (com[0]-1) / 8;
				bit = (com[0]-1) - (indice*8);
				bytes[indice] |= (1 << bit);
				indice = (com[1]-1) / 8;
				bit = (com[1]-1) - (indice*8);
				bytes[indice] |= (1 << bit);
				Advapi32Access.setRegistryValue(Advapi32Access.HKEY_LOCAL_MACHINE,
						"SYSTEM\\CurrentControlSet\\Control\\COM Name Arbiter", 
						"ComDB", Advapi32Access.REG_BINARY, 
						bytes);
			}
			catch (Exception e){
				// The only failure shown to the user; the message asks for the program to be run
				// with administrator rights.
				JOptionPane.showMessageDialog(null, "Please, run as Administrator", "ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			try{
				Advapi32Access.createKey(Advapi32Access.HKEY_LOCAL_MACHINE, 
						"SYSTEM\\CurrentControlSet\\Services\\WCSerUSb\\ComManagement\\Vid_114f&Pid_1234");
			}
			catch (Exception e){
				return false;
			}
			
			try{
				// Stored as DWORD values so that verificarLimitacionDePuertos can read them back
				// as longs and compare them.
				Advapi32Access.setRegistryValue(Advapi32Access.HKEY_LOCAL_MACHINE,
						"SYSTEM\\CurrentControlSet\\Services\\WCSerUSb\\ComManagement\\Vid_114f&Pid_1234", 
						"ComPortLowerLimit", Advapi32Access.REG_DWORD, 
						(long)com[0]);
				Advapi32Access.setRegistryValue(Advapi32Access.HKEY_LOCAL_MACHINE,
						"SYSTEM\\CurrentControlSet\\Services\\WCSerUSb\\ComManagement\\Vid_114f&Pid_1234", 
						"ComPortUpperLimit", Advapi32Access.REG_DWORD, 
						(long)com[1]);
			}
			catch (Exception e){
				return false;
			}
			
			return true;
		}
		catch (Exception e){
			// Exceptions thrown outside the inner blocks are printed, and the method still returns
			// true.
			System.out.println(e.getMessage());
			return true;
		}
	}

	/**
	 * Runs the installation check once and discards its result.
	 */
	public static void main(String[] args) {
		verificarInstalacion();
	}
}
