/*
 * In-memory registry of session entities keyed by type; GetSocial stores the signed-in user's guid
 * under USER, and others read it through has and get.
 */
package im.getsocial.sdk.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Session {

  private static Session instance;

  private final Map<Entity.Type, Entity> entities = new HashMap<Entity.Type, Entity>();

  public static Session getInstance(Context context) {
    if (instance == null) {
      instance = new Session();
    }
    return instance;
  }

  /**
   * Returns null until getInstance(Context) has created the instance.
   */
  public static Session getInstance() {
    return instance;
  }

  public boolean has(Entity.Type type) {
    return entities.containsKey(type);
  }

  /**
   * Null when no entity of that type is stored.
   */
  public Entity get(Entity.Type type) {
    return entities.get(type);
  }

  void set(Entity.Type type, Entity entity) {
    entities.put(type, entity);
  }

  public static final class Entity {

    private final String guid;

    Entity(String guid) {
      this.guid = guid;
    }

    public String getGuid() {
      return guid;
    }

    public enum Type {
      USER
    }
  }
}
