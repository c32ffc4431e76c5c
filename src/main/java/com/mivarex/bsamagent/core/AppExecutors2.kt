/*
 * Provides shared Executors created once: a single-thread disk executor that runs tasks one at a
 * time in submission order, a three-thread network pool, and a main-thread executor.
 */
package com.mivarex.bsamagent.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Global executor pools for the whole application.
 */
object AppExecutors2 {

    private val diskIO: Executor = Executors.newSingleThreadExecutor()

    private val networkIO: Executor = Executors.newFixedThreadPool(3)

    private val mainThread: Executor = MainThreadExecutor()

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = mainThread

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        /**
         * Posts to the main Looper's Handler, so the command runs later on the main thread, even
         * when called from it.
         */
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
