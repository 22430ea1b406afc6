/*
 * The application. It keeps itself in the companion so code everywhere can reach the app, its
 * context and the device number, and it starts the analytics and OAID SDKs and the device number
 * once the user has accepted the privacy terms ("uminit", set by PrivacyDialog); on later starts
 * it does that here, since StartActivity no longer shows the dialog.
 */
package com.garlelio.translate

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.blankj.utilcode.util.DeviceUtils
import com.garlelio.translate.database.AppDatabase
import com.github.gzuliyujiang.oaid.DeviceID
import com.umeng.commonsdk.UMConfigure
import unnamed.DataManager
import unnamed.OaidGetter
import unnamed.OaidHolder
import unnamed.PrefsUtil
import java.util.function.Supplier

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        appContext = applicationContext
        if (PrefsUtil.getBoolean(this, "uminit", false)) {
            initSdks()
            initDeviceId()
        }
    }

    /** Starts the analytics SDK and asks the OAID SDK for the device's OAID (see saveOaid). */
    fun initSdks() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "official", UMConfigure.DEVICE_TYPE_PHONE, "")
        DeviceID.getOAID(this, OaidGetter(this))
    }

    /** The device number ("dno") that every request carries; stable across starts. */
    fun initDeviceId() {
        sDeviceId = DeviceUtils.getUniqueDeviceId()
    }

    fun saveOaid(oaid: String?) {
        OaidHolder.OAID = oaid
    }

    fun preferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

    fun context(): Context = applicationContext

    fun getAppContext(): Context = applicationContext

    companion object {
        /** Java callers reach the companion through this field. */
        @JvmField
        val INSTANCE: Companion = this

        private lateinit var app: MyApplication

        lateinit var appContext: Context

        @JvmField
        var sDeviceId: String = ""

        val instance: MyApplication
            @JvmName("instance") get() = app

        fun getInstance(): MyApplication = app

        val context: Context
            @JvmName("context") get() = app.applicationContext

        fun getContext(): Context = app.applicationContext

        val application: Application
            get() = app

        val appProvider: Supplier<MyApplication> = Supplier { app }

        /** The app's Room database, held by DataManager. */
        val appDatabase: AppDatabase?
            get() = DataManager.instance.database
    }
}
