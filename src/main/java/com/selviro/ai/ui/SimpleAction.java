/*
 * Action interface with a single run method that takes no arguments and returns nothing.
 */
package com.selviro.ai.ui;

public interface SimpleAction {

    void run();
}
