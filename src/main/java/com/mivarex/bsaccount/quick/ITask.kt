/*
 * Describes a runnable task that a dispatcher can sort by priority and route to a thread.
 */
package com.mivarex.bsaccount.quick

interface ITask : Runnable, Comparable<ITask> {
    fun <T>dependsOn():MutableList<Class<T>>? //依赖的任务
    fun needWait():Boolean //此任务是否需要被等待
    fun priority():Int //任务排序优先级
    fun runOnMainThread():Boolean //是否运行在主线程
}
