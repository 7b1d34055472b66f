/*
 * Lazily builds one shared GsonBuilder with adapters for Timestamp, Date and ObjectId, and creates
 * Gson instances from it.
 */
package lanvarex.lib.misc.deser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lanvarex.lib.misc.Date;
import lanvarex.lib.misc.ObjectId;
import lanvarex.lib.misc.Timestamp;

public class GsonFactory {

  private GsonFactory() {
  }

  public static Gson getGson() {
    // A new Gson is created on each call, while the builder is set up only once.
    return getGsonBuilder().create();
  }

  /**
   * The cached builder itself is returned, so settings a caller adds to it also apply to every
   * later getGson result.
   */
  public static GsonBuilder getGsonBuilder() {
    if (_gsonBuilder == null) {
      _gsonBuilder = new GsonBuilder();

      TimestampSerializer tsSerializer = new TimestampSerializer();
      _gsonBuilder.registerTypeAdapter(Timestamp.class, tsSerializer);

      DateSerializer dateSerializer = new DateSerializer();
      _gsonBuilder.registerTypeAdapter(Date.class, dateSerializer);

      ObjectIdSerializer oidSerializer = new ObjectIdSerializer();
      _gsonBuilder.registerTypeAdapter(ObjectId.class, oidSerializer);
    }

    return _gsonBuilder;
  }

  public static Gson getGsonPrettyPrint() {
    // Built on a copy of the shared settings, so the cached builder keeps compact output.
    return getGson().newBuilder().setPrettyPrinting().create();
  }

  private static GsonBuilder _gsonBuilder = null;
}
