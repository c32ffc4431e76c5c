/*
 * Captures the type HashMap<String?, Any?> so Gson can deserialize JSON into it despite type
 * erasure.
 */
package com.mivarex.bsamagent.discover

import com.google.gson.reflect.TypeToken

class PointInfoMapType : TypeToken<HashMap<String?, Any?>?>()
