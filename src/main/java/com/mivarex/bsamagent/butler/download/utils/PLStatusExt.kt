/*
 * Converts download status between the APPStatus and TaskStatus types and the PLAppStatus and
 * PLTaskStatus forms, using the integer codes listed below as statusType. appStatus2Parcelable and
 * parcelable2AppStatus mirror each other: each subtype writes only the fields it carries, and the
 * reverse reads those same fields back for its code. Unmatched inputs fall back to code 2 for app
 * status and -1 for task status. The none helpers build those fallback values directly for a given
 * package.
 */
package com.mivarex.bsamagent.butler.download.utils

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.download.model.PLAppStatus
import com.mivarex.bsamagent.butler.download.model.PLTaskStatus

// Status types: 0 updated, 1 need update, 2 none, 3 connecting, 4 downloading,
// 5 waiting Wi-Fi, 6 waiting, 7 installing, 8 paused, 9 subscribe.
// Task status types: 1 finished, 2 removed, 3 added, -1 none.
object PLStatusExt {
    /**
     * Each branch passes only its subtype's fields, by name, and leaves the rest at PLAppStatus
     * defaults. For example, Downloading with sofar 512 and total 2048 becomes code 4 with those
     * two values plus its speed.
     */
    internal fun appStatus2Parcelable(appStatus: APPStatus): PLAppStatus {
        return when (appStatus) {
            is APPStatus.Updated -> {
                // Updated is the only branch that passes a third positional argument, its status;
                // the reverse rebuilds Updated from installStatus.
                PLAppStatus(
                    0,
                    appStatus.pkgName,
                    appStatus.status
                )
            }
            is APPStatus.NeedUpdate -> {
                PLAppStatus(
                    1,
                    appStatus.pkgName
                )
            }
            is APPStatus.None -> {
                // None may carry a null package name, which becomes an empty string here.
                PLAppStatus(
                    2,
                    appStatus.pkgName ?: ""
                )
            }
            is APPStatus.Connecting -> {
                PLAppStatus(
                    3,
                    appStatus.pkgName,
                    sofar = appStatus.sofar,
                    total = appStatus.total
                )
            }
            is APPStatus.Downloading -> {
                PLAppStatus(
                    4,
                    appStatus.pkgName,
                    sofar = appStatus.sofar,
                    total = appStatus.total,
                    speed = appStatus.speed
                )
            }
            is APPStatus.WaitingWiFi -> {
                PLAppStatus(
                    5,
                    appStatus.pkgName
                )
            }
            is APPStatus.Waiting -> {
                PLAppStatus(
                    6,
                    appStatus.pkgName,
                    sofar = appStatus.sofar,
                    total = appStatus.total
                )
            }
            is APPStatus.Installing -> {
                PLAppStatus(
                    7,
                    appStatus.pkgName,
                    sofar = appStatus.sofar,
                    total = appStatus.total
                )
            }
            is APPStatus.Paused -> {
                PLAppStatus(
                    8,
                    appStatus.pkgName,
                    sofar = appStatus.sofar,
                    total = appStatus.total,
                    isFailure = appStatus.isFailure
                )
            }
            is APPStatus.Subscribe -> {
                PLAppStatus(
                    9,
                    appStatus.pkgName,
                    isSubscribe = appStatus.isSubscribe
                )
            }
            else -> {
                // Any other subtype becomes code 2 with an empty package name, the same value
                // nonePLAppStatus(null) builds.
                PLAppStatus(
                    2,
                    ""
                )
            }
        }
    }

    /**
     * Rebuilds the subtype that matches the code from the fields that code wrote. For example,
     * code 8 with sofar 100, total 400 and isFailure true gives Paused with those same three
     * values.
     */
    internal fun parcelable2AppStatus(status: PLAppStatus): APPStatus {
        return when (status.statusType) {
            0 -> {
                APPStatus.Updated(status.pkgName, status.installStatus)
            }
            1 -> {
                APPStatus.NeedUpdate(status.pkgName)
            }
            2 -> {
                APPStatus.None(status.pkgName)
            }
            3 -> {
                APPStatus.Connecting(status.pkgName, status.sofar, status.total)
            }
            4 -> {
                APPStatus.Downloading(
                    status.pkgName,
                    status.sofar,
                    status.total,
                    status.speed
                )
            }
            5 -> {
                APPStatus.WaitingWiFi(
                    status.pkgName
                )
            }
            6 -> {
                APPStatus.Waiting(status.pkgName, status.sofar, status.total)
            }
            7 -> {
                APPStatus.Installing(status.pkgName, status.sofar, status.total)
            }
            8 -> {
                APPStatus.Paused(
                    status.pkgName,
                    status.sofar,
                    status.total,
                    status.isFailure
                )
            }
            9 -> {
                APPStatus.Subscribe(status.pkgName, status.isSubscribe)
            }
            else -> {
                // Codes outside 0 to 9 become None for the carried package rather than failing.
                APPStatus.None(status.pkgName)
            }
        }
    }

    /**
     * Only the task's package name travels with the code; the rest of the task is dropped, so this
     * form cannot rebuild a TaskStatus.
     */
    internal fun taskStatusToParcelable(taskStatus: TaskStatus): PLTaskStatus {
        return when (taskStatus) {
            is TaskStatus.Finished -> {
                PLTaskStatus(
                    1,
                    taskStatus.task.pkgName
                )
            }
            is TaskStatus.Removed -> {
                PLTaskStatus(
                    2,
                    taskStatus.task.pkgName
                )
            }
            is TaskStatus.Added -> {
                PLTaskStatus(
                    3,
                    taskStatus.task.pkgName
                )
            }
            else -> {
                // Any other status gets code -1 and an empty package name.
                PLTaskStatus(
                    -1,
                    ""
                )
            }
        }
    }

    /**
     * Builds the code-2 value for a package without an APPStatus at hand; a null package becomes
     * "".
     */
    internal fun nonePLAppStatus(pkg: String?): PLAppStatus {
        return PLAppStatus(
            2,
            pkg ?: ""
        )
    }

    /**
     * Task counterpart using code -1, like the else branch of taskStatusToParcelable but keeping
     * the given package name.
     */
    internal fun nonePLTaskStatus(pkg: String?): PLTaskStatus {
        return PLTaskStatus(
            -1,
            pkg ?: ""
        )
    }
}
