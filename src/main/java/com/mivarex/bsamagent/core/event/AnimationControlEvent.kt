/*
 * Event wrapping an Animation description, which may be null.
 */
package com.mivarex.bsamagent.core.event

data class AnimationControlEvent(val animation: Animation?)
