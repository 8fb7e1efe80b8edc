/*
 * JLabel whose toString returns its own text instead of the default description.
 */
package com.cylalio.configurator.frames.properties;

import javax.swing.JLabel;

class MyJLabel3 extends JLabel{

	public MyJLabel3(String text){
		super(text);
	}
	
	public String toString(){
		return getText();
	}

}
