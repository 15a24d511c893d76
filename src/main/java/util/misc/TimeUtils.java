/*
 * Helpers for progress percentages, minute-and-second time text, and switching a view's immersive
 * system UI by platform level.
 */
package util.misc;

import android.os.Build;
import android.view.View;

public abstract class TimeUtils {

    private static final int sdkVersion =  Build.VERSION.SDK_INT;

    /**
     * Truncates toward zero and then clamps to 0..100: 250 of 1000 gives 25, 1500 of 1000 gives
     * 100, and a zero or negative maxValue gives 0.
     */
    public static int percent(long current,long maxValue){
        int result=0;
        if (maxValue>0){
            result=(int)(current*1.0/maxValue*100);
        }
        return Math.min(Math.max(0, result), 100);
    }

    public static String formatTime(long millis){
        StringBuilder val=new StringBuilder();
        // Minutes are total minutes and don't wrap at the hour, so 3,725,000 ms gives m = 62 and s
        // = 5, printed as "62:05".
        long m=millis/(1000*60);
        // These steps leave s holding the seconds within the current minute.
        long s=millis%(1000*3600);
        s=s%(1000*60);
        s=s/1000;
        // A value under 10 gets a leading zero, and zero prints as "00".
        if(m>=10){
            val.append(m);
        }else
        if(m>0){
            val.append(0);val.append(m);
        }else {
            val.append(0);val.append(0);
        }
        val.append(":");
        if(s>=10){
            val.append(s);
        }else
        if(s>0){
            val.append(0);val.append(s);
        }else {
            val.append(0);val.append(0);
        }
        return val.toString();
    }

    public static void setImmersive(View targetView, boolean isImmersive){
         if(targetView==null){
             return;
         }
         if (!isImmersive){
             // Turning immersive mode off clears every system UI flag on the view, not only the
             // ones set below.
             int newUiOptions=0;
             targetView.setSystemUiVisibility(newUiOptions);
             return;
         }
        // sdkVersion is read once when the class loads. KitKat and later hide the navigation and
        // status bars using stable fullscreen layout flags, Jelly Bean uses fullscreen with low
        // profile, and older levels use low profile only.
        if(sdkVersion >= Build.VERSION_CODES.KITKAT) {
            int newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN;

            targetView.setSystemUiVisibility(newUiOptions);
        }else
        if(sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            int newUiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LOW_PROFILE;

            targetView.setSystemUiVisibility(newUiOptions);
        }else {
            targetView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

}
