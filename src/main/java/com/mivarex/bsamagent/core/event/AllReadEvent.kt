/*
 * Event with no data; only its class tells subscribers what happened.
 */
package com.mivarex.bsamagent.core.event

class AllReadEvent
