package com.jallenia.calendar.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTextViewTest {
    @Test
    public void marqueeScrollsWithoutFocus() {
        MyTextView view = new MyTextView(RuntimeEnvironment.getApplication());
        assertEquals(TextUtils.TruncateAt.MARQUEE, view.getEllipsize());
        assertEquals(-1, view.getMarqueeRepeatLimit());
        assertTrue(view.isFocused());
    }
}
