/*
 * Binder returned to binding clients, exposing its owning recording service through a public
 * field.
 */
package com.selviro.ai.service;

import android.os.Binder;

/**
 * Service 绑定器
 */
public final class AudioRecordBinder extends Binder {

    public final AudioRecordService service;

    public AudioRecordBinder(AudioRecordService service) {
        this.service = service;
    }

}
