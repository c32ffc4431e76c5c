package com.obdevex.ringsdk.callback

/** Registered for the ring's answer; the SDK keeps it in Constant until the answer comes. */
interface SleepDetailCallback
