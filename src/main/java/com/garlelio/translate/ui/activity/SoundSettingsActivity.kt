/*
 * Shows the sound settings screen: it inflates its layout, sets the title and uses the blue status
 * bar color.
 */
package com.garlelio.translate.ui.activity

import android.os.Bundle
import com.garlelio.translate.R
import com.garlelio.translate.ui.base.BaseActivity

class SoundSettingsActivity : BaseActivity() {

    override val statusBarColor: Int get() {
        return R.color.colorBlue
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_sound_setting)
        setTitle("声音设置")
    }

}
