/*
 * Adds no members to BaseNotifier, and the constructor keeps nothing from its activity argument.
 */
package com.selviro.ai.ui;

import rabbit.BaseNotifier;

public final class AIHomeTaskHelper extends BaseNotifier implements core.DeviceListener {

    public AIHomeTaskHelper(AIHomeActivity activity) {
    }
}
