/*
 * Runs the startup tasks: it builds the task list, sorts it by ascending priority, and posts each
 * task either to the main-thread handler or to a cached thread pool.
 */
package com.mivarex.bsaccount.quick

import android.os.Handler
import android.os.Looper

import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.utils.Utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskDispatcher {

     private val threadExecutor: ExecutorService
     private val mainHandler: Handler = Handler(Looper.getMainLooper())

    init {
        // With no core threads and a SynchronousQueue, each background task gets an idle thread or
        // a new one, and idle threads end after 60 seconds.
        threadExecutor = ThreadPoolExecutor(
            0, Int.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            Utils.threadFactory("TaskDispatcher", false)
        )
    }

    companion object {
        val instance by lazy { TaskDispatcher() }
    }


    private fun getTaskList(): MutableList<ITask> {
        val taskList = mutableListOf<ITask>()
        taskList.add(WeiBoSdkTask(BSAccountApp.app))

        return taskList
    }

    fun startDispatch() {
        val taskList = getTaskList()

        //优先级排序
        taskList.sort()
        taskList.forEach {
            if (it.runOnMainThread()) {
                mainHandler.post(it)
            } else {
                threadExecutor.execute(it)
            }
        }
    }

}
