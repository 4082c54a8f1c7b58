/*
 * Contract for objects that convert to and from JSON, with root-object hooks.
 */
package im.getsocial.sdk.core.util;

import com.google.gson.JsonObject;

public interface SerializableToJson {

  String serialize();

  void onSerialize(JsonObject root);

  void deserialize(JsonObject objectJson);

  void onDeserialize(JsonObject objectJson);
}
