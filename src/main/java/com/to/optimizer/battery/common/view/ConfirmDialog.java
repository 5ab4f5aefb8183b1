package com.to.optimizer.battery.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Unlike the mode dialogs, this one keeps the theme's window background.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, 2131558637);
        this.context = context;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The listener is optional. Either button dismisses, and only the first one calls
        // onConfirm.
        switch (v.getId()) {
            case 2131230891:
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
                dismiss();
                return;
            case 2131230892:
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903101);
        // Both ids must exist in the layout, or this throws.
        findViewById(2131230892).setOnClickListener(this);
        ((TextView) findViewById(2131230891)).setOnClickListener(this);
    }
}
