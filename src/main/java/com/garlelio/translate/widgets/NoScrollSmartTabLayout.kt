/*
 * A fixed row of tabs bound to a ViewPager, one tab per page titled by the pager adapter's page
 * titles. It never scrolls: the tabs sit side by side in the middle of the row. A tap on a tab
 * moves the pager to that page, and the pager's current page is the selected tab (shown in the
 * selected text colour with a bar under it).
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.garlelio.translate.R

class NoScrollSmartTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null
    private var selectedPosition = 0

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.tab_indicator)
    }
    private val indicatorHeight = resources.getDimension(R.dimen.tab_indicator_height)

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setWillNotDraw(false)
    }

    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        pager.addOnPageChangeListener(pageListener)
        removeAllViews()
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) {
            addView(createTab(adapter.getPageTitle(i), i))
        }
        select(pager.currentItem)
    }

    val selectedTab: Int
        get() = selectedPosition

    private fun createTab(title: CharSequence?, position: Int): TextView {
        val padding = resources.getDimensionPixelSize(R.dimen.tab_padding)
        return TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setPadding(padding, padding / 2, padding, padding / 2)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tab_text_size))
            setTextColor(context.getColorStateList(R.color.tab_text))
            setOnClickListener { viewPager?.currentItem = position }
        }
    }

    private fun select(position: Int) {
        selectedPosition = position
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == position
        }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tab = getChildAt(selectedPosition) ?: return
        val inset = tab.width / 4f
        canvas.drawRect(tab.left + inset, height - indicatorHeight, tab.right - inset, height.toFloat(), indicatorPaint)
    }
}
