// Stand-in for BaseRecyclerViewAdapterHelper 3 (com.chad.library, JitPack only, not served): the
// view holder of BaseQuickAdapter.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View view) {
        super(view);
    }
}
