// Stand-in for AgentWeb (com.just.agentweb), written from this app's calls.
package com.just.agentweb;

/** Forwards the Activity's lifecycle to AgentWeb's WebView. */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
