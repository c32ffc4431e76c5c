/*
 * Event with no fields; sending it is the whole message.
 */
package com.mivarex.bsamagent.core.event

class CreditUpdateEvent
