/*
 * Contract for a presenter whose work begins when start() is called.
 */
package com.mivarex.bsamagent

interface BasePresenter {

    fun start()
}
