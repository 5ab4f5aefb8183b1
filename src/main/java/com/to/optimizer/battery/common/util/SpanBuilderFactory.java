package com.to.optimizer.battery.common.util;

import android.content.Context;

/**
 * A utility class to help building rich {@link android.text.Spannable}s.
 */
public class SpanBuilderFactory {

    /**
     * Factory method for creating a {@link SpanBuilder}.
     */
    public static SpanBuilder create(Context context, CharSequence text) {
        // Each call returns a new builder with text as its first segment. context is kept for
        // image spans.
        return new SpanBuilder(context, text);
    }

}
