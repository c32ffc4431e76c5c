// Stand-in for the iFlytek AIKit SDK (not served): parameters, custom data and audio of one call.
package com.iflytek.aikit.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiRequest {
    /**
     * Params are only kept; this stub's AiHelper never reads them, while the SDK hands them to its
     * engine.
     */
    final Map<String, Object> params;
    final List<String[]> customTexts;
    final List<Integer> customIndexes;
    final AiAudio audio;

    private AiRequest(Builder b) {
        params = new HashMap<>(b.params);
        customTexts = new ArrayList<>(b.customTexts);
        customIndexes = new ArrayList<>(b.customIndexes);
        audio = b.audio;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        final Map<String, Object> params = new HashMap<>();
        final List<String[]> customTexts = new ArrayList<>();
        final List<Integer> customIndexes = new ArrayList<>();
        AiAudio audio;

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, int value) {
            params.put(key, value);
            return this;
        }

        public Builder customText(String key, String path, int index) {
            customTexts.add(new String[]{key, path});
            customIndexes.add(index);
            return this;
        }

        public Builder payload(AiAudio audio) {
            this.audio = audio;
            return this;
        }

        public AiRequest build() {
            return new AiRequest(this);
        }
    }
}
