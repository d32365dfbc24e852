// Stand-in for Hyphenate chat SDK: conversations kept in an in-memory map; no server behind it.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Nothing is stored between runs, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new LinkedHashMap<>(conversations);
        }
    }

    /** The conversation with {@code username}, created empty when {@code createIfNotExists}. */
    public EMConversation getConversation(String username, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation c = conversations.get(username);
            if (c == null && createIfNotExists) {
                c = new EMConversation(username);
                conversations.put(username, c);
            }
            return c;
        }
    }

    public int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    /** Stores the message in the conversation with its receiver (there is no server to send it to). */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), true).appendMessage(message);
    }

    void clear() {
        conversations.clear();
    }
}
