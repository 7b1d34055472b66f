/*
 * A Gson adapter that writes a Date as the string from Date.toString and reads it back through
 * Date.fromDateString. The two must agree on the form yyyy-mm-dd, which DateTest shows for
 * toString, e.g. "2021-03-01".
 */
package lanvarex.lib.misc.deser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import lanvarex.lib.misc.Date;

/**
 * A Date is the JSON string "yyyy-mm-dd".
 */
public class DateSerializer implements JsonSerializer<Date>, JsonDeserializer<Date> {

  @Override
  public JsonElement serialize(Date date, Type type, JsonSerializationContext jsc) {
    if (date != null) {
      return new JsonPrimitive(date.toString());
    }

    return new JsonPrimitive((String) null);
  }

  @Override
  public Date deserialize(JsonElement dateStr, Type typeOfSrc, JsonDeserializationContext context) {
    String date = dateStr.getAsString();
    // An empty string gives no date at all, instead of being passed to fromDateString.
    if ((date == null) || (date.isEmpty())) {
      return null;
    }

    return Date.fromDateString(date);
  }
}
