package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;

/**
 * Device-side MQTT broker connection. Defaults are disabled, empty host, port 1883, no
 * encryption, client id "GRD", empty user and password and keep alive 60 s; all of them pass
 * the checks of the MQTT screen's Apply.
 */
public class MqttCnx 
{
	private boolean enable=false;
	private String host="";
	private int port=1883;
	private EncrypMQTT enc=EncrypMQTT.NO_ENCRYP;
	private String clientId="GRD";
	private String user="";
	private String pass="";
	private int ka=60;

	public void setEnable(boolean enable){ this.enable=enable;	}
	public boolean isEnable(){ return enable;	}

	public void setHost(String host){ this.host=host;	}
	public String getHost(){ return host;	}

	public void setPort(int port){ this.port=port;	}
	public int getPort(){ return port;	}

	/**
	 * A null, as EncrypMQTT.getEncrypMQTT gives for a number outside 0 to 3, keeps the current
	 * value, so getEnc never returns null.
	 */
	public void setEnc(EncrypMQTT enc){ if(enc!=null) this.enc=enc;	}
	public EncrypMQTT getEnc(){ return enc;	}

	public void setClientId(String clientId){ this.clientId=clientId;	}
	public String getClientId(){ return clientId;	}

	public void setUser(String user){ this.user=user;	}
	public String getUser(){ return user;	}

	public void setPass(String pass){ this.pass=pass;	}
	public String getPass(){ return pass;	}

	/**
	 * Keep alive in seconds.
	 */
	public void setKa(int ka){ this.ka=ka;	}
	public int getKa(){ return ka;	}
}
