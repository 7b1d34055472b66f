/*
 * Writes Timestamp values as ISO 8601 strings through ISO8601.fromTimestamp and reads them back
 * with ISO8601.toTimestamp, as the adapter GsonFactory registers for Timestamp.
 */
package lanvarex.lib.misc.deser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;

import lanvarex.lib.misc.ISO8601;
import lanvarex.lib.misc.Timestamp;

public class TimestampSerializer implements JsonSerializer<Timestamp>, JsonDeserializer<Timestamp> {

  @Override
  public JsonElement serialize(Timestamp ts, Type type, JsonSerializationContext jsc) {
    if (ts != null) {
      String val = ISO8601.fromTimestamp(ts);
      return new JsonPrimitive(val);
    }

    return new JsonPrimitive((String) null);
  }

  @Override
  public Timestamp deserialize(JsonElement dateStr, Type typeOfSrc, JsonDeserializationContext context) {
    // Only ParseException is caught and rewrapped; an exception from getAsString, such as for an
    // element with no string form, propagates unchanged.
    try {
      String time = dateStr.getAsString();
      // Empty text gives a null timestamp rather than a parse error.
      if ((time == null) || (time.isEmpty())) {
        return null;
      }

      return ISO8601.toTimestamp(time);
    } catch (ParseException ex) {
    }

    // Reached only for text that is not ISO 8601
    throw new JsonParseException("Malformed timestamp: " + dateStr);
  }
}
