/*
 * Lazily creates one shared instance that loads logging.properties from the working directory
 * through LoggerConf and keeps the logger name that LoggerConf reports.
 */
package com.cylalio.configurator.intermedio;

import java.io.File;

import logconfiguration.LoggerConf;

public class LoggerFile 
{
	private static LoggerFile instancia = null;
	private String name = "";
	
	/**
	 * Any failure is swallowed, so name keeps its initial value.
	 */
	private void initLog ()
	{
		try
		{
			File f= new File(".");
			LoggerConf.load( f.getCanonicalPath() + File.separator + "logging.properties");
			name = LoggerConf.getName();
		}
		catch (Exception e) 
		{
		}
	}
	
	public static LoggerFile getLog()
	{
		if ( instancia == null )
		{
			instancia = new LoggerFile();
			instancia.initLog();
		}
		
		return instancia;
	}
	
	public String getName() 
	{
		return name;
	}
}
