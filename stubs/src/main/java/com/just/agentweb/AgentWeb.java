/*
 * Stand-in for AgentWeb (not served by any registry here): a small builder over android.webkit.
 * It puts a WebView (JavaScript on) into the given parent, with a thin progress bar above it when
 * the default indicator is asked for, adds the JavaScript interfaces and clients, and loads the
 * url. back() goes back in the page history; the life cycle pauses, resumes and destroys the
 * WebView.
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public IUrlLoader getUrlLoader() {
        return webView::loadUrl;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            public void onDestroy() {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) parent.removeView(webView);
                webView.destroy();
            }
        };
    }

    public interface IUrlLoader {
        void loadUrl(String url);
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean indicator;
        final Map<String, Object> interfaces = new LinkedHashMap<>();
        WebChromeClient chromeClient;
        WebViewClient viewClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilder addJavascriptInterface(String name, Object object) {
            interfaces.put(name, object);
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            viewClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static final class PreAgentWeb {
        private final AgentBuilder b;
        private AgentWeb agentWeb;

        PreAgentWeb(AgentBuilder builder) {
            this.b = builder;
        }

        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        public PreAgentWeb ready() {
            if (agentWeb != null) return this;
            WebView webView = new WebView(b.activity);
            // Only JavaScript and DOM storage are switched on here; AgentWeb's own default
            // settings also set the cache mode, file access, zoom and other WebSettings.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // Objects are added unchecked, whereas AgentWeb rejects an interface object that has
            // no @JavascriptInterface method.
            for (Map.Entry<String, Object> e : b.interfaces.entrySet()) webView.addJavascriptInterface(e.getValue(), e.getKey());
            WebChromeClient chrome = b.chromeClient != null ? b.chromeClient : new WebChromeClient();
            webView.setWebChromeClient(chrome);
            webView.setWebViewClient(b.viewClient != null ? b.viewClient : new WebViewClient());
            FrameLayout frame = new FrameLayout(b.activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (b.indicator) {
                // The indicator is a plain horizontal ProgressBar three density-independent pixels
                // high, while AgentWeb draws its own indicator view.
                ProgressBar bar = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                frame.addView(bar, new FrameLayout.LayoutParams(-1, (int) (3 * b.activity.getResources().getDisplayMetrics().density)));
                chrome.indicator = bar;
            }
            if (b.parent != null) b.parent.addView(frame, b.layoutParams != null ? b.layoutParams : new ViewGroup.LayoutParams(-1, -1));
            agentWeb = new AgentWeb(webView);
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            if (url != null) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
