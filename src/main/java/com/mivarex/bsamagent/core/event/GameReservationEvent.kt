/*
 * Event data holding a game reservation flag and an optional pkm string.
 */
package com.mivarex.bsamagent.core.event

data class GameReservationEvent (val gameReservation  : Boolean, val pkm: String?)
