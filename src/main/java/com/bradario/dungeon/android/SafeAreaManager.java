/*
 * Watches the insets of the activity's content view for status bars and display cutouts, and
 * writes them into a SafeArea that the listener updates in place. getArea returns that same
 * object, so callers holding it see later changes without asking again.
 */
package com.bradario.dungeon.android;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bradario.dungeon.test.SafeArea;

public class SafeAreaManager {
    private final AndroidLauncher launcher;
    private final SafeArea safeArea = SafeArea.Zero;

    public SafeAreaManager(AndroidLauncher activity) {
        this.launcher = activity;
        setupSafeAreaListener();
    }

    private void setupSafeAreaListener() {
        View containerView = launcher.getWindow().getDecorView().findViewById(android.R.id.content);

        ViewCompat.setOnApplyWindowInsetsListener(containerView, (v, insets) -> {
            // OR-ing the type masks asks for the combined insets of both types, which gives the
            // larger value per side.
            Insets systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars() |
                            WindowInsetsCompat.Type.displayCutout()
            );

            // Fields are written only when some side differs from the stored value.
            if (safeArea.top != systemInsets.top ||
                    safeArea.bottom != systemInsets.bottom ||
                    safeArea.left != systemInsets.left ||
                    safeArea.right != systemInsets.right) {

                safeArea.top = systemInsets.top;
                safeArea.bottom = systemInsets.bottom;
                safeArea.left = systemInsets.left;
                safeArea.right = systemInsets.right;
            }
            return insets;
        });
    }

    public SafeArea getArea() {
        return safeArea;

    }
}
