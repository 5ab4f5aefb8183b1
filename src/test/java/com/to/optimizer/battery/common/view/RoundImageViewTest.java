/*
 * Lays out a RoundImageView at exactly 40 by 40, draws it into a bitmap and samples the centre
 * pixel, first with no drawable set and then with a solid red ColorDrawable.
 */
package com.to.optimizer.battery.common.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundImageViewTest {

    @Test
    public void builtInCodeItDrawsNothingThenAColour() {
        RoundImageView view = new RoundImageView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 40);
        Bitmap screen = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // 0 is a fully transparent ARGB pixel, so with no drawable the view painted nothing at the
        // centre.
        assertEquals(0, screen.getPixel(20, 20));
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // Drawing again into the same bitmap is enough, because the first pass left the centre at
        // 0 and any red there must come from the new drawable.
        view.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(20, 20));
    }
}
