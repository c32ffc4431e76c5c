package com.mivarex.bsamagent.core.data

/**
 * 列表界面的数据状态模型类
 * @param isSuccess 请求是否成功
 * @param errMessage 错误信息
 * @param errCode 错误码
 * @param listData 列表数据源
 * @param hasMore 是否还有更多
 * @param isNetError 是否是网络异常
 * @param exception 异常
 * @param isRefresh 页面刷新状态
 * @param isChangeStatus 状态是否改变
 * @param isEmpty 页面数据是否为空
 * @param moreData 下拉加载更多对应的实体类
 * @param simpleData 可以为单个对象字段或者为其他类型数据
 */
data class ListDataUiState<T>(
    val isSuccess: Boolean = true,
    val errMessage: String = "",
    val errCode: Int = 0,
    var exception: Exception = NetworkException(),
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isNetError: Boolean = false,
    val isChangeStatus: Boolean = false,
    val isTokenExpired: Boolean = false,
    val moreData: T? = null,
    val listData: ArrayList<T> = ArrayList(),
    val simpleData: T? = null,
    val modelName: String = "",
    val requestData:Any? = null
)
