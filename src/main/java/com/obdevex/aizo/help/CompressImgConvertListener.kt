/*
 * Turns the BmpConvert callbacks into one result for a suspended caller. onStart only logs the
 * source path. onStop releases the converter and resumes the continuation with the converted path,
 * or with an empty string when conversion failed.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.ble.ext.alogB
import com.jieli.bmp_convert.BmpConvert
import com.jieli.bmp_convert.OnConvertListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class CompressImgConvertListener constructor(
    private val isResume: Ref.BooleanRef,
    private val bmpConvert: BmpConvert,
    private val continuation: CancellableContinuation<String>
) : OnConvertListener {
    override fun onStart(path: String) {
        path.alogB("转换前的路径")
    }

    override fun onStop(result: Boolean, watchBgPath: String) {
        // Resume only once; later callbacks are ignored
        if (!isResume.element) {
            // Set before release and resume so that a repeated onStop, or another holder of the
            // same BooleanRef, cannot resume the continuation a second time.
            isResume.element = true
            bmpConvert.release()
            if (result) {
                watchBgPath.alogB("转换后的路径")
                continuation.resume(watchBgPath)
            } else {
                continuation.resume("")
            }
        }
    }
}
