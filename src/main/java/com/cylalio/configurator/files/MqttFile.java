/*
 * Flattens the MQTT settings into plain public fields by reading them from freshly constructed
 * component objects: connection values from MqttCnx, publish topics and formats from MqttPublish,
 * and two fixed-size topic lists from MqttSubscribe and MqttSubscribeSerie. Booleans and the
 * encryption setting are turned into integers, so every field ends up as a string, an int or a
 * vector of strings.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.MqttCnx;
import com.cylalio.configurator.intermedio.componentes.MqttPublish;
import com.cylalio.configurator.intermedio.componentes.MqttSubscribe;
import com.cylalio.configurator.intermedio.componentes.MqttSubscribeSerie;

import java.util.Vector;

class MqttFile
{
	public int   enable;
	public String host;
	public int   port;
	public String clientId;
	public String pass;
	public String user;
	public int   enc;
	public int   ka;
	public String topicDIC;
	public String formatDIC;
	public String topicDOC;
	public String formatDOC;
	public String topicAIC;
	public String formatAIC;
	public String topicPIC;
	public String formatPIC;
	public String topicHist;
	public String formatHist;
	public String formatStart;
	public String formatEnd;
	public String separator;
	public String topicSerie;
	public String formatSerie;
	public String topicConfig;

	public Vector<String> topic;
	public Vector<String> topicSerieSus;

MqttFile()
{
	MqttCnx cnx = new MqttCnx();

	// The flag is stored as 1 when enabled and 0 otherwise.
	this.enable   = (cnx.isEnable() ? 1 : 0);
	this.host     = cnx.getHost();
	this.port     = cnx.getPort();
	this.clientId = cnx.getClientId();
	this.pass     = cnx.getPass();
	this.user     = cnx.getUser();
	// Only the number of the encryption setting is kept, taken through getNum.
	this.enc      = cnx.getEnc().getNum();
	this.ka       = cnx.getKa();

	MqttPublish publish = new MqttPublish();

	this.topicDIC = publish.getTopicDIC();
	this.formatDIC = publish.getFormatDIC();
	this.topicDOC = publish.getTopicDOC();
	this.formatDOC = publish.getFormatDOC();
	this.topicAIC = publish.getTopicAIC();
	this.formatAIC = publish.getFormatAIC();
	this.topicPIC = publish.getTopicPIC();
	this.formatPIC = publish.getFormatPIC();
	this.topicHist = publish.getTopicHist();
	this.formatHist = publish.getFormatHist();
	this.formatStart = publish.getFormatStart();
	this.formatEnd = publish.getFormatEnd();
	this.separator = publish.getSeparator();
	this.topicSerie = publish.getTopicSerie();
	this.formatSerie = publish.getFormatSerie();
	this.topicConfig = publish.getTopicConfig();

	MqttSubscribe subscribe = new MqttSubscribe();

	this.topic = new Vector<String>();
	// Exactly ten subscription topics are copied, indices 0 to 9 in order, so the vector always
	// has size 10 whatever each entry holds.
	for( int i=0; i<10; i++ )
	{
		this.topic.add( subscribe.getTopic(i) );
	}

	MqttSubscribeSerie serie = new MqttSubscribeSerie();

	this.topicSerieSus = new Vector<String>();

	// The serial subscription list follows the same rule: ten entries, taken by index from a
	// separate MqttSubscribeSerie.
	for( int i=0; i<10; i++ )
	{
		this.topicSerieSus.add( serie.getTopic(i) );
	}
}

}
