/*
 * Holds one read-only flag, isSubscribe, set at construction.
 */
package com.mivarex.bsamagent.butler.events

class SubscribeChangeEvent(val isSubscribe : Boolean)
