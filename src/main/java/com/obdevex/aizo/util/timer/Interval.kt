/*
 * Runs a coroutine ticker that moves count one step from start toward end each period. On every
 * tick it calls each subscribe callback with the new count, and it calls each finish callback when
 * end is reached or stop runs. State moves between idle, active and paused: start launches the
 * ticker after initialDelay, pause cancels it and records the time left until the next tick, and
 * resume relaunches it with that remainder. An end of -1, as the secondary constructor passes,
 * means the count never finishes on its own.
 */
package com.obdevex.aizo.util.timer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker

/**
 * @property end Long
 * @property period Long
 * @property unit TimeUnit
 * @property start Long
 * @property initialDelay Long
 * @property count Long 当前计数
 * @property delay Long
 * @property state IntervalStatus
 * @property countTime Long
 * @property ticker ReceiveChannel<Unit>
 * @property receiveList ArrayList<(Long) -> Unit>
 * @property finishList ArrayList<(Long) -> Unit>
 * @property scope AndroidScope?
 */
class Interval(
    var end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = period
) : Serializable {

    var count = start
    private var delay = 0L //上次等待时间，单次时delay==initialDelay，
    /**
     * Time base for the current period: it is set at each tick and backdated in launch, so pause
     * can work out the remaining wait.
     */
    private var countTime = 0L
    var state = IntervalStatus.STATE_IDLE
        private set
    private lateinit var ticker: ReceiveChannel<Unit> //默认延迟周期执行
    private val receiveList = arrayListOf<(Long) -> Unit>()
    private val finishList = arrayListOf<(Long) -> Unit>()
    private var scope: AndroidScope? = null

    fun subscribe(block: (Long) -> Unit): Interval = apply {
        receiveList.add(block)
    }

    fun finish(block: (Long) -> Unit): Interval = apply {
        finishList.add(block)
    }

    /**
     * 开始轮询
     */
    fun start() {
        // From pause, start acts like resume and keeps the remaining delay; from idle it waits the
        // full initialDelay.
        when (state) {
            IntervalStatus.STATE_IDLE -> {
                state = IntervalStatus.STATE_ACTIVE
                launch(unit.toMillis(initialDelay))
            }

            IntervalStatus.STATE_ACTIVE -> return
            IntervalStatus.STATE_PAUSE -> resume()
        }
    }


    /**
     * 停止轮询
     */
    fun stop(finishRun: Boolean = true) {
        if (state == IntervalStatus.STATE_IDLE) return
        // State turns idle before the scope is cancelled; finish callbacks see the count that was
        // reached, and then count goes back to start.
        state = IntervalStatus.STATE_IDLE
        scope?.cancel()
        if (finishRun) finishList.forEach { it(count) }
        count = start
    }

    /**
     * 停止/开始轮询
     */
    fun switch() {
        // A paused interval is left as it is.
        when (state) {
            IntervalStatus.STATE_ACTIVE -> stop()
            IntervalStatus.STATE_IDLE -> start()
            else -> {}
        }
    }

    /**
     * 恢复计时
     */
    fun resume() {
        if (state != IntervalStatus.STATE_PAUSE) return
        state = IntervalStatus.STATE_ACTIVE
        launch(delay)
    }

    /**
     * 暂停计时
     */
    fun pause() {
        if (state == IntervalStatus.STATE_ACTIVE) {
            state = IntervalStatus.STATE_PAUSE
            // Stores the milliseconds left until the next tick; resume passes this as the ticker's
            // initial delay.
            delay = (unit.toMillis(period) - (System.currentTimeMillis() - countTime)).coerceAtLeast(0)
            scope?.cancel()
        }
    }

    /**
     * 计时复位
     */
    fun reset() {
        if (state == IntervalStatus.STATE_IDLE) return
        count = start
        scope?.cancel()
        // While paused only delay is reset, so the next resume waits the full initialDelay again;
        // an active interval is relaunched at once.
        delay = unit.toMillis(initialDelay)
        if (state == IntervalStatus.STATE_ACTIVE) launch(unit.toMillis(initialDelay))
    }

    /**
     *  生命周期
     *
     * @param lifecycleOwner LifecycleOwner
     * @param lifeEvent Event
     */
    fun life(
        lifecycleOwner: LifecycleOwner,
        lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_STOP
    ): Interval {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Calls stop with finish callbacks each time the chosen event arrives; stop
                // returns early if the interval is already idle.
                if (lifeEvent == event) stop()
            }
        })
        return this
    }

    private fun launch(delay: Long) {
        // Backdates countTime so that the period in ms minus the elapsed time equals the pending
        // delay. Example: a 1000 ms period and a 3000 ms delay launched at time t give countTime
        // t+2000; pausing at t+500 stores 1000-(500-2000)=2500 ms still to wait.
        countTime = System.currentTimeMillis() + delay - unit.toMillis(period)
        scope = scope {
            // In FIXED_DELAY mode the first element comes after delay, and each later one one
            // period after the one before.
            ticker = ticker(unit.toMillis(period), delay, mode = TickerMode.FIXED_DELAY)
            ticker.consumeEach {
                // Counts down when a finite end is below start, for example start 10 and end 0
                // give 9, 8, and so on down to 0; otherwise it counts up.
                count = if (end != -1L && start > end) count - 1 else count + 1
                countTime = System.currentTimeMillis()
                receiveList.forEach { it(count) }
                // Reaching end finishes the interval from inside the ticker: state goes idle, the
                // scope is cancelled, finish callbacks get end, and count returns to start.
                if (end != -1L && count == end) {
                    state = IntervalStatus.STATE_IDLE
                    scope?.cancel()
                    finishList.forEach { it(count) }
                    count = start
                }
            }
        }
    }


    /**
     * Unbounded interval: end is -1 and counting starts at 0.
     */
    constructor(
        period: Long,
        unit: TimeUnit,
        initialDelay: Long = period
    ) : this(-1, period, unit, 0, initialDelay)
}
