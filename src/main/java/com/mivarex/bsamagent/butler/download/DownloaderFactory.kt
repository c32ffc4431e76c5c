/*
 * Chooses and builds the downloader. When the SYSTEM brand is requested and the system downloader
 * is usable, it returns a SystemDownloader. Otherwise it rebuilds the global OkDownload instance
 * with a dispatcher that holds each completed call until install has been requested and, when a
 * barrier is set, until a two-party barrier wait ends. It then returns the shared
 * AgentOkDownloader carrying the config. The dispatcher's parallel limit comes from the config and
 * is forced in by reflection, and the read timeout depends on CommonCarrier.isBSAMAgentUse.
 */
package com.mivarex.bsamagent.butler.download

import android.content.Context
import android.util.Log

import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.R
import com.mivarex.bsamagent.butler.download.base.IDownloader
import com.mivarex.bsamagent.butler.download.downloader.AgentOkDownloader
import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand
import com.mivarex.bsamagent.butler.download.downloader.SystemDownloader
import com.mivarex.bsamagent.butler.download.model.DownloaderConfig
import com.mivarex.bsamagent.butler.download.model.OkDownloaderConfig
import com.mivarex.bsamagent.butler.download.model.SystemDownloaderConfig
import com.mivarex.bsamagent.butler.download.utils.SystemDownloadUtils
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.common.CommonCarrier
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.liulishuo.okdownload.core.download.DownloadCall

import java.util.concurrent.CyclicBarrier

class DownloaderFactory {

    companion object {

        private const val TAG = "DownloaderFactory"

        fun createDownloader(context: Context, config: DownloaderConfig): IDownloader {
            // if use system downloader
            // should check availability of system downloader,
            // such as detect whether the downloader component is disabled
            if (config.downloaderBrand == DownloaderBrand.SYSTEM && SystemDownloadUtils.systemDownloaderUsable()) {
                // A SYSTEM request with any other config type fails here with an
                // IllegalArgumentException.
                require(config is SystemDownloaderConfig) {
                    "must use SystemDownloaderConfig when use system downloader"
                }
                return SystemDownloader(
                    context,
                    config
                )
            }

            // This path is also reached when SYSTEM was requested but isn't usable; a config that
            // isn't an OkDownloaderConfig falls back to OkDownloaderConfig(1).
            val okDownloadConfig = config as? OkDownloaderConfig ?: OkDownloaderConfig(1)

            initOkDownload(context, okDownloadConfig)

            return AgentOkDownloader.get(context).apply {
                setDownloaderConfig(okDownloadConfig)

            }
        }

        private fun initOkDownload(context: Context, config: OkDownloaderConfig) {
            // a single running download waits at the barrier until installation is done
            if (ButlerCenter.canInstallSilent && config.maxParallelRunningCount == 1) {
                // The barrier is created only in this case; otherwise ButlerCenter.cyclicBarrier
                // keeps whatever value it already had.
                ButlerCenter.cyclicBarrier = CyclicBarrier(2)
            }
            val builder = OkDownload.Builder(context)
            val dispatcher = object: DownloadDispatcher() {
                override fun finish(call: DownloadCall?) {
                    try {
                        if (call == null) {
                            Log.w("ButlerCenter", "invalid download call")
                            super.finish(call)
                            return
                        }

                        // The package name tag ties the call to an entry in the active task map; a
                        // missing or non-String tag skips the install handling below.
                        val pkgName = call.task.getTag(R.id.tag_keg_package_name) as? String

                        // This runs for every non-null call, whether or not it completed.
                        ProcessChecker.instance.removeFinishTask(call.task)

                        val isDownloaded = StatusUtil.isCompleted(call.task)
                        Log.i("ButlerCenter", "download completed: $isDownloaded")

                        if (isDownloaded) {
                            pkgName?.let {
                                Log.i("ButlerCenter", "download completed")
                                val task = Injection.provideAgentDownloadManager(context).activeTaskMap[it]
                                task?.run {
                                    ButlerCenter.processMonitor?.onDownloadSuccess(this)
                                }
                                Injection.provideAgentDownloadManager(context).notifyCheckAndInstall(context, it)
                                // await blocks this thread until a second party awaits the same
                                // barrier; if one is already waiting, this call skips the wait and
                                // does not trip it.
                                ButlerCenter.cyclicBarrier?.run {
                                    if (numberWaiting == 0) {
                                        await()
                                    }
                                }
                                Log.i("ButlerCenter", "install finish")
                                // The dispatcher is told the call ended only after the install
                                // notice and the barrier wait.
                                super.finish(call)
                            }?:run {
                                Log.w("ButlerCenter", "invalid task info")
                                super.finish(call)
                            }
                        } else {
                            super.finish(call)
                        }
                    } catch (e: AssertionError) {
                        e.printStackTrace()
                    }
                }
            }

            // maxParallelRunningCount is a private field of DownloadDispatcher, so it is set by
            // reflection on this instance; a missing field throws NoSuchFieldException out of this
            // method.
            val field = DownloadDispatcher::class.java.getDeclaredField("maxParallelRunningCount")
            field.isAccessible = true
            Log.d("ButlerCenter", "before modify, parallelRunningCount: ${field.getInt(dispatcher)}")
            field.setInt(dispatcher, config.maxParallelRunningCount)
            Log.d("ButlerCenter", "after modify, parallelRunningCount: ${field.getInt(dispatcher)}")

            builder.downloadDispatcher(dispatcher)

            configTimeout(builder)
            try {
                // A failure to install the new singleton is only logged; createDownloader still
                // returns the AgentOkDownloader.
                OkDownload.setSingletonInstance(builder.build())
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(TAG, "set okdownload instance failed")
            }
        }

        private fun configTimeout(builder: OkDownload.Builder) {
            val configuration = DownloadUrlConnection.Configuration()
            if (CommonCarrier.isBSAMAgentUse()) {
                // The read timeout is in milliseconds: 180000 is three minutes, and 60000 is one
                // minute.
                configuration.readTimeout(180000)
            } else {
                configuration.readTimeout(60000)
            }
            builder.connectionFactory(DownloadUrlConnection.Factory(configuration))
        }
    }
}
