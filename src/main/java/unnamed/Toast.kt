/*
 * Shows the string as a short toast through ToastUtil ("导入失败".toast()).
 */
package unnamed

fun CharSequence.toast() {
    ToastUtil.show(this)
}
