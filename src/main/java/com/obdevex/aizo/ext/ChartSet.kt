package com.obdevex.aizo.ext

import com.obdevex.aizo.bean.ChartSetData

/** UTF-8, three bytes a CJK character. */
class UF8 : ChartSetData("UTF-8", 3)
