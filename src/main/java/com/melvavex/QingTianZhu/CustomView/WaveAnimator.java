/*
 * Animates a CircleProgressBar's wave by driving three of its float properties at once through
 * ObjectAnimator, which sets each one by name, so the bar must expose setters such as
 * setWaveShiftRatio(float). The constructor builds one AnimatorSet holding all three, and start
 * and end act only on that set.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {
    private CircleProgressBar progressBar;
    private AnimatorSet animatorSet;

    public WaveAnimator(CircleProgressBar progressBar) {
        this.progressBar = progressBar;
        initAnimators();
    }

    public void start() {
        if (animatorSet != null)
            animatorSet.start();
    }

    private void initAnimators() {

        List<Animator> animatorItems = new ArrayList<Animator>();
        // horizontal animation.
        // wave waves infinitely.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(progressBar,
                "waveShiftRatio", 0f, 1f);
        // Repeats forever with a linear interpolator, so the shift ratio climbs from 0 to 1 at a
        // steady rate once per second and then jumps back to 0.
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorItems.add(waveShiftAnim);

        // vertical animation.
        // water level increases from 0 to 0.3.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(progressBar,
                "waterLevelRatio", 0f, 0.3f);
        // Runs once over ten seconds and slows as it nears 0.3, where the level then stays.
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorItems.add(waterLevelAnim);

        // amplitude animation.
        // wave grows big then grows small, repeatedly
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(progressBar,
                "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes each repeat run backwards, so the amplitude goes from 0.0001 to 0.05 in
        // five seconds and back in the next five, a ten-second cycle.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorItems.add(amplitudeAnim);

        animatorSet = new AnimatorSet();
        // Two children repeat infinitely, so the set never finishes by itself and end() is the way
        // to stop it.
        animatorSet.playTogether(animatorItems);
    }

    public void end() {
        if (animatorSet != null)
            animatorSet.end();
    }
}
