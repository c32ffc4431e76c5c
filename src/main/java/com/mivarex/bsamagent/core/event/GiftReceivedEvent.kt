/*
 * Event with no data; only its type carries any meaning.
 */
package com.mivarex.bsamagent.core.event

class GiftReceivedEvent
