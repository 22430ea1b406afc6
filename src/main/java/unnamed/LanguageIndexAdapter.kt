/*
 * Lists languages grouped under letter headers and marks the selected language with a check icon.
 * Tapping a language name passes that item to the listener. As a SectionIndexer, getSections finds
 * each distinct letter and the position where it first appears. getPositionForSection depends on
 * that data, so getSections must run before it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlelio.translate.R
import com.garlelio.translate.data.beans.LangBjuage2Bean

class LanguageIndexAdapter(
    private val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {

    private var sectionIndexMap: HashMap<Int, Int> = HashMap()
    private var sectionPositions: ArrayList<Int>? = null
    private var items: List<LangBjuage2Bean> = ArrayList()
    /**
     * Rows whose code equals this value are drawn as selected. Changing it does not trigger a
     * rebind.
     */
    var selectedCode: String? = null

    fun setItems(languageBeans: List<LangBjuage2Bean>) {
        this.items = languageBeans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemHolder
        val item = items[position]
        // A header is shown only when a row's letter differs from the previous row's. With letters
        // A, A, B, row 1 hides its header and row 2 shows "B".
        if (position > 0) {
            val languageBean = items[position - 1]
            if (item.letter == languageBean.letter) {
                itemHolder.letter.visibility = View.GONE
            } else {
                itemHolder.letter.text = item.letter
                itemHolder.letter.visibility = View.VISIBLE
            }
        } else {
            // Row 0 always shows this fixed label instead of its own letter.
            itemHolder.letter.text = "常用语言"
            itemHolder.letter.visibility = View.VISIBLE
        }

        itemHolder.tvAlphabet.text = item.name
        val isSelected = selectedCode == item.code
        itemHolder.tvAlphabet.isSelected = isSelected
        itemHolder.ivSelect.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language_index, parent, false)
        return ItemHolder(v)
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val letter: TextView = itemView.findViewById(R.id.letter)
        val tvAlphabet: TextView = itemView.findViewById(R.id.tv_alphabet)
        val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)

        init {
            // The click is resolved through the holder's current adapter position, so it reports
            // the item shown at tap time.
            tvAlphabet.setOnClickListener {
                listener.onItemClick(items[adapterPosition])
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(langBjuage2Bean: LangBjuage2Bean)
    }

    override fun getSections(): Array<out Any> {
        val sectionCodes = ArrayList<String>(27)
        val sectionNames = ArrayList<String>()
        sectionPositions = ArrayList()
        for (i in 0 until items.size) {
            val pinyin = items[i].letter
            // The first row with each new letter records that row's position as the section's
            // start.
            if (!sectionCodes.contains(pinyin)) {
                sectionCodes.add(pinyin)
                sectionPositions?.add(i)
            }
            // This collects the same distinct letters, in the same order, as sectionCodes.
            if (!sectionNames.contains(pinyin)) {
                sectionNames.add(pinyin)
            }
        }
        // With only one distinct letter, all section data is cleared, so no index is offered.
        if (sectionPositions != null && sectionPositions!!.size == 1) {
            sectionPositions?.clear()
            sectionCodes.clear()
            sectionNames.clear()
        }

        val indexMap = HashMap<Int, Int>()
        var realSection = 0
        // The two lists are identical, so each index maps to itself. Letters A, A, B give sections
        // [A, B], positions [0, 2] and the map {0:0, 1:1}.
        sectionNames.forEachIndexed { index, name ->
            if (sectionCodes.contains(name)) {
                realSection = sectionCodes.indexOf(name)
            }
            indexMap[index] = realSection
        }
        sectionIndexMap = indexMap
        return sectionNames.toTypedArray()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Maps a section to its first row through the data built by getSections. In the example
        // above, section 1 gives position 2.
        return sectionPositions!![sectionIndexMap[sectionIndex]!!]
    }

    override fun getSectionForPosition(position: Int): Int {
        // Every position reports section 0.
        return 0
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
