// Stand-in for the iFlytek SparkChain SDK (not served): makes chat and image models.
package com.iflytek.sparkchain.core;

public class LLMFactory {

    public static LLM textGeneration(LLMConfig config) {
        return new LLM(config, null, 0, 0);
    }

    public static LLM textGeneration(LLMConfig config, Memory memory) {
        return new LLM(config, memory, 0, 0);
    }

    public static LLM imageGeneration(int width, int height) {
        return new LLM(null, null, width, height);
    }
}
