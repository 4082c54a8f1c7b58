/*
 * Shared JSON helpers over Gson: parsing that rethrows as the unchecked ParsingException,
 * null-tolerant string reads, and maps turned into JSON objects.
 */
package im.getsocial.sdk.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import im.getsocial.sdk.core.resource.ParsingException;

import java.util.Map;

public final class GsonHelper {

  private static final Gson gson = new GsonBuilder().serializeNulls().create();

  public static JsonElement parse(String json) {
    try {
      return JsonParser.parseString(json);
    } catch (JsonParseException e) {
      throw new ParsingException(e);
    }
  }

  public static String asString(JsonElement element, String fallback) {
    // A missing or JSON-null element gives the fallback.
    return element == null || element.isJsonNull() ? fallback : element.getAsString();
  }

  public static JsonObject createJsonObjectFromGenericMap(Map<String, Object> map) {
    // serializeNulls keeps null map values, so a key mapped to null becomes "k":null instead of
    // being dropped.
    return gson.toJsonTree(map).getAsJsonObject();
  }
}
