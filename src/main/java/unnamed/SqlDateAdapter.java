package unnamed;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter
  extends TypeAdapter
{
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
  {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
      // Only the exact class java.sql.Date matches. Subclasses and other types get null, so Gson
      // keeps looking.
      if (type.rawType == Date.class) {
        return new SqlDateAdapter(0);
      }
      return null;
    }
  };
  /**
   * SimpleDateFormat is not thread-safe, so every use below locks on this adapter. Month names
   * follow the default locale.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  public SqlDateAdapter(int unused) {
    this();
  }

  private SqlDateAdapter() {
  }

  @Override
  public final Object read(JsonReader reader)
  {
    // 9 is the null token
    if (reader.peek() == 9)
    {
      reader.nextNull();
      return null;
    }
    String xml = reader.nextString();
    Date date;
    synchronized (this) {
      // The zone is restored in finally, so a parse cannot leave the shared format in another
      // zone.
      TimeZone main = format.getTimeZone();
      try
      {
        java.util.Date utilDate = format.parse(xml);
        date = new Date(utilDate.getTime());
      }
      catch (ParseException e)
      {
        // Text that cannot be parsed becomes a JsonSyntaxException naming the JSON path.
        throw new JsonSyntaxException("Failed parsing '" + xml + "' as SQL Date; at path " + reader.getPath(true), e);
      } finally {
        format.setTimeZone(main);
      }
    }
    return date;
  }

  @Override
  public final void write(JsonWriter writer, Object value) throws IOException {
    Date date = (Date) value;
    // A null date is written as JSON null, which read turns back into null.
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
