/*
 * Lazily created process-wide Cache; the first getInstance call builds it.
 */
package im.getsocial.sdk.core.communication;

import android.content.Context;

public final class Cache {

  private static Cache instance;

  public static Cache getInstance(Context context) {
    if (instance == null) {
      instance = new Cache();
    }
    return instance;
  }
}
