package com.mivarex.bsamagent.detail.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Creates an item view, then binds one item of type T at a position into it.
 */
public abstract class FlipperAdapter<T> {

    /**
     * 创建IView
     * @param parent
     * @return
     */
    public abstract View onCreateViewHolder(ViewGroup parent);

    /**
     * 手动绑定IView上的数据
     * @param itemView
     * @param item
     * @param position
     */
    public abstract void onBindViewHolder(View itemView, T item, int position);
}
