/*
 * Paints an action bar container's backgrounds and supplies its outline by reading the container's
 * state on every call. In normal mode it draws the main background, then the stacked background
 * over it only while the container is stacked. In split mode it uses only the split background.
 * Alpha and color filter calls have no effect.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
        /**
         * Only read here; draw and getOutline look up its fields on each call, so later background
         * or mode changes apply without rebuilding this drawable.
         */
        public final ActionBarContainer container;

        public ActionBarBackgroundDrawable(ActionBarContainer container) {
            super();
            this.container = container;
        }

        @Override
        public final void draw(Canvas canvas) {
            ActionBarContainer actionBarContainer = this.container;
            if(!actionBarContainer.mIsSplit) {
                Drawable actionBarDrawable = actionBarContainer.mBackground;
                if(actionBarDrawable != null) {
                    // The main background is painted first, so the stacked one, when drawn, lies
                    // on top.
                    actionBarDrawable.draw(canvas);
                }

                actionBarDrawable = actionBarContainer.mStackedBackground;
                if(actionBarDrawable != null) {
                    // With a stacked background set but the container not stacked, nothing more is
                    // drawn.
                    if(!actionBarContainer.mIsStacked) {
                        return;
                    }

                    actionBarDrawable.draw(canvas);
                }
            }
            else {
                Drawable actionBarSplitDrawable = actionBarContainer.mSplitBackground;
                if(actionBarSplitDrawable != null) {
                    actionBarSplitDrawable.draw(canvas);
                }
            }
        }

        @Override
        public final int getOpacity() {
            return 0;
        }

        @Override
        public final void getOutline(Outline outline) {
            ActionBarContainer actionBarContainer = this.container;
            if(!actionBarContainer.mIsSplit) {
                Drawable actionBarDrawable = actionBarContainer.mBackground;
                if(actionBarDrawable != null) {
                    actionBarDrawable.getOutline(outline);
                }
            }
            else {
                Drawable actionBarSplitDrawable = actionBarContainer.mSplitBackground;
                if(actionBarSplitDrawable != null) {
                    actionBarSplitDrawable.getOutline(outline);
                }
            }
        }

        @Override
        public final void setAlpha(int alpha) {
        }

        @Override
        public final void setColorFilter(ColorFilter colorFilter) {
        }
    }
