package com.mivarex.marsweb.exception

/**
  *@brief 本地结果解析异常
  */
class ResultIllegalException(msg: String): Exception(msg)
