/*
 * Sealed task events, each carrying a Task, so a when can cover all three.
 */
package com.mivarex.bsamagent.core.data

sealed class TaskStatus() {
    class Added(val task: Task) : TaskStatus()
    class Removed(val task: Task) : TaskStatus()
    class Finished(val task: Task) : TaskStatus()
}
