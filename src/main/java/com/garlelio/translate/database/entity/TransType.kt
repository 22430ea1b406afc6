package com.garlelio.translate.database.entity

/**
 * 翻译类型定义
 */
object TransType {

    /**
     * 拍照翻译
     */
    val TYPE_IMAGE = 1

    /**
     * 原图翻译
     */
    val TYPE_PHOTO = 2

    /**
     * 语音翻译
     */
    val TYPE_VOICE = 3
}
