/*
 * A profile list row that inflates its own layout and then applies ParamView XML attributes to its
 * child views: the tip text, the icon and its width, the title text with its size, padding and
 * left margin. Child views are fetched through findCachedView, which remembers each view it finds
 * by id.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garlelio.translate.R

class ItemPersonalItemView : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0, 0) {

        inflate(context, R.layout.item_personal_item_layout, this)
        // indexCount covers only the attributes actually set in XML, so any unset attribute leaves
        // the layout's own value untouched.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParamView)
        val count = typedArray.indexCount
        for (i in 0 until count) {
            val at = typedArray.getIndex(i)
            when (at) {
                R.styleable.ParamView_tip -> {
                    val item_image = typedArray.getString(at)
                    // The description view is made VISIBLE only when a tip is supplied. Otherwise
                    // it keeps the visibility defined in the layout.
                    findCachedView<TextView>(R.id.tv_desc).text = item_image
                    findCachedView<TextView>(R.id.tv_desc).visibility = View.VISIBLE
                }

                R.styleable.ParamView_icon -> {
                    val item_image = typedArray.getDrawable(at)
                    findCachedView<ImageView>(R.id.icon).setImageDrawable(item_image)
                }

                R.styleable.ParamView_icon_size -> {
                    val item_image_size = typedArray.getDimensionPixelSize(at, 50)
                    // Only the width is changed; the height stays as the layout defines it.
                    // Reassigning layoutParams makes the change take effect.
                    val layoutParams = findCachedView<ImageView>(R.id.icon).layoutParams
                    layoutParams.width = item_image_size
                    findCachedView<ImageView>(R.id.icon).layoutParams = layoutParams
                }

                R.styleable.ParamView_title_vertical_dp -> {
                    val item_margin_top = typedArray.getDimensionPixelSize(at, 50)
                    // The same value is used for top and bottom padding, and the left and right
                    // padding are forced to 0.
                    findCachedView<LinearLayout>(R.id.ll_title).setPadding(0, item_margin_top, 0, item_margin_top)
                }

                R.styleable.ParamView_title -> {
                    val item_title = typedArray.getString(at)
                    findCachedView<TextView>(R.id.tv_title).text = item_title

                }

                // Inside this ConstraintLayout subclass, LayoutParams resolves to
                // ConstraintLayout.LayoutParams, and the margin is changed in place.
                R.styleable.ParamView_title_margin_left -> {
                    val title_margin_left = typedArray.getDimensionPixelSize(at, 50)
                    val layoutParams = findCachedView<LinearLayout>(R.id.ll_title).layoutParams
                    (layoutParams as LayoutParams).leftMargin = title_margin_left
                }

                R.styleable.ParamView_title_size -> {
                    val item_title_size = typedArray.getDimensionPixelSize(at, 50)
                    // getDimensionPixelSize has already converted dp or sp to pixels, so the size
                    // is set in PX units to avoid scaling it twice.
                    findCachedView<TextView>(R.id.tv_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, item_title_size.toFloat())
                }
            }
        }

        typedArray.recycle()

    }

    /**
     * Only found views are stored. An id that findViewById misses is looked up again on every
     * call, and the unchecked cast relies on the caller's type matching the real view.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private fun <T : View> findCachedView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
}
