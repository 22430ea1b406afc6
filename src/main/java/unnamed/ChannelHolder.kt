/*
 * Holds one shared channel, created once when the object is first accessed.
 */
package unnamed

object ChannelHolder {
    val channel = ChannelUtils.createChannel(0, 262144)
}
