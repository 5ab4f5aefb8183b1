/*
 * Runs a background ticker for SlideShineButton. While the button's attached flag holds, it
 * advances shineStep, sleeps shineCountInit milliseconds per step and posts a message through the
 * button's handler to request a redraw. An interrupt ends the thread.
 */
package com.to.optimizer.battery.common.view;

class SlideShineThread extends Thread {
    final SlideShineButton button;

    public SlideShineThread(SlideShineButton button) {
        this.button = button;
        button.shineStep = button.shineCount;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        while (this.button.attached) {
            try {
                this.button.shineStep++;
                sleep(this.button.shineCountInit);
                // With a shineCount of 10, steps run from 11 to 20. At 20 the thread pauses one
                // extra second and resets the step to 10.
                if (this.button.shineStep > 0 && this.button.shineStep % this.button.shineCount == 0) {
                    sleep(1000L);
                    this.button.shineStep = this.button.shineCount;
                }
                this.button.handler.obtainMessage().sendToTarget();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
