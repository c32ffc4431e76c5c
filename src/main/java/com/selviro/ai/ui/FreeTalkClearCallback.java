/*
 * Confirm handler for clearing free-talk history: it blanks the free_talk_cache preference,
 * empties the view model's items, publishes an empty list and shows a success toast. Cancel does
 * nothing.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import java.util.ArrayList;

import sheep.ConfirmListener;
import pig.PreferenceStore;
import pig.ToastHelper;
import monkey.FreeTalkViewModel;

/**
 * 清空聊天记录确认回调 — 清空本地缓存与 ViewModel 数据
 */
public final class FreeTalkClearCallback implements ConfirmListener {

    public final FreeTalkActivity activity;

    public FreeTalkClearCallback(FreeTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        FreeTalkViewModel viewModel = activity.viewModel;
        PreferenceStore.getInstance().putString("free_talk_cache", "");
        viewModel.chatItems.clear();
        // Posts a new empty list rather than the cleared chatItems, so observers get a separate
        // object; postValue may be called from any thread.
        viewModel.chatLiveData.postValue(new ArrayList<>());
        ToastHelper.show(activity, activity.getString(R.string.delete_success));
    }

    @Override
    public final void onCancel() {
    }
}
