/*
 * Converts objects of T to and from JSON using a Gson from GsonFactory, so its Timestamp, Date and
 * ObjectId adapters apply. Stream input is read whole into a string and handed to the string
 * overload. The string-returning serialize writes into an in-memory buffer through the stream
 * overload, and both write paths end in serializeObject, which encodes as UTF-8.
 */
package lanvarex.lib.misc.deser;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import lanvarex.lib.fileutils.TextFileReader;
import lanvarex.lib.log.Log;

public class Deserializer<T> {

  public T deserialize(InputStream in, Class<T> clazz) throws IOException {
    String json = TextFileReader.read(in);
    return deserialize(json, clazz);
  }

  public T deserialize(String in, Class<T> clazz) throws IOException {
    // A null string gives null without calling Gson.
    if (in != null) {
      Gson gson = GsonFactory.getGson();
      T fromClient = gson.fromJson(in, clazz);

      return fromClient;
    }

    return null;
  }

  public String serialize(T obj) throws IOException {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    serialize(outputStream, obj);
    String json = outputStream.toString("UTF-8");

    return json;
  }

  public void serialize(OutputStream outStream, T obj) throws IOException {
    serializeObject(outStream, obj);
  }

  private void serializeObject(OutputStream outStream, Object obj) throws UnsupportedEncodingException {
    if (obj != null) {
      Gson gson = GsonFactory.getGson();
      String json = gson.toJson(obj);
      PrintStream out = new PrintStream(outStream, false, "UTF-8");
      out.print(json);
    } else {
      Log.error("serialize the object is null");
      // Writes the JSON literal null, which the deserialize methods read back as a null object.
      PrintStream out = new PrintStream(outStream, false, "UTF-8");
      out.print("null");
    }
  }

}
