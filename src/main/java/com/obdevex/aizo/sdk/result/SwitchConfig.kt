package com.obdevex.aizo.sdk.result

data class SwitchConfig(
	var volume: Int = 0,// 音量
	var brightness: Int = 0,// 亮度
	var screenOfftime: Int = 0,// 屏幕熄灭时间
	var switchConfig: Int = 0,// 各种开关
	var heartRateWarning: Int = 0,// 心率预警
	var timeStamp: Long = 0,
	var contactCount: Int = 10,// contact 个数
	var heartRateInterval: Int = 0,// 心率测量间隔
	var internalDialNum: Int = 0,// 手表内部表盘数目
	var installDialNum: Int = 0// 可安装表盘数目
) {

	/**
	 * Total dials the watch can hold, built-in plus installable, e.g. 3 + 5 = 8.
	 */
	val maxDialNum: Int
		get() = installDialNum + internalDialNum
}
