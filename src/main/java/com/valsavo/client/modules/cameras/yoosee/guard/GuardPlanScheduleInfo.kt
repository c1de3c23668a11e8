/*
 * Holds one guard-plan schedule entry: a time of day as hour and minute bytes, an enable flag and
 * a working mode, with constants for the flag and mode values. Entries are Serializable and order
 * by time alone, so sorting a list of them puts the schedule in chronological order.
 */
package com.valsavo.client.modules.cameras.yoosee.guard

import java.io.Serializable

class GuardPlanScheduleInfo : Serializable, Comparable<Any?> {
    var hour: Byte = 0
    var min: Byte = 0
    var scheduleEN: Byte = 0
    var guardPlanMode: Byte = 0

    constructor() {}


    constructor(hour: Byte, min: Byte, scheduleEN: Byte, guardPlanMode: Byte) {
        this.hour = hour
        this.min = min
        this.scheduleEN = scheduleEN
        this.guardPlanMode = guardPlanMode
    }

    /**
     * 时间比较
     *
     * 先比较“时”，比较“时”时调用hour属性的-，若不为0，则直接返回；
     * 若为0，则再比较“分”，比较“分”调用min属性的-来实现。
     */
    override fun compareTo(other: Any?): Int {
        // Only GuardPlanScheduleInfo arguments are accepted; scheduleEN and guardPlanMode are
        // ignored, so two entries at the same time compare as 0.
        val scheduleInfo = other as GuardPlanScheduleInfo
        // Byte subtraction yields an Int: 8:30 against 9:15 gives -1 from the hours, and 8:30
        // against 8:15 gives 30 - 15 = 15 from the minutes.
        val hourDiff: Int = hour - scheduleInfo.hour
        return if (hourDiff == 0) {
            min - scheduleInfo.min
        } else hourDiff
    }

    override fun toString(): String {
        return "GuardPlanScheduleInfo{" +
                "hour=" + hour +
                ", min=" + min +
                ", scheduleEN=" + scheduleEN +
                ", guardPlanMode=" + guardPlanMode +
                '}'
    }

    companion object {
        const val GUARD_PLAN_MODE_SLEEP =
            0x00.toByte() // 布防时间段的工作模式：0-SLEEP 不工作模式，1-OUT 外出模式，2-HOME 在家模式
        const val GUARD_PLAN_MODE_OUT = 0x01.toByte() // 布防时间段的工作模式：1-OUT 外出模式，
        const val GUARD_PLAN_MODE_HOME = 0x02.toByte() // 布防时间段的工作模式：2-HOME 在家模式
        const val SCHEDULE_EN_OFF = 0x00.toByte()  // 0x00： 使能 关闭
        const val SCHEDULE_EN_ON = 0x01.toByte() //0x01： 使能 打开
    }
}
