/*
 * Clears voice translation history on confirm: the saved cache, the in-memory items and the
 * displayed list, followed by a delete-success toast.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import sheep.ConfirmListener;
import pig.PreferenceStore;
import pig.ToastHelper;
import monkey.VoiceTransViewModel;

import java.util.ArrayList;

public final class VoiceTransClearCallback implements ConfirmListener {
    public final VoiceTranslationActivity activity;
    public VoiceTransClearCallback(VoiceTranslationActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConfirm() {
        VoiceTransViewModel viewModel = activity.viewModel;
        PreferenceStore.getInstance().putString("voice_trans_cache", "");
        viewModel.items.clear();
        // postValue delivers the empty list on the main thread, so observers redraw even if this
        // runs on another thread.
        viewModel.resultLiveData.postValue(new ArrayList<>());
        ToastHelper.show(activity, activity.getString(R.string.delete_success));
    }
    @Override
    public final void onCancel() {
    }
}
