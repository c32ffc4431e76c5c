/*
 * Plain serializable record of the values sent to the device for one mapping: position, mode, key
 * index, attribute bits and the D1, D2, R1 and R2 parameters that MapperInfo fills in.
 */
package com.cyroren.gamepad_floating_window.model;

import java.io.Serializable;

public class MapperKeyBean implements Serializable {
    public int x;
    public int y;
    public int D1;
    public int D2;
    public int R1;
    public int R2;
    public int mode;
    public int key;
    public int att_bit;

    /**
     * Copies every field into a new instance rather than calling super.clone, so the class does
     * not need to implement Cloneable.
     */
    @Override
    public MapperKeyBean clone() {
        MapperKeyBean keyBean = new MapperKeyBean();
        keyBean.x = x;
        keyBean.y = y;
        keyBean.D1 = D1;
        keyBean.D2 = D2;
        keyBean.R1 = R1;
        keyBean.R2 = R2;
        keyBean.mode = mode;
        keyBean.key = key;
        keyBean.att_bit = att_bit;
        return keyBean;
    }
}
