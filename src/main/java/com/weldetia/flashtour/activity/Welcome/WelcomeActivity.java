/*
 * Splash screen that starts a zoom-out animation on the logo and a left-to-right shimmer on the
 * title text, then after a fixed delay opens IntroActivity and finishes itself. The delayed jump
 * runs through a Handler whose pending callbacks are cleared in onDestroy.
 */
package com.weldetia.flashtour.activity.Welcome;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.weldetia.flashtour.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class WelcomeActivity extends Activity {
    ImageView ImageWelcome;
    /**
     * Delay in milliseconds before the intro screen opens, so 3000 gives three seconds of splash.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Created on the main thread, so the posted Runnable runs there and may start activities.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ImageWelcome=(ImageView)findViewById(R.id.WelcomeImage);
        Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_out);
        Shimmer shimmer=new Shimmer();
        shimmer.start((ShimmerTextView) findViewById(R.id.shimmer_tv));
        // Ten repeats of 1000 ms each outlast the three-second splash, so the delayed Runnable
        // cancels the shimmer explicitly before leaving.
        shimmer.setRepeatCount(10)
                .setDuration(1000)
                .setStartDelay(1)
                .setDirection(Shimmer.ANIMATION_DIRECTION_LTR)
                .setAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {}
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation, boolean isReverse) {}
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {}
                });
        ImageWelcome.startAnimation(zoomOut);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmer.cancel();
                Intent introIntent = new Intent(WelcomeActivity.this, IntroActivity.class);
                WelcomeActivity.this.startActivity(introIntent);
                // Finishing removes the splash from the back stack, so pressing back on the intro
                // screen does not return to it.
                WelcomeActivity.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back during the splash must not open the intro screen afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
