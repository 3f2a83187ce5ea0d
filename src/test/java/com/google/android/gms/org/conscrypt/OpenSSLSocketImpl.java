/*
 * An SSLSocket test double placed under that package and class name. setUseSessionTickets,
 * setHostname and setAlpnProtocols store their arguments in public fields, and
 * getAlpnSelectedProtocol returns whatever a test has put in alpnSelected. Every inherited
 * SSLSocket method does nothing or returns a fixed answer.
 */
package com.google.android.gms.org.conscrypt;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/** A socket shaped like the Play services provider's, recording what the TLS platform sets on it. */
public class OpenSSLSocketImpl extends SSLSocket {
    /**
     * Each field holds only the last value set and keeps its default, false or null, until then.
     */
    public boolean sessionTickets;
    public String hostname;
    public byte[] alpnProtocols;
    /**
     * The class never writes this field itself; a test assigns it to choose what the selected
     * protocol reports.
     */
    public byte[] alpnSelected;

    /**
     * These four methods override nothing in SSLSocket; they exist only as extra public methods
     * with these names.
     */
    public void setUseSessionTickets(boolean use) { sessionTickets = use; }
    public void setHostname(String name) { hostname = name; }
    public void setAlpnProtocols(byte[] protocols) { alpnProtocols = protocols; }
    public byte[] getAlpnSelectedProtocol() { return alpnSelected; }

    /**
     * The required SSLSocket methods report empty cipher suites and protocols, a null session,
     * client mode, no client authentication and enabled session creation, and every setter here
     * ignores its argument.
     */
    @Override public String[] getSupportedCipherSuites() { return new String[0]; }
    @Override public String[] getEnabledCipherSuites() { return new String[0]; }
    @Override public void setEnabledCipherSuites(String[] suites) { }
    @Override public String[] getSupportedProtocols() { return new String[0]; }
    @Override public String[] getEnabledProtocols() { return new String[0]; }
    @Override public void setEnabledProtocols(String[] protocols) { }
    @Override public SSLSession getSession() { return null; }
    @Override public void addHandshakeCompletedListener(HandshakeCompletedListener listener) { }
    @Override public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) { }
    @Override public void startHandshake() { }
    @Override public void setUseClientMode(boolean mode) { }
    @Override public boolean getUseClientMode() { return true; }
    @Override public void setNeedClientAuth(boolean need) { }
    @Override public boolean getNeedClientAuth() { return false; }
    @Override public void setWantClientAuth(boolean want) { }
    @Override public boolean getWantClientAuth() { return false; }
    @Override public void setEnableSessionCreation(boolean flag) { }
    @Override public boolean getEnableSessionCreation() { return true; }
}
