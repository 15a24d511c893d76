package com.bradario.dungeon.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * libGDX's AndroidGraphics asks the platform's EGL10 binding (javax.microedition.khronos.egl)
 * whether OpenGL ES 2.0 is there before it builds its GLSurfaceView. Robolectric loads that
 * binding outside its sandbox, where its JNI side is missing, so this answers the probe as a
 * device with ES 2.0 would. Nothing else changes: no surface is ever created under Robolectric,
 * so the GL thread waits and never calls App.create or render.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
