/*
 * Declares what a decor content container exposes: a window callback, a window title, and a menu
 * with its selection callback. It also declares single-letter operations: five that return
 * boolean, two that take nothing and one that takes an int.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public interface DecorContentParent {

  boolean a();

  void b();

  boolean c();

  boolean d();

  /**
   * Set the menu of options presented by this container.
   *
   * @param menu Menu to present
   * @param cb Callback to notify for menu/item selection
   */
  void setMenu(MenuBuilder menu, MenuPresenter.Callback cb);

  boolean f();

  boolean g();

  void h(int value);

  void i();

  void setWindowCallback(Window.Callback wrapped);

  void setWindowTitle(CharSequence title);
}
