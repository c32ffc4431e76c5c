package com.mivarex.marsweb.data

/**
  *@brief Page：页面标记
  */
data class Page(val mark: String)
