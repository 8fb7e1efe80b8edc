/*
 * Keeps ten subscription topics, each created as an empty string. An index of ten or more reads as
 * "" and writes to it are ignored, while a negative index reaches Vector and throws.
 */
package com.cylalio.configurator.intermedio.componentes;

import java.util.Vector;

public class MqttSubscribe 
{
	private static int CANT_SUBSC=10;
	Vector<String> topic=new Vector<String>(CANT_SUBSC);
	
	public MqttSubscribe()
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
