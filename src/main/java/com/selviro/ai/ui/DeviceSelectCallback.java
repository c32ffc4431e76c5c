package com.selviro.ai.ui;

import sheep.IndexSelectionListener;

/**
 * Set on the device dialog from the AI home: DeviceSelectDialogFragment makes the picked device the
 * current one itself while a callback is set, so nothing more is done with the index.
 */
public final class DeviceSelectCallback implements IndexSelectionListener {
    @Override
    public void onSelect(int index, String item) {
    }
}
