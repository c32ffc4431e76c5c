/*
 * Watches the system download provider and turns each change into a callback on a single
 * ProgressListener. Construction registers the observer for the downloads URI and all URIs below
 * it. onChange takes the download id from the changed URI, query reads that row through
 * DownloadManager, and updateProgress maps the row's status to a listener method. Progress is only
 * passed on for rows whose notificationPackage is this app's own package, and a row that no longer
 * exists is reported as removed. Changes that arrive before setListener is called are read and
 * then dropped.
 */
package com.mivarex.bsamagent.butler.download

import android.app.DownloadManager
import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.util.Log

import com.mivarex.bsamagent.butler.download.downloader.SystemDownloader

/**
 * Passing a null Handler to ContentObserver means onChange is not posted to a Looper; it runs on
 * the thread that delivers the notification.
 */
class DownloadChangeObserver(private val context: Context): ContentObserver(null) {

    companion object {
        private const val TAG = "DownloadChangeObserver"
    }

    private var downloadManager: DownloadManager? = null
    private var listener: ProgressListener? = null

    init {
        register()
    }

    private fun register() {
        // notifyForDescendants is true, so per-download URIs below this one, whose last segment is
        // the id, are delivered as well.
        context.contentResolver.registerContentObserver(
            Uri.parse("content://downloads/my_downloads"), true, this
        )
    }

    fun setListener(listener: ProgressListener) {
        this.listener = listener
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        uri?.let {
            try {
                // parseId reads the trailing path segment as a number; a URI without one throws,
                // and the catch only prints it.
                val downloadId = ContentUris.parseId(uri)
                query(downloadId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }?:run {
            Log.i(TAG, "uri is empty")
        }
    }

    private fun ensureDownloadManager() {
        if (downloadManager == null) {
            downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
    }

    private fun query(downloadId: Long) {
        ensureDownloadManager()
        downloadManager?.run {
            val query = DownloadManager.Query().apply {
                setFilterById(downloadId)
            }

            try {
                query(query)?.run {
                    try {
                        // An empty cursor means the id no longer matches a download, so the
                        // listener is told about a removal instead of progress.
                        if (moveToFirst()) {
                            // getColumnIndexOrThrow throws if a column is absent; the outer catch
                            // prints that and nothing is reported.
                            val notificationPkg = getString(getColumnIndexOrThrow("notificationPackage"))
                            val title = getString(getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)) ?: ""
                            val description = getString(getColumnIndexOrThrow(DownloadManager.COLUMN_DESCRIPTION)) ?: ""
                            val status = getInt(getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                            val bytesSoFar = getLong(getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            val totalSize = getLong(getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            val reason = getInt(getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                            val downloadUri = getString(getColumnIndexOrThrow(DownloadManager.COLUMN_URI)) ?: ""

                            Log.i(TAG, "notificationPackage = $notificationPkg")
                            // Progress for downloads whose notificationPackage is another package
                            // is dropped here; the removal branch does not check the package.
                            if (notificationPkg == context.applicationContext.packageName) {
                                updateProgress(
                                    downloadId,
                                    title,
                                    description,
                                    status,
                                    bytesSoFar,
                                    totalSize,
                                    reason,
                                    downloadUri
                                )
                            }

                        } else {
                            listener?.onDownloadRemove(downloadId)
                        }
                    } finally {
                        // Closing in finally releases the cursor even when reading a column
                        // throws.
                        close()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateProgress(downloadId: Long, title: String, description: String,
                               status: Int, sofar: Long, total: Long, reason: Int,
                               downloadUri: String) {

        Log.i(TAG, "updateProgress[$title, $description, $status, $sofar, $total, $reason, $downloadId]")
        // For example, a row with STATUS_RUNNING and 4096 of 8192 bytes reaches onDownloadRunning
        // with sofar 4096 and total 8192; any status outside these five is ignored.
        when(status) {
            DownloadManager.STATUS_PENDING -> {
                listener?.onDownloadPending(downloadId, title, description, sofar, total, downloadUri)
            }
            DownloadManager.STATUS_PAUSED -> {
                listener?.onDownloadPaused(downloadId, title, description, sofar, total, reason, downloadUri)
            }
            DownloadManager.STATUS_RUNNING -> {
                listener?.onDownloadRunning(downloadId, title, description, sofar, total, downloadUri)
            }
            DownloadManager.STATUS_SUCCESSFUL -> {
                listener?.onDownloadSuccess(downloadId, title, description, sofar, total, downloadUri)
            }
            DownloadManager.STATUS_FAILED -> {
                // A failed download whose active task, looked up by id and URI, has manualStop
                // equal to 1 is reported as paused and keeps its reason; with no task, or any
                // other flag value, it is reported as failed.
                val task = SystemDownloader.queryActiveTask(context, downloadId, downloadUri)
                task?.run {
                    if (manualStop == 1) {
                        listener?.onDownloadPaused(downloadId, title, description, sofar, total, reason, downloadUri)
                    } else {
                        listener?.onDownloadFailed(downloadId, title, description, sofar, total, reason, downloadUri)
                    }
                }?:run {
                    listener?.onDownloadFailed(downloadId, title, description, sofar, total, reason, downloadUri)
                }
            }
            else -> {}
        }
    }

    /**
     * Callbacks receive the raw row values: sofar and total are byte counts, and the paused and
     * failed callbacks also get DownloadManager's reason code.
     */
    interface ProgressListener {
        fun onDownloadPending(downloadId: Long, title: String, description: String,
                               sofar: Long, total: Long, downloadUri: String)
        fun onDownloadPaused(downloadId: Long, title: String, description: String,
                               sofar: Long, total: Long, reason: Int, downloadUri: String)
        fun onDownloadRunning(downloadId: Long, title: String, description: String,
                               sofar: Long, total: Long, downloadUri: String)
        fun onDownloadSuccess(downloadId: Long, title: String, description: String,
                               sofar: Long, total: Long, downloadUri: String)
        fun onDownloadFailed(downloadId: Long, title: String, description: String,
                               sofar: Long, total: Long, reason: Int, downloadUri: String)
        fun onDownloadRemove(downloadId: Long)
    }

}
