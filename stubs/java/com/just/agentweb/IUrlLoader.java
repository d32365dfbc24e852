// Stand-in for AgentWeb (com.just.agentweb), written from this app's calls.
package com.just.agentweb;

/** Loads a URL into AgentWeb's WebView. */
public interface IUrlLoader {
    void loadUrl(String url);
}
