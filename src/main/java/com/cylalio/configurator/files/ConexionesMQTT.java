/*
 * Holds one MQTT connection's settings as strings, together with a list of connection ids, for
 * export and import. One constructor takes the ids as a Vector and the other as a comma-separated
 * string. getIdsCnxStr and setIdsCnxStr convert the ids between the two forms. The encryption
 * setting is kept as text, and getEncryptCl turns it into an EncrypMQTT by parsing it as an index.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;

import java.util.Vector;

/**
 * Configuracion de la conexiones MQTT para ser exportado/importado
 *
 */
public class ConexionesMQTT {
    
    private String ident;
    private String url;
    private String port;
    private String user;
    private String pass;
    private String encrypt;
    private String clientId;
    private String baseTopic;
    private String clientCertFile;
    private String clientKeyFile;
    private Vector<String> idsCnx;

    /**
     * Stores the given Vector itself, so later changes to it from outside also change this
     * object's ids. A null list makes getIdsCnxStr and addIdsCnx throw.
     */
    public ConexionesMQTT(String ident, String url, String port, String user, String pass, String encrypt, String clientId, String baseTopic,
            String clientCertFile, String clientKeyFile, Vector<String> listaIds) {
        setIdent(ident);
        setUrl(url);
        setPort(port);
        setUser(user);
        setPass(pass);
        setEncrypt(encrypt);
        setClientId(clientId);
        setBaseTopic(baseTopic);
        setClientCertFile(clientCertFile);
        setClientKeyFile(clientKeyFile);
        setIdsCnx(listaIds);
    }
    
    /**
     * Splits the id string through setIdsCnxStr, so an empty string gives an empty list rather
     * than a list holding one empty id.
     */
    public ConexionesMQTT(String ident, String url, String port, String user, String pass, String encrypt, String clientId, String baseTopic,
            String clientCertFile, String clientKeyFile, String listaIds) {
        setIdent(ident);
        setUrl(url);
        setPort(port);
        setUser(user);
        setPass(pass);
        setEncrypt(encrypt);
        setClientId(clientId);
        setBaseTopic(baseTopic);
        setClientCertFile(clientCertFile);
        setClientKeyFile(clientKeyFile);
        setIdsCnxStr(listaIds);
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
    
    /**
     * Returns the ident, so anything that renders this object as text shows the connection
     * identifier.
     */
    @Override
    public String toString() {
        return getIdent();
    }

    public String getEncrypt() {
        return encrypt;
    }
    
    /**
     * encrypt must hold an integer. For example, "1" gives EncrypMQTT.getEncrypMQTT(1), while a
     * non-numeric or null string throws NumberFormatException.
     */
    public EncrypMQTT getEncryptCl(){
        int indice = Integer.parseInt(encrypt);
        return EncrypMQTT.getEncrypMQTT(indice);
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getBaseTopic() {
        return baseTopic;
    }

    public void setBaseTopic(String baseTopic) {
        this.baseTopic = baseTopic;
    }

    public String getClientCertFile() {
        return clientCertFile;
    }

    public void setClientCertFile(String clientCertFile) {
        this.clientCertFile = clientCertFile;
    }

    public String getClientKeyFile() {
        return clientKeyFile;
    }

    public void setClientKeyFile(String clientKeyFile) {
        this.clientKeyFile = clientKeyFile;
    }

    public Vector<String> getIdsCnx() {
        return idsCnx;
    }
    
    /**
     * Joins the ids with commas and no spaces. For example, [a, b, c] gives "a,b,c", and an empty
     * list gives "". idsCnx must not be null.
     */
    public String getIdsCnxStr() {
        String rta ="";
        for(String id:idsCnx){
            if(rta.length()!=0){
                rta = rta +","+id;
            }else{
                rta =id;
            }
               
        }
        return rta;
    }

    public void setIdsCnx(Vector<String> idsCnx) {
        this.idsCnx = idsCnx;
    }
    
    /**
     * Always replaces the list with a new Vector. For example, "a,b" gives [a, b], and "" gives an
     * empty list. String.split drops trailing empty parts, so "a,b," also gives [a, b], but "a,,b"
     * keeps an empty id in the middle. A null argument throws NullPointerException.
     */
    public void setIdsCnxStr(String idsCnx) {
        this.idsCnx = new Vector<String>();
        String[] id;
        if(idsCnx.length()!=0){
            id = idsCnx.split(",");
        
       
            for(String id_parcial:id){
                this.idsCnx.add(id_parcial);
            }
        }
    }
    
    /**
     * Appends without checking for duplicates, so the same id can appear twice.
     */
    public void addIdsCnx(String idNew) {
        this.idsCnx.add(idNew);
    }
    
    /**
     * Removes only the first id equal to idDel and does nothing when there is no match.
     */
    public void deleteIdsCnx(String idDel) {
        this.idsCnx.remove(idDel);
    }
}
