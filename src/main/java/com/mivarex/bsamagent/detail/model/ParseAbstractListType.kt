/*
 * Gson TypeToken for List<HyperEditorData>, the same type as GetPostDetailListType.
 */
package com.mivarex.bsamagent.detail.model

import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.google.gson.reflect.TypeToken

class ParseAbstractListType  internal constructor() :
    TypeToken<List<HyperEditorData>>()
