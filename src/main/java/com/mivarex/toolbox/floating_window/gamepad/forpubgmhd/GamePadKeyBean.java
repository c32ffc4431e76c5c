package com.mivarex.toolbox.floating_window.gamepad.forpubgmhd;

import android.view.View;

/**
 * One gamepad key on the details view: the key type, its picture on the view, the grid position
 * of the function set on it and whether it is the key being edited.
 */
public class GamePadKeyBean {
    private int gamePadKeyType;
    private View view;
    private int position;
    private boolean selected;

    public int getGamePadKeyType() {
        return gamePadKeyType;
    }

    public void setGamePadKeyType(int gamePadKeyType) {
        this.gamePadKeyType = gamePadKeyType;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
