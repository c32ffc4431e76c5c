/*
 * Event holding one change flag; as a plain class it compares by identity.
 */
package com.mivarex.bsamagent.core.event

class IntegralChangeEvent(val change: Boolean)
