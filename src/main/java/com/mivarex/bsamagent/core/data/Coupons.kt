package com.mivarex.bsamagent.core.data

/** The coupon list the coupon endpoints answer with. */
class Coupons : ArrayList<Coupon>()
