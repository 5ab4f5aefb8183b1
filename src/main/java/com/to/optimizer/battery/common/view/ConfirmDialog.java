/*
 * Shows a two-button confirmation dialog in the CommonDialog theme. onCreate inflates the layout
 * and sends both buttons' clicks to onClick. OK calls the optional ConfirmListener and then
 * dismisses; cancel only dismisses.
 */
package com.to.optimizer.battery.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.to.optimizer.battery.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Optional; when it is unset, OK still closes the dialog, just without a callback.
     */
    private ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_ok:
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
                // Dismissal runs after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
                return;
            case R.id.dialog_cancel:
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_ok).setOnClickListener(this);
    }
}
