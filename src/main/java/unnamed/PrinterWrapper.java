/*
 * Adapts a LegacyTimePrinter, which prints to a StringBuffer or a Writer, to TimePrinter, which
 * prints to any Appendable. Each printTo picks the legacy method that matches the target's runtime
 * type. Any other Appendable is served through a temporary StringBuffer that is then appended.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.DateTimeZone;

/**
 * 把{@link LegacyTimePrinter}包装成{@link TimePrinter}
 *
 */
public class PrinterWrapper
        implements TimePrinter {
    public final LegacyTimePrinter formatter;

    /**
     * 创建一个{@link PrinterWrapper}实例
     *
     * @param formatter 一个{@link LegacyTimePrinter}实例
     */
    public PrinterWrapper(LegacyTimePrinter formatter) {
        this.formatter = formatter;
    }

    /**
     * A null formatter yields null instead of a wrapper, so nullable printers pass straight
     * through.
     */
    public static TimePrinter wrap(LegacyTimePrinter formatter ) {
        if (formatter == null) {
            return null;
        }
        return new PrinterWrapper(formatter);
    }

    @Override
    public int estimatePrintedLength() {
        return formatter.estimatePrintedLength();
    }

    @Override
    public void printTo(Appendable buf, long instant, CalendarSystem chrono, int displayOffset,
                        DateTimeZone displayZone, Locale locale) throws IOException {
        // StringBuffer is tested before Writer. The fallback buffer, sized from the estimate, is
        // used only for targets such as StringBuilder, which is neither type.
        if (buf instanceof StringBuffer) {
            formatter.printToBuffer((StringBuffer) buf, instant, chrono, displayOffset, displayZone, locale);
        } else if (buf instanceof Writer) {
            formatter.printToWriter((Writer) buf, instant, chrono, displayOffset, displayZone, locale);
        } else {
            StringBuffer buffer = new StringBuffer(estimatePrintedLength());
            formatter.printToBuffer(buffer, instant, chrono, displayOffset, displayZone, locale);
            buf.append(buffer);
        }
    }

    @Override
    public void printTo(Appendable buf, PartialTime partial, Locale locale) throws IOException {
        if (buf instanceof StringBuffer) {
            formatter.printPartialToBuffer((StringBuffer) buf, partial, locale);
        } else if (buf instanceof Writer) {
            formatter.printPartialToWriter((Writer) buf, partial, locale);
        } else {
            StringBuffer buffer = new StringBuffer(estimatePrintedLength());
            formatter.printPartialToBuffer(buffer, partial, locale);
            buf.append(buffer);
        }
    }
}
