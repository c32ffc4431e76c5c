/*
 * Gson TypeToken that captures List<HyperEditorData> for parsing JSON into that list.
 */
package com.mivarex.bsamagent.detail.model

import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.google.gson.reflect.TypeToken

class GetPostDetailListType internal constructor() :
    TypeToken<List<HyperEditorData>>()
