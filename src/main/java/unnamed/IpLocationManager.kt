/*
 * Holds the last IP address lookup in a lazily created, process-wide instance and formats it as
 * country and city.
 */
package unnamed

import android.content.Context
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.IpAddressBean

class IpLocationManager(context: Context) {
    
    var ipAddress: IpAddressBean? = null
    var locating: Boolean = false
    
    companion object {
        @Volatile
        private var instance: IpLocationManager? = null
        
        fun getInstance(): IpLocationManager {
            // The second null check inside synchronized stops two threads from each creating an
            // instance.
            return instance ?: synchronized(IpLocationManager::class.java) {
                // The context is always the application context, whichever caller triggers
                // creation.
                instance ?: IpLocationManager(MyApplication.getContext()).also { instance = it }
            }
        }
    }
    
    /**
     * Returns "country,city", or null when no address is known.
     */
    fun getLocationText(): String? {
        // An address with country "A" and city "B" gives "A,B".
        return ipAddress?.let { ip ->
            "${ip.country},${ip.city}"
        }
    }
}
