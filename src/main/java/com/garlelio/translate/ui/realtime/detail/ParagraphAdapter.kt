/*
 * Shows transcription paragraphs in a RecyclerView list, each row with a speaker label, a
 * formatted start time and text that depends on displayMode. onBindViewHolder fills the whole row
 * and passes the text work to ParagraphViewHolder.render. Callers set selectedPosition and
 * highlightedIndex, then notify with the "payload_highlight" payload, which re-runs only render.
 * In the selected row, render rebuilds the source text from the paragraph's tokens and marks one
 * token with a background span. Tapping a row passes the paragraph's start to onPlayParagraph.
 */
package com.garlelio.translate.ui.realtime.detail

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.data.beans.TranscriptionParagraph
import unnamed.ParagraphItemBinding

/** displayMode：1 仅显示译文；2 显示原文与译文；其他值仅显示原文 */
class ParagraphAdapter(
    private val displayMode: Int,
    private val getSpeaker: (String?) -> String,
    private val formatDuration: (Long) -> String,
    private val onPlayParagraph: (Long) -> Unit,
) : ListAdapter<TranscriptionParagraph, ParagraphAdapter.ParagraphViewHolder>(DiffCallback) {

    companion object

    /**
     * Items count as the same when they are equal by equals(). Contents count as the same only
     * when both references point to one object, so a new but equal instance is rebound.
     */
    object DiffCallback : DiffUtil.ItemCallback<TranscriptionParagraph>() {
        override fun areItemsTheSame(oldItem: TranscriptionParagraph, newItem: TranscriptionParagraph): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: TranscriptionParagraph, newItem: TranscriptionParagraph): Boolean =
            oldItem === newItem
    }

    /** 当前高亮的段落位置（-1 表示无） */
    var selectedPosition: Int = -1
    /** 当前高亮的 token 下标（-1 表示无）*/
    var highlightedIndex: Int = -1

    class ParagraphViewHolder(val binding: ParagraphItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Translation-only mode returns early, so the selected row gets no highlight there. In the
         * other modes, a selected row with a non-negative index shows the joined token texts
         * instead of originText, and every other row shows originText. Bilingual mode adds the
         * translation on a new line when it is non-empty.
         */
        fun render(paragraph: TranscriptionParagraph, displayMode: Int, isSelected: Boolean, highlightIndex: Int) {
            if (displayMode == 1) {
                binding.contentView.text = paragraph.getTransTextCheckEmpty()
                return
            }
            val tokens = paragraph.tokens.orEmpty()
            binding.contentView.text = if (isSelected && highlightIndex >= 0) {
                // 译文只在双语模式下追加到 token 文本之后
                val transText = if (displayMode == 2) paragraph.getTransText() else null
                val firstLine: String = tokens.joinToString("") { it.text.orEmpty() }
                val secondLine: String = when {
                    transText.isNullOrEmpty() -> ""
                    else -> "\n$transText"
                }
                val displayText: CharSequence = firstLine + secondLine
                if (highlightIndex < 0 || tokens.isEmpty()) {
                    displayText
                } else {
                    SpannableString(displayText).apply {
                        // Offsets walk only the first line, so the span never reaches the appended
                        // translation. For example, tokens "Hel", "lo", " world" with
                        // highlightIndex 2 move the cursor through 0, 3 and 5 and mark 5 to 11. An
                        // index past the last token, or one on an empty token, marks nothing.
                        var cursor = 0
                        tokens.forEachIndexed { index, token ->
                            val text = token.text.orEmpty()
                            val len = text.length
                            if (index == highlightIndex && len > 0) {
                                setSpan(
                                    BackgroundColorSpan(0xFFFFE566.toInt()),
                                    cursor, cursor + len,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            cursor += len
                        }
                    }
                }
            } else {
                when (displayMode) {
                    2 ->
                        paragraph.getOriginText() +
                            (if (paragraph.getTransText().isNullOrEmpty()) "" else "\n${paragraph.getTransText()}")
                    else -> paragraph.getOriginText()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParagraphViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ParagraphViewHolder(ParagraphItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ParagraphViewHolder, position: Int) {
        val item = getItem(position)
        val speaker = getSpeaker(item.speaker)
        // A missing start is shown and played as 0.
        val duration = formatDuration(item.start ?: 0L)
        val isSelected = position == selectedPosition
        // Only the selected row receives highlightedIndex; every other row gets -1 and renders
        // plain text.
        val hi = if (position == selectedPosition) highlightedIndex else -1

        holder.binding.speakerView.text = speaker
        holder.binding.durationView.text = duration
        holder.binding.itemContainer.setOnClickListener {
            onPlayParagraph(item.start ?: 0L)
        }
        holder.render(item, displayMode, isSelected, hi)
    }

    override fun onBindViewHolder(
        holder: ParagraphViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // This partial path leaves the speaker, time and click listener as they were last bound.
        // Any other payload, or none, falls back to a full bind.
        if (payloads.contains("payload_highlight")) {
            val item = getItem(position)
            val isSelected = position == selectedPosition
            val hi = if (position == selectedPosition) highlightedIndex else -1
            holder.render(item, displayMode, isSelected, hi)
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
