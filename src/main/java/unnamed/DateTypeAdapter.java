/*
 * Converts between Date values and JSON strings as a Gson TypeAdapter. Reading tries each
 * DateFormat in the formats list in order and falls back to ISO 8601, then passes the parsed date
 * through the converter's adjustDate. Writing uses only the first format. The formats list also
 * serves as the lock for every use of its DateFormat objects, which are shared across calls.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class DateTypeAdapter extends TypeAdapter {
    public static final DateTypeAdapterFactory FACTORY = new DateTypeAdapterFactory();
    /**
     * Order matters: read tries the entries front to back, while write and toString use index 0,
     * the US medium date-time format.
     */
    public final ArrayList formats = new ArrayList();
    public final DateAdapter converter;

    public DateTypeAdapter(DateAdapter converter, int begin) {
        Objects.requireNonNull(converter);
        this.converter = converter;

        Locale locale = Locale.US;
        // Style 2 is DateFormat.MEDIUM, used here for both the date and the time.
        this.formats.add(DateFormat.getDateTimeInstance(2, 2, locale));
        // The default-locale variant is added only when that locale differs from US, so the same
        // format is never tried twice.
        if (!Locale.getDefault().equals(locale)) {
            this.formats.add(DateFormat.getDateTimeInstance(2, 2));
        }

        // On Java 9 and later an explicit US pattern is added as a last format to try.
        if (JavaVersion.getMajorJavaVersion() >= 9) {
            this.formats.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", locale));
        }

    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            Date date = null;
            String s = jsonReader.nextString();
            ArrayList formatList = this.formats;
            // DateFormat objects hold mutable state, so parsing is serialized on the shared list.
            synchronized(formatList) {
                Iterator iterator = this.formats.iterator();

                while(iterator.hasNext()) {
                    DateFormat dateFormat = (DateFormat)iterator.next();
                    // Parsing a string that carries a zone can change the format's time zone, so
                    // it is saved here and the finally block restores it whether the parse
                    // succeeds or throws.
                    TimeZone tz = dateFormat.getTimeZone();

                    Date date1;
                    try {
                        date1 = dateFormat.parse(s);
                    } catch (ParseException ignored) {
                        // A rejected string moves on to the next format; the first format that
                        // parses it wins.
                        continue;
                    } finally {
                        dateFormat.setTimeZone(tz);
                    }

                    date = date1;
                    break;
                }
            }

            Date date2;
            // No format accepted the string, so ISO 8601 is tried from position 0; if that fails,
            // the error names the reader path.
            if (date == null) {
                try {
                    // lets the compiler accept the ParseException catch below
                    if (false) {
                        throw (ParseException) null;
                    }
                    date2 = ISO8601Utils.parse(s, new ParsePosition(0));
                } catch (ParseException e) {
                    throw new JsonSyntaxException("Failed parsing '" + s + "' as Date; at path " + jsonReader.getPreviousPath(), e);
                }

                return this.converter.adjustDate(date2);
            } else {
                return this.converter.adjustDate(date);
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object object) throws IOException {
        Date date = (Date)object;
        if (date == null) {
            jsonWriter.nullValue();
        } else {
            DateFormat dateFormat = (DateFormat) this.formats.get(0);
            String formatted;
            // Formatting also uses the DateFormat's internal calendar, so it takes the same lock
            // as read.
            synchronized (this.formats) {
                formatted = dateFormat.format(date);
            }
            jsonWriter.value(formatted);
        }
    }

    @Override
    public final String toString() {
        DateFormat dateFormat = (DateFormat) this.formats.get(0);
        // Only SimpleDateFormat exposes a pattern; for any other format the class name is shown
        // instead.
        if (dateFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) dateFormat).toPattern() + ')';
        } else {
            return "DefaultDateTypeAdapter(" + dateFormat.getClass().getSimpleName() + ')';
        }
    }
}
