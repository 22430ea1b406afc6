/*
 * The device's OAID once the OAID SDK has delivered it (MyApplication.saveOaid); null until then.
 * Requests send it as "oaid" when it is known.
 */
package unnamed

object OaidHolder {
    @JvmField
    var OAID: String? = null
}
