package com.mivarex.toolbox.floating_window.gamepad.forpubgmhd;

/**
 * One function in the settings grid: its 1-based code, its name and whether it is picked.
 */
public class GamePadGridItemBean {
    private int code;
    private String name;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
