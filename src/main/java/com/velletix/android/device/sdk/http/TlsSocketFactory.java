/*
 * Wraps another SSLSocketFactory so that every socket it creates has only TLSv1.1 and TLSv1.2
 * enabled. Each createSocket overload passes its arguments to the delegate unchanged, then runs
 * the new socket through enableTlsProtocols. Cipher-suite lists come straight from the delegate.
 */
package com.velletix.android.device.sdk.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    final SSLSocketFactory delegate;
    private static final String[] PROTOCOLS = new String[]{"TLSv1.1", "TLSv1.2"};

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * A socket that is not an SSLSocket is returned untouched. setEnabledProtocols throws
     * IllegalArgumentException if the platform supports neither name in the list.
     */
    private Socket enableTlsProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(PROTOCOLS);
        }

        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return this.enableTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return this.enableTlsProtocols(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return this.enableTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.enableTlsProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * This overload layers TLS over an already connected socket; autoClose decides whether closing
     * the TLS socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return this.enableTlsProtocols(this.delegate.createSocket(s, host, port, autoClose));
    }

    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }
}
