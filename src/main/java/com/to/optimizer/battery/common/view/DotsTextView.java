/*
 * Animates trailing dots on a TextView by posting itself as a Runnable every 400 ms. start saves
 * the current text, each run appends one to three dots to it, and stop cancels the pending post
 * and puts the saved text back.
 */
package com.to.optimizer.battery.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text followed by one to three dots that cycle while running.
 */
public class DotsTextView extends TextView implements Runnable {
    private static final long STEP = 400;
    private CharSequence baseText;
    private int dots;
    private boolean running;

    public DotsTextView(Context context) {
        this(context, null);
    }

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Text set while running is replaced at the next step by this saved text plus dots.
        baseText = getText();
        dots = 0;
        post(this);
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        removeCallbacks(this);
        setText(baseText);
    }

    @Override
    public void run() {
        // Covers a run that was already queued when stop was called.
        if (!running) {
            return;
        }
        // Cycles 1, 2, 3, 1: from 3, 3 % 3 + 1 gives 1.
        dots = dots % 3 + 1;
        StringBuilder text = new StringBuilder(baseText);
        for (int i = 0; i < dots; i++) {
            text.append('.');
        }
        setText(text);
        postDelayed(this, STEP);
    }
}
