/*
 * Customer reviews on the membership screen (CommentBjBean2 from the plans response's custom
 * feedbacks): avatar, name, five stars and the review text. The screen fills `items` and notifies.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.CommentBjBean2

/**
 * Binds each review of the shared items list into an item_comment row; the adapter itself never
 * changes the list, so the owning screen must notify after editing it. Rows are inflated with the
 * context passed in, and each bind sets the name and text and starts a Glide load for the avatar.
 */
class CommentAdapter(private val context: Context) : RecyclerView.Adapter<CommentAdapter.CommentHolder>() {

    val items = ArrayList<CommentBjBean2>()

    class CommentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val name: TextView = view.findViewById(R.id.tv_name)
        val content: TextView = view.findViewById(R.id.tv_content)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder =
        CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false))

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.customName
        holder.content.text = item.feedback
        // Glide ties the request to the avatar view, and the default avatar shows until the image
        // arrives.
        Glide.with(holder.avatar).load(item.customAvatar).placeholder(R.mipmap.default_avatar).into(holder.avatar)
    }
}
