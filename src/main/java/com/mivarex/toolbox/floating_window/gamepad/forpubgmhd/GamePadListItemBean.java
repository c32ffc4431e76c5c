package com.mivarex.toolbox.floating_window.gamepad.forpubgmhd;

/**
 * One gamepad key in the entrance list: the key type, the function code set on it, the
 * function's name, the key's picture and whether the row is highlighted.
 */
public class GamePadListItemBean {
    private int gamePadKeyType;
    private int code;
    private String name;
    private int drawableId;
    private boolean selected;

    public int getGamePadKeyType() {
        return gamePadKeyType;
    }

    public void setGamePadKeyType(int gamePadKeyType) {
        this.gamePadKeyType = gamePadKeyType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
