/*
 * Pairs a list of gifts with a list of coupons, and either list may be null.
 */
package com.mivarex.bsamagent.core.data

import java.util.ArrayList

class WelfareData(val giftData: ArrayList<Gifts>?, val couponData: ArrayList<Coupon>?)
