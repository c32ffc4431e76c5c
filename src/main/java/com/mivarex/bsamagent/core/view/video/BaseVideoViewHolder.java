package com.mivarex.bsamagent.core.view.video;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * A list item (or layout) that can host the shared player view.
 */
public interface BaseVideoViewHolder {
    ViewGroup getPlayContainer();

    /** The play container shows at most 10 px on screen: a playing video is released. */
    default boolean videoContainerHidden() {
        Rect rect = new Rect();
        return !getPlayContainer().getGlobalVisibleRect(rect) || rect.height() <= 10;
    }

    /** The play container shows at least 20 px on screen: a video may start in it. */
    default boolean videoContainerVisible() {
        Rect rect = new Rect();
        return getPlayContainer().getGlobalVisibleRect(rect) && rect.height() >= 20;
    }
}
