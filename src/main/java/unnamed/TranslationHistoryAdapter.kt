/*
 * Shows a list of DBTextTrans records as rows with the original text and the result, and forwards
 * row and play-sound clicks to the listener given at construction. Callers fill the items list,
 * and binding and click handling read it by position, so it must match what the RecyclerView was
 * last told about. Each view holder records where the last touch began.
 */
package unnamed

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBTextTrans
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.SoundImageView
import java.util.ArrayList

class TranslationHistoryAdapter(val listener: TranslationActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<DBTextTrans>()
    var pendingPosition = INITIAL_STATE

    val itemMargin = MyApplication.instance.context().resources.getDimensionPixelOffset(R.dimen.text_record_item_margin)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TranslationViewHolder.
        val mainHolder = holder as TranslationViewHolder
        val trans = items[position]
        mainHolder.itemView.findViewById<TextView>(R.id.tv_original).text=trans.original
        mainHolder.itemView.findViewById<BoldTextView>(R.id.tv_result).text=trans.result
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row takes its layout params from it.
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_text_trans_record, viewGroup, false);
        return TranslationViewHolder(itemView)
    }

    interface TranslationActionListener {
        fun onItemClick(trans: DBTextTrans)
        fun onRefresh()
        fun onPlaySound(trans: DBTextTrans, iv_play: SoundImageView)
    }

    inner class TranslationViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var touchX:Float = 0f
        var touchY:Float = 0f

        init {
            view.findViewById<FrameLayout>(R.id.fl_playsound_to).setOnClickListener(this)
            view.setOnClickListener(this)

            // Stores the raw screen coordinates of each ACTION_DOWN; returning false leaves the
            // event unconsumed, so click and long-click handling still run.
            view.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN ->{
                        touchX = motionEvent.rawX;
                        touchY = motionEvent.rawY;
                    }
                }
                false
            }

            view.setOnLongClickListener(ClickListener(view))
        }


        override fun onClick(v: View?) {
            // The row itself reaches onItemClick only when its root view carries the
            // ll_translation_result id, while the play-sound frame always routes to onPlaySound.
            // layoutPosition picks the item currently shown at this row.
            when (v?.id) {
                R.id.fl_playsound_to -> {
                    listener.onPlaySound(items[layoutPosition], itemView.findViewById<SoundImageView>(R.id.playsound_to1))
                }
                R.id.ll_translation_result -> {
                    listener.onItemClick(items[layoutPosition])
                }
            }
        }
        inner class ClickListener(v: View) : View.OnLongClickListener {

            /**
             * Returning false leaves the long press unconsumed.
             */
            override fun onLongClick(v: View?): Boolean {
                return false
            }
        }
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
