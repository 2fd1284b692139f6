/*
 * Wraps another SSLSocketFactory and post-processes each socket it creates. Every createSocket
 * overload forwards its arguments unchanged to the delegate, and the cipher suite queries also
 * come from the delegate.
 */
package com.lornelix.player_sdk.functional

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

// Restricts every socket created by the delegate to TLS 1.2.
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {
    /**
     * Only TLS 1.2 is listed, so sockets from this factory will not negotiate any other protocol
     * version.
     */
    private val enabledProtocols = arrayOf("TLSv1.2")

    override fun getDefaultCipherSuites() = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites() = delegate.supportedCipherSuites

    /**
     * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
     * socket also closes the underlying one.
     */
    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean) =
        delegate.createSocket(socket, host, port, autoClose).applyProtocols()

    override fun createSocket(host: String?, port: Int) =
        delegate.createSocket(host, port).applyProtocols()

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int) =
        delegate.createSocket(host, port, localHost, localPort).applyProtocols()

    override fun createSocket(host: InetAddress?, port: Int) =
        delegate.createSocket(host, port).applyProtocols()

    override fun createSocket(
        host: InetAddress?, port: Int, localHost: InetAddress?, localPort: Int
    ) = delegate.createSocket(host, port, localHost, localPort).applyProtocols()

    /**
     * A socket that is not an SSLSocket passes through untouched, and the socket itself is
     * returned so calls can chain.
     */
    fun Socket.applyProtocols() = apply {
        (this as? SSLSocket)?.enabledProtocols = enabledProtocols
    }
}
