/*
 * Event carrying an account change, described by one integer flag.
 */
package com.mivarex.bsamagent.core.event

data class AccountChangedEvent(val flag: Int)
