/*
 * Starts an OTA upgrade by loading the firmware file and building an OtaTool that holds it and the
 * caller's result callback. It wraps that tool in a SuOtaCallback, which passes GATT events back
 * to the tool's processStep, and then sends step 1 itself. Later calls to reboot, isRefreshPending
 * and cancel act on whichever tool was stored last.
 */
package lib.linktop.carering.ota

import android.content.Intent
import android.net.Uri

import lib.linktop.carering.api.UpgradeApi
import lib.linktop.carering.api.UpgradeResult
import lib.linktop.carering.post
import lib.linktop.carering.work.BleManager

/**
 * OTA升级业务类
 */
class UpgradeWork(private val bleManager: BleManager) : UpgradeApi {
    private var otaTool: OtaTool? = null

    var otaCallback: SuOtaCallback? = null

    /**
     *  是否等待固件刷新完成
     */
    val isRefreshPending: Boolean
        get() = otaTool?.refreshPending == true

    /**
     * 该方法为异步执行升级操作
     * 操作结果回调到UpgradeResult中
     * @param filePath String OTA文件的绝对路径
     * @param fileStreamUri Uri OTA文件流（如果从带shared仓中获取或者相册选择等来获取文件）
     * @param result (UpgradeResult) -> Unit?  等同于UpgradeResult回调
     */
    override fun upgrade(
        filePath: String?,
        fileStreamUri: Uri?,
        result: ((UpgradeResult) -> Unit)?
    ) {
        val otaFile: OtaFile? = OtaFile.getByFilePath(bleManager.context, fileStreamUri, filePath)
        // When no file can be obtained, the failure is posted once and no tool or callback is
        // created.
        if (otaFile == null) {
            // report the failure on the main thread
            result?.let { post(Runnable { it(UpgradeResult(false)) }) }
            return
        }
        val otaTool = OtaTool(bleManager, result).apply {
            this.otaFile = otaFile
            setFileBlockSize()
        }
        // The callback is assigned before step 1 is processed, so it is already in place while
        // that step runs.
        this.otaCallback = SuOtaCallback(otaTool)
        val intent = Intent().putExtra("step", 1)
        otaTool.processStep(intent)
        this.otaTool = otaTool
    }

    /**
     * 发送重启信号，在固件刷新等待时（{@link isRefreshPending}）调用
     */
    override fun reboot() {
        otaTool?.sendRebootSignal()
    }

    /**
     *  取消升级操作
     */
    fun cancel() {
        // After cancel, isRefreshPending is false and reboot does nothing until the next upgrade.
        otaTool?.setUpgradeResult(null)
        otaTool = null
        otaCallback = null
    }

}
