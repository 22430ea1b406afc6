/*
 * Posted (sticky) when an online payment is ready: the signed parameters and the extra parameters
 * (order reference and the channel's own fields), for the subscriber that runs the payment.
 */
package unnamed

class OnlineEvent(val signParameter: String?, val params: Map<String, String>)
