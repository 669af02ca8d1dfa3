// Stand-in for the Hyphenate chat SDK's EMChatManager: keeps message listeners; receive() plays an incoming message.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager() {
    }

    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Hands the messages to each listener's onMessageReceived, on the calling thread. */
    public void receive(EMMessage... messages) {
        List<EMMessageListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        List<EMMessage> list = new ArrayList<>(Arrays.asList(messages));
        for (EMMessageListener listener : copy) {
            listener.onMessageReceived(list);
        }
    }
}
