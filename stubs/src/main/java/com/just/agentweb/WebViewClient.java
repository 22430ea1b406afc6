/*
 * Stand-in for AgentWeb's page client (agentweb is not served by any registry here): the
 * platform's client as is.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
