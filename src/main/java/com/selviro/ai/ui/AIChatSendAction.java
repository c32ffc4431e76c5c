/*
 * Send button handler for text chat. Empty input gets a toast; otherwise the recognizer is
 * stopped, the voice-input UI is reset and the typed text goes to the activity's sendMessage.
 */
package com.selviro.ai.ui;


import fox.EditorBinding;
import android.text.Editable;

import com.selviro.ai.R;

import fox.EditorBinding;
import pig.DebouncedClickListener;
import lion.StringUtils;
import pig.ToastHelper;

public final class AIChatSendAction extends DebouncedClickListener {

    public final AIChatActivity activity;

    public AIChatSendAction(AIChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        Editable editable = ((EditorBinding) activity.binding).input.getText();
        // A null Editable or empty text only shows the please_input_chat toast and sends nothing.
        if (editable == null || StringUtils.isNullOrEmpty(editable.toString())) {
            ToastHelper.show(activity, activity.getString(R.string.please_input_chat));
        } else {
            // Voice input is stopped and its UI reset before the message is sent, so the screen is
            // back in its idle state when the send runs.
            activity.viewModel.recognizer.stop();
            activity.resetAsrUi();
            activity.sendMessage(editable.toString());
        }
    }

}
