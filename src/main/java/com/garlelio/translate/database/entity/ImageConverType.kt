/*
 * Integer codes 0, 1 and 2 for Excel, Word and PDF image conversion targets.
 */
package com.garlelio.translate.database.entity

/**
 * 图片转换类型定义
 */
object ImageConverType {
    val TYPE_EXCEL = 0
    val TYPE_WORD = 1
    val TYPE_PDF = 2
}
