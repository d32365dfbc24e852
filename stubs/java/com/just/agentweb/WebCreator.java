// Stand-in for AgentWeb (com.just.agentweb), written from this app's calls.
package com.just.agentweb;

import android.webkit.WebView;

/** Gives access to the WebView AgentWeb created. */
public interface WebCreator {
    WebView getWebView();
}
