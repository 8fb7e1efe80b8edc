/*
 * Stores ten serial subscription topics that start empty. An index at or above ten returns "" and
 * its writes are dropped; a negative index is not caught and makes Vector throw.
 */
package com.cylalio.configurator.intermedio.componentes;

import java.util.Vector;

public class MqttSubscribeSerie 
{
	private static int CANT_SUBSC=10;
	Vector<String> topic=new Vector<String>(CANT_SUBSC);
	
	public MqttSubscribeSerie()
	{
		for(int i=0;i<CANT_SUBSC;i++)
		{
			topic.add("");
		}
	}
	
	public String getTopic(int i)
	{
		if (i<CANT_SUBSC)
		{
			return topic.get(i);
		}
		return "";
	}
	
	public void setTopic(int i, String topic)
	{
		if (i<CANT_SUBSC)
		{
			this.topic.set(i, topic);
		}
	}
}
