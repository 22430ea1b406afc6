/*
 * Reacts to each edit of the source text field in TextTransActivity. Outside WYW mode it either
 * clears the detected language when the field is empty or searches on the tail of the text. It
 * then animates the clear button and the layout between the empty and non-empty states.
 * detectLangHidden records which state is showing, so each transition animates once rather than on
 * every keystroke. Both animations use runDelayMillis as their duration, and the layout animator
 * is stored in activity.animator.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.TextTransActivity

class SearchTextWatcher(private val activity: TextTransActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The text is read from the field itself rather than from s, and it is trimmed, so a field
        // holding only spaces counts as empty.
        val text = activity.findViewById<EditText>(R.id.text_from).text.toString().trim()

        if (!activity.isWywMode()) {
            if (TextUtils.isEmpty(text)) {
                activity.detectLang = null
                activity.updateDetectLang()
            } else {
                var searchText = text
                // Only the last 16 characters are searched: a 20-character text gives
                // substring(4), which is its final 16.
                if (text.length > 16) {
                    searchText = text.substring(text.length - 16)
                }
                
                val viewModel = activity.mTransModel
                // toolbarHelper must already be set when typing starts, or the !! throws.
                val fromLang = activity.toolbarHelper!!.fromLang
                val liveData = viewModel.search(searchText, fromLang)
                // Each non-empty edit observes a fresh LiveData from search, and its result goes
                // to a TextTransCallback built with 0.
                liveData.observe(activity, TextTransCallback(activity, 0))
            }
        }

        // For empty text, the collapse animations run only when the non-empty state is showing, as
        // flagged by detectLangHidden.
        if (TextUtils.isEmpty(text)) {
            if (activity.detectLangHidden) {
                activity.detectLangHidden = false
                val view = activity.findViewById<ImageView>(R.id.btn_clear)
                val propertyValuesHolderArr = arrayOf(
                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)
                )
                // Shrinks the clear button from full scale to zero, and
                // ClearButtonAnimatorListener receives the animation's events.
                val clean = ObjectAnimator.ofPropertyValuesHolder(view, *propertyValuesHolderArr)

                clean.interpolator = LinearInterpolator()
                clean.addListener(ClearButtonAnimatorListener(activity))
                clean.duration = activity.runDelayMillis.toLong()
                clean.start()

                activity.findViewById<View>(R.id.btn_trans).visibility = View.VISIBLE

                // Both branches read the same two dimensions and hand them to
                // SearchAnimatorUpdateListener, with 1 as the last argument here and 0 in the
                // expanding branch.
                val padding = activity.resources.getDimensionPixelSize(R.dimen.size50)
                val maxHeight = activity.resources.getDimensionPixelSize(R.dimen.text_trans_button_height)

                // The value runs from 1 to 0, the reverse of the expanding branch, and only this
                // collapsing animator gets TransAnimatorListener.
                activity.animator = ValueAnimator.ofFloat(1.0f, 0.0f)
                val animator = activity.animator
                animator?.duration = activity.runDelayMillis.toLong()
                animator?.interpolator = LinearInterpolator()
                animator?.addUpdateListener(SearchAnimatorUpdateListener(activity, padding, maxHeight, 1))
                animator?.addListener(TransAnimatorListener(activity))
                animator?.start()
            }
        } else if (!activity.detectLangHidden) {
            // The flag is set first, so later keystrokes with text skip this branch until the
            // field is emptied again.
            activity.detectLangHidden = true

            val view2 = activity.findViewById<ImageView>(R.id.btn_clear)
            // The clear button is made visible before it grows from zero scale to full size.
            view2.visibility = View.VISIBLE

            val propertyValuesHolderArr2 = arrayOf(
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f)
            )
            val clean = ObjectAnimator.ofPropertyValuesHolder(
                activity.findViewById<ImageView>(R.id.btn_clear),
                *propertyValuesHolderArr2
            )
            clean.interpolator = LinearInterpolator()
            clean.duration = activity.runDelayMillis.toLong()
            clean.start()

            activity.findViewById<View>(R.id.btn_trans).visibility = View.VISIBLE
            // INVISIBLE hides the detect row but keeps its space in the layout.
            activity.findViewById<View>(R.id.ll_detect).visibility = View.INVISIBLE

            val padding2 = activity.resources.getDimensionPixelSize(R.dimen.size50)
            val maxHeight2 = activity.resources.getDimensionPixelSize(R.dimen.text_trans_button_height)

            activity.animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            val animator2 = activity.animator
            animator2?.duration = activity.runDelayMillis.toLong()
            animator2?.interpolator = LinearInterpolator()
            animator2?.addUpdateListener(SearchAnimatorUpdateListener(activity, padding2, maxHeight2, 0))
            animator2?.start()
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
