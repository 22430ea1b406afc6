/*
 * Holds an MLTextAnalyzer and the language it was made for behind a settable shared instance that starts as null.
 */
package unnamed

import com.huawei.hms.mlsdk.text.MLTextAnalyzer

class MlTextAnalyzerHolder {
    var analyzer: MLTextAnalyzer? = null
    var language: String? = null

    companion object {
        var instance: MlTextAnalyzerHolder? = null
    }
}
