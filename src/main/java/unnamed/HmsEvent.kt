/*
 * Posted (sticky) when a Huawei store payment is ready: the order request and the store's public
 * key, for the subscriber that runs the payment.
 */
package unnamed

class HmsEvent(val orderRequest: Any?, val pubKey: String)
