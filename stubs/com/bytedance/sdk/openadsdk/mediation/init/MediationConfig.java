// Stand-in for Pangle ads (openadsdk): mediation settings.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Map;

import org.json.JSONObject;

public class MediationConfig {
    public static class Builder {
        /**
         * Ignores the map, unlike the Pangle builder, which keeps it for the built config.
         */
        public Builder setLocalExtra(Map<String, Object> extra) {
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject localConfig) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
