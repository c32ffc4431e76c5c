/*
 * Maps the layout tag key "layout/ai_item_device_0" to the ai_item_device layout resource id.
 */
package com.selviro.ai;

import java.util.HashMap;

public abstract class AiLayoutIds {

    public static final HashMap<String, Integer> layoutResources = new HashMap<>(1);

    static {
        layoutResources.put("layout/ai_item_device_0", R.layout.ai_item_device);
    }
}
