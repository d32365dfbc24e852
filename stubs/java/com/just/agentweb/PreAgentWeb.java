// Stand-in for AgentWeb (com.just.agentweb), written from this app's calls.
package com.just.agentweb;

/**
 * The created but not yet loaded AgentWeb. ready() applies the settings,
 * go(url) loads the page.
 */
public class PreAgentWeb {
    private final AgentWeb mAgentWeb;
    private boolean isReady;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!isReady) {
            mAgentWeb.applySettings();
            isReady = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        if (url != null && !url.isEmpty()) {
            mAgentWeb.getUrlLoader().loadUrl(url);
        }
        return mAgentWeb;
    }
}
