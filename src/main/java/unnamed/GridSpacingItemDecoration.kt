/*
 * Even gaps for a grid list with spanCount columns: `spacing` pixels between neighbouring columns
 * and between rows. With includeEdge the same gap also runs along the outer edges (left, right and
 * above the first row, below every row); without it the outer edges get none. Each column gives up
 * an equal share, so all cells stay the same width.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            // For 3 columns and 30 px: left gaps 30, 20, 10 and right gaps 10, 20, 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // For 3 columns and 30 px: left gaps 0, 10, 20 and right gaps 20, 10, 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
