/*
 * One pending image translation of the camera screen: the callback its result goes to, and a flag
 * the screen sets when it is destroyed so that a late result is dropped.
 */
package unnamed

class TranslateTask(val callback: ImageTranslateHelper.Callback) {
    @Volatile
    var cancelled = false
}
