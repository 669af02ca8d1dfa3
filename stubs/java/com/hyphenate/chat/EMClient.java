// Stand-in for the Hyphenate chat SDK's EMClient: a local login and listener hub; disconnect() plays a server disconnect.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here: the context and options are ignored, whereas the Hyphenate SDK sets
     * itself up in init.
     */
    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    /** Answers at once on the calling thread: onError for an empty name or password, else onSuccess. */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            if (callback != null) {
                callback.onError(EMError.INVALID_PASSWORD, "username or password is empty");
            }
            return;
        }
        // Any non-empty name and password are accepted without a server, unlike the Hyphenate SDK,
        // which checks them with its chat server and answers on another thread.
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            if (listener != null && !connectionListeners.contains(listener)) {
                connectionListeners.add(listener);
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            connectionListeners.remove(listener);
        }
    }

    /** Calls each connection listener's onDisconnected(errorCode), on the calling thread. */
    public void disconnect(int errorCode) {
        List<EMConnectionListener> copy;
        synchronized (connectionListeners) {
            copy = new ArrayList<>(connectionListeners);
        }
        for (EMConnectionListener listener : copy) {
            listener.onDisconnected(errorCode);
        }
    }
}
