package com.selviro.ai.data;

/**
 * A speech recognition result: its state (0 first, 1 going on, 2 last) and the best text.
 */
public class ASRData {

    private final int state;
    private final String text;

    public ASRData(int state, String text) {
        this.state = state;
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }
}
