/*
 * Event with no data; subscribers act on the event type alone.
 */
package com.mivarex.bsamagent.core.event

class ActionReportedEvent
