/*
 * Represents a connection route as an address, a proxy and a socket address. All three take part
 * in equality and hashing.
 */
package unnamed

import okhttp3.Address

import java.net.InetSocketAddress
import java.net.Proxy

class Route(val address: Address, val proxy: Proxy, val socketAddress: InetSocketAddress) {
    override fun equals(other: Any?): Boolean {
        return other is Route &&
                other.address == address &&
                other.proxy == proxy &&
                other.socketAddress == socketAddress
    }

    override fun hashCode(): Int {
        var result = 17
        // Uses the usual 17/31 accumulation, so equal routes always hash the same.
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the socket address is printed, so routes that differ in address or proxy can show
        // the same text.
        return "Route{$socketAddress}"
    }
}
