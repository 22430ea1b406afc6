/*
 * Holds an MLTextAnalyzer and a text value behind a settable shared instance that starts as null.
 */
package unnamed

import com.huawei.hms.mlsdk.text.MLTextAnalyzer

class MlTextAnalyzerHolder {
    var analyzer: MLTextAnalyzer? = null
    var text: String? = null

    companion object {
        var instance: MlTextAnalyzerHolder? = null
    }
}
