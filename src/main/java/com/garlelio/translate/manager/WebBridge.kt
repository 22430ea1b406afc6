/*
 * The object WebActivity hands its pages as the JavaScript interface "JsCallback". It holds the
 * screen; the pages served here call no method on it.
 */
package com.garlelio.translate.manager

import com.garlelio.translate.ui.activity.WebActivity

class WebBridge(val activity: WebActivity)
