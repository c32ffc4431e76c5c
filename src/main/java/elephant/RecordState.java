package elephant;

/**
 * Six states; ordinal values follow this declaration order, with IDLE at zero.
 */
public enum RecordState {
    /** 空闲. */
    IDLE,
    /** 正在启动. */
    STARTING,
    /** 运行中. */
    RUNNING,
    /** 启动失败. */
    START_FAILED,
    /** 正在停止. */
    STOPPING,
    /** 已停止. */
    STOPPED
}
