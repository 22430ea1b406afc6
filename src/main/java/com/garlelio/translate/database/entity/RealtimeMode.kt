package com.garlelio.translate.database.entity

/**
 * 实时语音翻译模式定义
 */
object RealtimeMode {
    /**
     * 单人
     */
    val TYPE_TRANS_ONE = 6

    /**
     * 双人
     */
    val TYPE_TRANS_TWO = 7

    /**
     * 转写
     */
    val TYPE_TRANSCRIPT = 8
}
