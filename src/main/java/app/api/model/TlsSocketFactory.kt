/*
 * Every createSocket overload forwards its arguments unchanged to the delegate and passes the
 * socket it gets back through enableTls before returning it. The cipher-suite queries answer
 * straight from the delegate.
 */
package app.api.model

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Hands out the sockets of the given factory with TLS 1.2 enabled, for platforms that create them
 * with it switched off.
 */
class TlsSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enableTls(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enableTls(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enableTls(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableTls(socket: Socket): Socket {
        // Assigning enabledProtocols replaces the whole list, so the socket offers TLSv1.2 alone.
        // A socket that is not an SSLSocket is returned untouched.
        if (socket is SSLSocket) socket.enabledProtocols = arrayOf("TLSv1.2")
        return socket
    }
}
