package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task

/**
 * The outcome of one install: PackageInstaller status (0 is success), the package the task
 * expected and the one that was installed, and the installed file's MD5.
 */
data class InstallResult(
    val status: Int,
    val expectedPkg: String,
    val installedPkg: String,
    val task: Task,
    val pkg: String,
    val taskId: Int,
    val statusMsg: String?,
    val blockedPkgName: String?,
    val fileMd5: String
)
