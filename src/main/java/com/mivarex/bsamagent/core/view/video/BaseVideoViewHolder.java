package com.mivarex.bsamagent.core.view.video;

import android.view.ViewGroup;

/**
 * A list item (or layout) that can host the shared player view.
 */
public interface BaseVideoViewHolder {
    ViewGroup getPlayContainer();
}
