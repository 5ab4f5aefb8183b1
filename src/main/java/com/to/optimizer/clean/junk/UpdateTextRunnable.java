/*
 * Refreshes one text view with the formatted total size of one junk group when run; the view's
 * current text also goes to the formatter, and the fragment's activity serves as context.
 */
package com.to.optimizer.clean.junk;

import android.widget.TextView;

import com.to.optimizer.clean.common.util.TotalSizeFormatter;
import com.to.optimizer.clean.jc.model.JunkGroup;

class UpdateTextRunnable
    implements Runnable
{

    final JCScanFragment fragment;
    private final TextView textView;
    private final JunkGroup groupInfo;

    UpdateTextRunnable(JCScanFragment jcscanfragment, TextView textview, JunkGroup junkgroup)
    {
        fragment = jcscanfragment;
        textView = textview;
        groupInfo = junkgroup;
    }

    @Override
    public void run()
    {
        textView.setText(TotalSizeFormatter.formatTotalSize(groupInfo, textView.getText().toString(), fragment.getActivity()));
    }
}
