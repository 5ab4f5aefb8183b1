/*
 * Called when the confirm dialog's OK button is pressed.
 */
package com.to.optimizer.battery.common.view;

public interface ConfirmListener {
    void onConfirm();
}
