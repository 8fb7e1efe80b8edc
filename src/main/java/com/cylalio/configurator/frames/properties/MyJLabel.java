/*
 * JLabel whose toString returns its text, which MWgrds splits to get device numbers.
 */
package com.cylalio.configurator.frames.properties;

import javax.swing.JLabel;

class MyJLabel extends JLabel{

	public MyJLabel(String text){
		super(text);
	}
	
	public String toString(){
		return getText();
	}

}
