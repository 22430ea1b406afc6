/*
 * Adapts the view model's formatTime into a (Long) -> String bound to one fragment.
 */
package com.garlelio.translate.ui.realtime.detail

import unnamed.TranscriptFragment

class FormatTimeFunction(private val fragment: TranscriptFragment) :
    (Long) -> String {

    override fun invoke(p1: Long): String {
        return fragment.detailViewModel.formatTime(p1.toDouble())
    }
}
