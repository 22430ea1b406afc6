/*
 * FloatingActionButton.a subclass that moves the given button to the X translation bottomAppBar.A
 * returns for buttonIndex, then shows it.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarAnimationListener extends FloatingActionButton.a {
    public final BottomAppBar bottomAppBar;
    public final int buttonIndex;

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar, int i) {
        this.bottomAppBar = bottomAppBar;
        this.buttonIndex = i;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        int i = BottomAppBar.t0;
        // The translation is set before show is called, so the button is already in place for
        // buttonIndex when it is shown.
        floatingActionButton.setTranslationX(this.bottomAppBar.A(this.buttonIndex));
        floatingActionButton.show(new FloatingActionButton.a() {
            @Override
            public final void b() {
                BottomAppBar bottomAppBar = BottomAppBarAnimationListener.this.bottomAppBar;
                int i2 = BottomAppBar.t0;
                bottomAppBar.getClass();
            }
        });
    }
}
