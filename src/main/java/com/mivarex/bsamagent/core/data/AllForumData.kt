/*
 * Holds the forum entries read from the JSON key "Forums", or null.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

class AllForumData(@SerializedName("Forums") var forums: ArrayList<AllForumBend>? = null)
