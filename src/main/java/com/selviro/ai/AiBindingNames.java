/*
 * Maps numeric data-binding variable ids to their names: id 0 is "_all" and id 1 is "deviceInfo".
 */
package com.selviro.ai;

import android.util.SparseArray;

public abstract class AiBindingNames {

    public static final SparseArray<String> bindingVariableNames = new SparseArray<>(2);

    static {
        bindingVariableNames.put(0, "_all");
        bindingVariableNames.put(1, "deviceInfo");
    }
}
