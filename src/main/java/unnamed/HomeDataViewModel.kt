/*
 * ViewModel that exposes a TypeWrapper holding the home screen's BjHome2DataBean.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.garlelio.translate.data.beans.BjHome2DataBean

class HomeDataViewModel : ViewModel() {
    val homeData = TypeWrapper<BjHome2DataBean>()
}
