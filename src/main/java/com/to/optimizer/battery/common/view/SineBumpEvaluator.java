package com.to.optimizer.battery.common.view;

import android.animation.TypeEvaluator;

public class SineBumpEvaluator implements TypeEvaluator {
    // Positive half of one sine period, scaled by the value range
    public Number sineBump(float fraction, Number startValue, Number endValue) {
        // The result is scaled from 0, not offset by startValue. With start 0 and end 10: f=0.25
        // gives 10, f=0.5 gives about 0, f=0.75 gives 0.
        return Double.valueOf(Math.max(0.0d, Math.sin((fraction * 3.141592653589793d) * 2.0d)) * (endValue.floatValue() - startValue.floatValue()));
    }

    @Override // android.animation.TypeEvaluator
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return sineBump(fraction, (Number) startValue, (Number) endValue);
    }
}
