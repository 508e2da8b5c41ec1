// Stand-in for the kotlin-span DSL (me.gujun.android:span, not on Maven Central): the members the
// app calls, built on android.text spans.
package me.gujun.android.span

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

class Span(val parent: Span? = null) : SpannableStringBuilder() {
    internal var content: CharSequence = ""
    var textColor: Int? = parent?.textColor
    var backgroundColor: Int? = parent?.backgroundColor
    /** Text size in px. */
    var fontSize: Int? = parent?.fontSize
    /** "bold", "italic" or "bold_italic". */
    var textStyle: String? = parent?.textStyle
    /** "underline" or "line-through". */
    var textDecoration: String? = parent?.textDecoration
    var onClick: (() -> Unit)? = null
    private val spans = ArrayList<Any>()
    private var built = false

    fun onClick(action: () -> Unit) {
        onClick = action
    }

    fun addSpan(what: Any) {
        spans.add(what)
    }

    fun build(): Span {
        if (built) return this
        built = true
        append(content)
        val all = ArrayList<Any>()
        textColor?.let { all.add(ForegroundColorSpan(it)) }
        backgroundColor?.let { all.add(BackgroundColorSpan(it)) }
        fontSize?.let { all.add(AbsoluteSizeSpan(it)) }
        when (textStyle) {
            "bold" -> all.add(StyleSpan(Typeface.BOLD))
            "italic" -> all.add(StyleSpan(Typeface.ITALIC))
            "bold_italic" -> all.add(StyleSpan(Typeface.BOLD_ITALIC))
        }
        when (textDecoration) {
            "underline" -> all.add(UnderlineSpan())
            "line-through" -> all.add(StrikethroughSpan())
        }
        onClick?.let { action ->
            val color = textColor
            all.add(object : ClickableSpan() {
                override fun onClick(widget: View) = action()
                override fun updateDrawState(ds: TextPaint) {
                    if (color != null) ds.color = color
                }
            })
        }
        all.addAll(spans)
        all.forEach { setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    operator fun CharSequence.unaryPlus(): CharSequence = this@Span.append(Span(this@Span).also {
        it.content = this
        it.build()
    })
}

fun span(init: Span.() -> Unit): Span = Span().apply(init).build()

fun span(text: CharSequence, init: Span.() -> Unit = {}): Span =
    Span().apply { content = text; init() }.build()

fun Span.span(text: CharSequence = "", init: Span.() -> Unit = {}): Span = apply {
    append(Span(this).apply { content = text; init() }.build())
}

/** A clickable piece of text; its init sets the onClick. */
fun Span.link(text: CharSequence, init: Span.() -> Unit = {}): Span = span(text, init)

/** Plain text in the parent's style. */
fun Span.text(text: CharSequence): Span = span(text)
