/*
 * Leaves the user info screen after a successful deletion. Confirming or cancelling the success
 * dialog both open LoginActivity and finish the current activity.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import sheep.ConfirmListener;

public final class DeleteAccountSuccessListener implements ConfirmListener {

    public final DeleteAccountCallback parent;

    public DeleteAccountSuccessListener(DeleteAccountCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        Intent loginIntent = new Intent(parent.parent.activity, LoginActivity.class);
        // Carries the activity's autoJumpToAi flag to the login screen under the key
        // is_auto_jump_ai.
        loginIntent.putExtra("is_auto_jump_ai", parent.parent.activity.autoJumpToAi);
        parent.parent.activity.startActivity(loginIntent);
        parent.parent.activity.finish();
    }

    @Override
    public final void onCancel() {
        Intent loginIntent = new Intent(parent.parent.activity, LoginActivity.class);
        loginIntent.putExtra("is_auto_jump_ai", parent.parent.activity.autoJumpToAi);
        parent.parent.activity.startActivity(loginIntent);
        parent.parent.activity.finish();
    }
}
