/*
 * Hosts an AgentWeb page whose URL and optional title come from the launching intent's extras. A
 * JavaScript bridge, a file-chooser chrome client and a custom web view client are attached to it.
 * The activity stays registered on the default EventBus from creation to destruction, so a login
 * event can rewrite the sid value in the URL and reload the page. Back presses step back through
 * the web history first, and pause, resume and destroy are passed on to the web view's lifecycle.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AgentWeb
import com.garlelio.translate.R
import com.garlelio.translate.events.LoginSuccessEvent
import com.garlelio.translate.manager.WebBridge
import com.garlelio.translate.ui.base.BaseActivity
import org.greenrobot.eventbus.ThreadMode
import unnamed.FileChooserChromeClient
import unnamed.UserSession
import unnamed.WebActivityClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WebActivity : BaseActivity() {
    var url: String? = null
    var pageTitle: String? = null
    var agentWeb: AgentWeb? = null

    /**
     * Caches views by id, so the container is looked up with findViewById only once.
     */
    private val viewCache = linkedMapOf<Int, View>()

    val requestCode = 1001
    /**
     * Pending file-chooser callback. It gets a single answer, either a URI array or null, and is
     * then cleared.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode) {
            // A cancelled or failed result, or one without a URI, answers null.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val uri = data.data
                if (uri != null && fileChooserCallback != null) {
                    fileChooserCallback?.onReceiveValue(arrayOf(uri))
                } else fileChooserCallback?.onReceiveValue(null)
            } else fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering before the page loads lets a login event that arrives during loading still
        // reload it. onDestroy unregisters.
        EventBus.getDefault().register(this)

        url = intent.extras?.getString("url")
        pageTitle = intent.extras?.getString("title")
        setContentView(R.layout.activity_web)

        pageTitle?.let {
            setTitle(it)
        }

        // The layout params -1, -1 are MATCH_PARENT in both directions, so the web view fills the
        // container.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent((viewCache[R.id.container]
                ?: findViewById<LinearLayout>(R.id.container)?.also {
                    viewCache[R.id.container] = it
                }) as LinearLayout, LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator()
            .addJavascriptInterface("JsCallback", WebBridge(this))
            .setWebChromeClient(FileChooserChromeClient(this))
            .setWebViewClient(WebActivityClient(this))
            .createAgentWeb().ready().go(url)
    }

    override fun onDestroy() {
        agentWeb?.let {
            it.webLifeCycle?.onDestroy()
        }
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed while the web view can go back, and the activity handles it
            // only otherwise.
            if (agentWeb?.back() == true) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // After login, put the new session id into the page URL and reload it
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        LogUtils.d("update web originurl:$url")
        var updateUrl = url
        val sid = UserSession.instance.getAppSid()
        if (!updateUrl.isNullOrEmpty() && !sid.isNullOrEmpty()) {
            // Example: the url "p?sid=old&x=1" with sid "new" becomes "p?sid=new&x=1". Every match
            // is replaced, and the URL is left as it is when either value is empty.
            updateUrl = updateUrl!!.replace(Regex("(sid" + "=[^&]*)"), "sid=$sid")
        }
        url = updateUrl ?: ""
        LogUtils.d("update web url:$url")
        agentWeb?.urlLoader?.loadUrl(url)
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

}
