/*
 * A LineHeightSpan that grows the descent of lines in its range by padding pixels to space
 * paragraphs apart.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

/**
 * 文本段落加入段落间距
 */
public final class DescentPaddingSpan implements LineHeightSpan {

    public final int padding;

    public DescentPaddingSpan(int padding) {
        this.padding = padding;
    }

    @Override
    public void chooseHeight(CharSequence text, int i, int i1, int i2, int i3, Paint.FontMetricsInt fontMetricsInt) {
        Spanned spanned = (Spanned) text;
        spanned.getSpanStart(this);
        int en = spanned.getSpanEnd(this);
        // Padding goes on the span's first line, where spanstartv equals the line top, and on any
        // line after a newline; a line ending at or one past the span end loses it.
        if (i2 == i3) {
            fontMetricsInt.descent += padding;
        } else if (text.charAt(i - 1) == '\n') {
            fontMetricsInt.descent += padding;
        }
        if (i1 == en || i1 - 1 == en) {
            fontMetricsInt.descent -= padding;
        }
    }
}
