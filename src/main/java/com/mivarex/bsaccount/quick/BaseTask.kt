/*
 * Supplies default settings for tasks and wraps execute so that any exception is printed instead
 * of thrown; subclasses override execute and whichever settings differ.
 */
package com.mivarex.bsaccount.quick

abstract class BaseTask : ITask {
    open fun execute() {}
    override fun priority(): Int {
        return 1
    }

    override fun needWait(): Boolean {
        return false
    }

    override fun<T> dependsOn(): MutableList<Class<T>>? {
        return ArrayList()
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        try {
            execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun compareTo(other: ITask): Int {
        // Lower priority values sort first.
        return this.priority() - other.priority()
    }
}
