package com.huawei.hms.push;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Huawei push SDK's RemoteMessage: getData() is the message's data as a JSON
 * string; the Builder makes an upstream message.
 */
public class RemoteMessage {
    private final String to;
    private final String messageId;
    private final String data;

    public RemoteMessage(String to, String messageId, String data) {
        this.to = to;
        this.messageId = messageId;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{to=" + to + ", messageId=" + messageId + ", data=" + data + "}";
    }

    public static class Builder {
        private final String to;
        private String messageId;
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, messageId, new JSONObject(data).toString());
        }
    }
}
