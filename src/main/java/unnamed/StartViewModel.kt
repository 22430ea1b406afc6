/*
 * View model of the launch screen. certData receives the result of the certificate request and
 * activeData the result of the device activation; resultData and activationLiveData are the same
 * two LiveData under the names the screen observes them by.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlelio.translate.data.beans.AppBjActive2Bean
import com.garlelio.translate.data.beans.CertBean

class StartViewModel : ViewModel() {
    val certData = MutableLiveData<CertBean>()
    val activeData = MutableLiveData<AppBjActive2Bean>()

    val resultData: MutableLiveData<CertBean>
        get() = certData

    val activationLiveData: MutableLiveData<AppBjActive2Bean>
        get() = activeData
}
