/*
 * Event with no data; subscribers react to its class alone.
 */
package com.mivarex.bsamagent.core.event

class CouponReceiveEvent
