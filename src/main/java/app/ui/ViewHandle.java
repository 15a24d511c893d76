/*
 * Extends BaseView with access to the underlying View, visibility and background control, and a
 * bindReference hook.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.view.BaseView;

import java.lang.ref.WeakReference;

public interface ViewHandle extends BaseView {
  View getView();

  public void show();

  void setBackground(Drawable background);

  public void bindReference(Object binder, WeakReference binderRef, boolean attached);

  void setVisible(boolean visible);

  public void hide();
}
