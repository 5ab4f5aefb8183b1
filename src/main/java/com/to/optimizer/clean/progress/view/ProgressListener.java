/*
 * Receives each integer value as animateProgress steps toward its target.
 */
package com.to.optimizer.clean.progress.view;

public interface ProgressListener {
    void onProgress(int progress);
}
