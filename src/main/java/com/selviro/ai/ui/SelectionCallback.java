/*
 * Abstract hook that receives a count through onSelected; it holds no state.
 */
package com.selviro.ai.ui;

public abstract class SelectionCallback {

    public abstract void onSelected(int count);
}
