package com.mivarex.bsamagent.core.statistics

private const val JUMP_TYPE_POST_FLOOR_PAGE = 15
/**
 * 错误码 1000、无网络
 * 错误码 1001、无存储权限
 * 错误码 1002、非法（错误）的下载链接
 * 错误码 1003、更新/安装时检测到被其他安装渠道创建的任务
 * 错误码 1004、游戏中场景导致创建任务失败
 * 错误码 1005、低电量导致创建任务失败
 * 错误码 1006、低存储空间导致创建任务失败
 */
public const val CREATE_TASK_ERROR_NO_NETWORK = 1000
public const val CREATE_TASK_ERROR_NO_STORAGE_PERMISSION = 1001
public const val CREATE_TASK_ERROR_INVALID_URL = 1002
public const val CREATE_TASK_ERROR_INSTALL_BY_OTHERS = 1003
public const val CREATE_TASK_ERROR_IN_GAMING = 1004
public const val CREATE_TASK_ERROR_LOW_BATTERY = 1005
public const val CREATE_TASK_ERROR_LOW_STORAGE = 1006

/**
 * Maps create-task error codes 1000–1006 to fixed message keys. Any other code keeps its number in
 * the fallback text, e.g. 1010 gives "unknown_task_build_failed_reason-1010".
 */
fun getReadableTaskBuildFailedMsg(reason: Int): String {
    return when (reason) {
        CREATE_TASK_ERROR_NO_NETWORK -> "task_build_failed_no_network"
        CREATE_TASK_ERROR_NO_STORAGE_PERMISSION -> "task_build_failed_no_storage_permission"
        CREATE_TASK_ERROR_INVALID_URL -> "task_build_failed_invalid_download_url"
        CREATE_TASK_ERROR_INSTALL_BY_OTHERS -> "task_build_failed_install_by_others"
        CREATE_TASK_ERROR_IN_GAMING -> "task_build_failed_in_gaming_scene"
        CREATE_TASK_ERROR_LOW_BATTERY -> "task_build_failed_low_battery"
        CREATE_TASK_ERROR_LOW_STORAGE -> "task_build_failed_low_storage"
        else -> "unknown_task_build_failed_reason-$reason"
    }
}
