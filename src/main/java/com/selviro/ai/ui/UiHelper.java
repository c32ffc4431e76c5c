/*
 * Final class with no members and no behaviour of its own.
 */
package com.selviro.ai.ui;

public final class UiHelper {

}
