/*
 * Receives the login, logout and refresh requests that ArsenalAgent relays from account events.
 */
package com.mivarex.bsamagent.arsenal

interface IArsenalAccountListener {

    fun requestLogin()

    fun requestLogout()

    fun refreshAccount()
}
