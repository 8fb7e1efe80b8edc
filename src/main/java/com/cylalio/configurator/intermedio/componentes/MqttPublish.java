/*
 * Holds MQTT publish settings: a topic and a format template for each of several data groups, a
 * configuration topic, and start, end and separator strings that frame a list. Each topic starts
 * empty and each format starts with a preset template. The class only stores and returns these
 * strings and never expands or checks the templates. There is no constructor, so defaults come
 * from field initialisers, and the setters accept null.
 */
package com.cylalio.configurator.intermedio.componentes;

public class MqttPublish 
{
	String topicDIC="";
	/**
	 * DIC, DOC, AIC and PIC start with the same default template but are separate fields, so
	 * changing one leaves the others as they were.
	 */
	String formatDIC="{%n%i:%v}";
	String topicDOC="";
	String formatDOC="{%n%i:%v}";
	String topicAIC="";
	String formatAIC="{%n%i:%v}";
	String topicPIC="";
	String formatPIC="{%n%i:%v}";
	String topicHist="";
	/**
	 * Has its own longer default; the backslashes in the Java source produce literal double quotes
	 * in the stored string.
	 */
	String formatHist="{\"ts\":\"%t000\",\"values\":{%n%i%x:%v}}";
	String topicSerie="";
	String formatSerie="%b";
	/**
	 * topicConfig is the only topic without a matching format field.
	 */
	String topicConfig="";
	/**
	 * formatStart, formatEnd and separator default to an opening bracket, a closing bracket and a
	 * comma, and are plain strings with no link to the per-topic formats.
	 */
	String formatStart="[";
	String formatEnd="]";
	String separator=",";
	
	public String getTopicDIC() {
		return topicDIC;
	}
	public void setTopicDIC(String topicDIC) {
		this.topicDIC = topicDIC;
	}
	public String getFormatDIC() {
		return formatDIC;
	}
	public void setFormatDIC(String formatDIC) {
		this.formatDIC = formatDIC;
	}
	public String getTopicDOC() {
		return topicDOC;
	}
	public void setTopicDOC(String topicDOC) {
		this.topicDOC = topicDOC;
	}
	public String getFormatDOC() {
		return formatDOC;
	}
	public void setFormatDOC(String formatDOC) {
		this.formatDOC = formatDOC;
	}
	public String getTopicAIC() {
		return topicAIC;
	}
	public void setTopicAIC(String topicAIC) {
		this.topicAIC = topicAIC;
	}
	public String getFormatAIC() {
		return formatAIC;
	}
	public void setFormatAIC(String formatAIC) {
		this.formatAIC = formatAIC;
	}
	public String getTopicPIC() {
		return topicPIC;
	}
	public void setTopicPIC(String topicPIC) {
		this.topicPIC = topicPIC;
	}
	public String getFormatPIC() {
		return formatPIC;
	}
	public void setFormatPIC(String formatPIC) {
		this.formatPIC = formatPIC;
	}
	public String getTopicHist() {
		return topicHist;
	}
	public void setTopicHist(String topicHist) {
		this.topicHist = topicHist;
	}
	public String getFormatHist() {
		return formatHist;
	}
	public void setFormatHist(String formatHist) {
		this.formatHist = formatHist;
	}
	public String getTopicSerie() {
		return topicSerie;
	}
	public void setTopicSerie(String topicSerie) {
		this.topicSerie = topicSerie;
	}
	public String getFormatSerie() {
		return formatSerie;
	}
	public void setFormatSerie(String formatSerie) {
		this.formatSerie = formatSerie;
	}
	public String getTopicConfig() {
		return topicConfig;
	}
	public void setTopicConfig(String topicConfig) {
		this.topicConfig = topicConfig;
	}
	public String getFormatStart() {
		return formatStart;
	}
	public void setFormatStart(String formatStart) {
		this.formatStart = formatStart;
	}
	public String getFormatEnd() {
		return formatEnd;
	}
	public void setFormatEnd(String formatEnd) {
		this.formatEnd = formatEnd;
	}
	public String getSeparator() {
		return separator;
	}
	public void setSeparator(String separator) {
		this.separator = separator;
	}
}
