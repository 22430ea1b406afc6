/*
 * View model exposing app upgrade info through a TypeWrapper of AppUpgrade2Bean.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.garlelio.translate.data.beans.AppUpgrade2Bean

class AppUpgradeViewModel : ViewModel() {
    val upgradeLiveData = TypeWrapper<AppUpgrade2Bean>()
}
