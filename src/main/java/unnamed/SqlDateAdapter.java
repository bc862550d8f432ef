/*
 * Gson adapter that reads and writes java.sql.Date as text in the "MMM d, yyyy" pattern using one
 * shared SimpleDateFormat. FACTORY hands out a new adapter only when the raw type is exactly
 * java.sql.Date. Every use of the format is synchronized on the adapter, since SimpleDateFormat
 * keeps mutable state.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter
  extends TypeAdapter
{
  public static final TypeAdapterFactory2 FACTORY = new TypeAdapterFactory2()
  {
    @Override
    public final TypeAdapter create(ComponentHelper gson, TypeToken type) {
      // Exact class comparison, so subclasses of java.sql.Date get null here.
      if (type.getRawType() == Date.class) {
        return new SqlDateAdapter(0);
      }
      return null;
    }
  };
  /**
   * Built with the default locale and time zone, so month names follow the device locale.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  public SqlDateAdapter(int unused) {
    this();
  }

  private SqlDateAdapter() {
  }

  @Override
  public final Object read(JsonReader reader) throws IOException
  {
    if (reader.peek() == JsonToken.NULL)
    {
      reader.nextNull();
      return null;
    }
    String xml = reader.nextString();
    Date date;
    synchronized (this) {
      // The zone is saved and put back in finally, even when parsing fails, so the shared format
      // keeps its zone across calls.
      TimeZone main = format.getTimeZone();
      try
      {
        java.util.Date utilDate = format.parse(xml);
        // Only the millisecond value is kept, converted to a java.sql.Date.
        date = new Date(utilDate.getTime());
      }
      catch (ParseException e)
      {
        // The message carries the unparsable text and the JSON path of the value.
        throw new JsonSyntaxException("Failed parsing '" + xml + "' as SQL Date; at path " + reader.getPreviousPath(), e);
      } finally {
        format.setTimeZone(main);
      }
    }
    return date;
  }

  @Override
  public final void write(JsonWriter writer, Object value) throws IOException {
    Date date = (Date) value;
    if (date == null)
    {
      writer.nullValue();
      return;
    }
    String xml;
    synchronized (this) {
      xml = format.format(date);
    }
    writer.value(xml);
  }
}
