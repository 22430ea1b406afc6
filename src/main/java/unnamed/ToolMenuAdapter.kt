/*
 * The home screen's grid of tools (text recognition, word pick, file scan, photo to Excel or
 * Word, PDF to Word, document, audio and video translation, dialect, classical Chinese). Each
 * tool is a HomeBjMenu2Bean: its name string id (also the id the home screen dispatches on), its
 * description string id and its icon. A tap hands the tool to OnToolMenuClickListener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.HomeBjMenu2Bean

class ToolMenuAdapter(private val listener: OnToolMenuClickListener) :
    RecyclerView.Adapter<ToolMenuAdapter.ToolViewHolder>() {

    interface OnToolMenuClickListener {
        fun onToolMenuClick(menu: HomeBjMenu2Bean)
    }

    val items = arrayListOf(
        tool(R.string.tool_text_ocr, R.string.tool_text_ocr_desc, R.mipmap.ic_home_tool_textocr),
        tool(R.string.tool_word_pick, R.string.tool_word_pick_desc, R.mipmap.ic_home_tool_quci),
        tool(R.string.tool_file_scan, R.string.tool_file_scan_desc, R.mipmap.ic_home_tool_filescan),
        tool(R.string.tool_image2excel, R.string.tool_image2excel_desc, R.mipmap.ic_home_tool_image2excel),
        tool(R.string.tool_image2word, R.string.tool_image2word_desc, R.mipmap.ic_home_tool_image2wrod),
        tool(R.string.tool_pdf2word, R.string.tool_pdf2word_desc, R.mipmap.ic_home_tool_pdf2wrod),
        tool(R.string.tool_document, R.string.tool_document_desc, R.mipmap.ic_home_tool_wordtrans),
        tool(R.string.tool_audio, R.string.tool_audio_desc, R.mipmap.ic_home_tool_audio),
        tool(R.string.tool_video, R.string.tool_video_desc, R.mipmap.ic_home_tool_videotrans),
        tool(R.string.tool_dialect, R.string.tool_dialect_desc, R.mipmap.ic_home_tool_fy),
        tool(R.string.tool_classical, R.string.tool_classical_desc, R.mipmap.ic_home_tool_wyw)
    )

    inner class ToolViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val desc: TextView = view.findViewById(R.id.desc)

        init {
            view.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onToolMenuClick(items[position])
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder =
        ToolViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tool_menu, parent, false))

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.bgResId)
        holder.name.setText(item.nameResId)
        holder.desc.setText(item.descResId)
    }

    private companion object {
        fun tool(name: Int, desc: Int, icon: Int) = HomeBjMenu2Bean(name, 0, desc, icon, null)
    }
}
