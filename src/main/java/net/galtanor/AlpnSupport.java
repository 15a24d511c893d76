/*
 * Declares ALPN operations on TLS sockets: checking enablement and support, reading the selected
 * protocol, and setting the offered protocols.
 */
package net.galtanor;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface AlpnSupport {
   boolean isEnabledFor(SSLSocket socket);

   String getSelectedProtocol(SSLSocket socket);

   void setProtocols(SSLSocket socket, String hostName, List protocols);

   boolean isSupported();
}
