/*
 * Holds one server entry as six text fields, with no checks or conversion, so the port stays text
 * and is not parsed here. The constructor fills every field through its setter. isSsl returns the
 * raw ssl text, and isSslBool turns it into a boolean.
 */
package com.cylalio.configurator.files;

/**
 * One MW server the PC connects through, as kept in mw.txt. ssl is the text "1" or "0".
 *
 */
public class ConexionesMW {
    
    private String ident;
    private String url;
    private String port;
    private String user;
    private String pass;
    /**
     * isSslBool is true only when this text is exactly "1"; null, "0" and any other text all read
     * as false.
     */
    private String ssl;

    public ConexionesMW(String ident, String url, String port, String user, String pass, String ssl) {
        setIdent(ident);
        setUrl(url);
        setPort(port);
        setUser(user);
        setPass(pass);
        setSsl(ssl);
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
     * Swing lists and combo boxes draw each entry with toString by default, so entries appear by
     * their identifier.
     */
    @Override
    public String toString() {
        return getIdent();
    }

    public String isSsl() {
        return ssl;
    }

    public boolean isSslBool() {
        return "1".equals(ssl);
    }

    public void setSsl(String ssl) {
        this.ssl = ssl;
    }
}
