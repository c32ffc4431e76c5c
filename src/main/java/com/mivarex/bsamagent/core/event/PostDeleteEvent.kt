/*
 * Marker event class with no fields or body, so only its type carries meaning.
 */
package com.mivarex.bsamagent.core.event

class PostDeleteEvent
