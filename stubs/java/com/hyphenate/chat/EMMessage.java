// Stand-in for the Hyphenate chat SDK's EMMessage: a sender and a map of extra attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private final String from;
    private final Map<String, Object> ext;

    public EMMessage(String from, Map<String, Object> ext) {
        this.from = from;
        this.ext = ext == null ? new HashMap<String, Object>() : ext;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, Object> ext() {
        return ext;
    }
}
