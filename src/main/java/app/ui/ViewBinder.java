/*
 * Single-method callback that attaches an Android View to a ViewHandle.
 */
package app.ui;

import android.view.View;

public interface ViewBinder {
  void bind(ViewHandle handle, View view);
}
