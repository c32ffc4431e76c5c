// Stand-in for the iFlytek SparkChain SDK (not served): how many past messages a chat remembers.
package com.iflytek.sparkchain.core;

public class Memory {
    final int window;

    private Memory(int window) {
        this.window = window;
    }

    public static Memory windowMemory(int window) {
        return new Memory(window);
    }
}
