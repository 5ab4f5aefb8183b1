/*
 * A list of junk children that starts out holding one given child and keeps a reference to the
 * collection activity it was made for.
 */
package com.to.optimizer.clean.junk;

import com.to.optimizer.clean.jc.model.JunkChild;

import java.util.ArrayList;

final class GroupList extends ArrayList<JunkChild>
{

    final JunkCollectionActivity activity;

    GroupList(JunkCollectionActivity junkcollectionactivity, JunkChild junkchild)
    {
        activity = junkcollectionactivity;
        add(junkchild);
    }
}
