// Stand-in for androidx.core.view.OnApplyWindowInsetsListener of androidx core (an AAR, which the
// build can't use).
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
