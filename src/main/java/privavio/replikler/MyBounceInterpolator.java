/*
 * Maps animation time to progress as a damped cosine, so the value starts at 0, swings past 1 and
 * settles toward 1 as time grows.
 */
package privavio.replikler;

import android.view.animation.Interpolator;

/**
 * A damped bounce: 1 - e^(-t / amplitude) * cos(frequency * t).
 */
class MyBounceInterpolator implements Interpolator {

    private double amplitude;
    private double frequency;

    MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
