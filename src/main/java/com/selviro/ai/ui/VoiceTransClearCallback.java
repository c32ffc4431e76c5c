package com.selviro.ai.ui;

import com.selviro.ai.R;

import dialog.DialogCallback;
import pig.PreferenceStore;
import pig.ToastHelper;
import viewmodel.VoiceTranslationViewModel;

import java.util.ArrayList;

public final class VoiceTransClearCallback implements DialogCallback {
    public final VoiceTranslationActivity activity;
    public VoiceTransClearCallback(VoiceTranslationActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConfirm() {
        VoiceTranslationViewModel viewModel = activity.viewModel;
        PreferenceStore.getInstance().putString("voice_trans_cache", "");
        viewModel.records.clear();
        viewModel.recordsLiveData.postValue(new ArrayList<>());
        ToastHelper.show(activity, activity.getString(R.string.delete_success));
    }
    @Override
    public final void onCancel() {
    }
}
