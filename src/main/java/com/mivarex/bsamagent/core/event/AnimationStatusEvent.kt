/*
 * Event reporting whether an animation is playing, as one boolean.
 */
package com.mivarex.bsamagent.core.event

data class AnimationStatusEvent(val isPlaying: Boolean)
