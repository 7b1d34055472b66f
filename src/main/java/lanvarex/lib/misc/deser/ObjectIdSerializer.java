/*
 * Maps ObjectId values to and from JSON strings that hold the id's text form, as the adapter
 * GsonFactory registers for ObjectId.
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

import lanvarex.lib.misc.ObjectId;
import lanvarex.lib.misc.XIllegalObjectId;

public class ObjectIdSerializer implements JsonSerializer<ObjectId>, JsonDeserializer<ObjectId> {

  @Override
  public ObjectId deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
    // The outer catch turns any other throwable, from getAsString or the constructor, into the
    // same JsonParseException below, so callers see one exception type for every bad input.
    try {
      String id = je.getAsString();
      // Empty text reads as no id, giving null instead of an error.
      if ((id == null) || (id.isEmpty())) {
        return null;
      }

      try {
        return new ObjectId(id);
      } catch (XIllegalObjectId ex) {
      }
    } catch (Throwable e) {
    }

    // Reached for a malformed id or an element that is not a string
    throw new JsonParseException("Malformed object id: " + je);
  }

  @Override
  public JsonElement serialize(ObjectId objId, Type type, JsonSerializationContext jsc) {
    if (objId != null) {
      // The stored form is toString, which deserialize passes back to the String constructor.
      return new JsonPrimitive(objId.toString());
    }

    return new JsonPrimitive((String) null);
  }
}
