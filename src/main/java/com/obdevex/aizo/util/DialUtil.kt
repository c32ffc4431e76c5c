/*
 * Maps dial ids that start with "watch" and end in JL_DIAL_ID_AFT to device paths, and paths back
 * to ids.
 */
package com.obdevex.aizo.util

import com.obdevex.aizo.base.AizoConfig

import java.util.Locale

object DialUtil {

	fun isJlDialId(dialId: String?): Boolean {
		return dialId != null && dialId.startsWith(
			"watch", true
		) && dialId.endsWith(AizoConfig.JL_DIAL_ID_AFT, true)
	}

	fun dialId2Path(dialId: String?): String? {
		return if (isJlDialId(dialId) && dialId != null) {
			// Keeps the first 8 characters, uppercased, with a leading slash; an id shorter than 8
			// makes substring throw, which gives null.
			try {
				"/${dialId.substring(0, 8).uppercase(Locale.getDefault())}"
			} catch (e: Throwable) {
				null
			}
		} else null
	}

	fun isJlWatchPath(path: String?): Boolean {
		return path != null && path.replace("/", "").startsWith("watch", true)
	}

	fun pathorName2DialId(path: String?): String? {
		return if (isJlWatchPath(path)) {
			(path!!.replace("/", "")).uppercase(Locale.getDefault()) + AizoConfig.JL_DIAL_ID_AFT
		} else null
	}
}
