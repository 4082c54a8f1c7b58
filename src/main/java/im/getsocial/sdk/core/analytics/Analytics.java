/*
 * Eager singleton whose init keeps the context it is given.
 */
package im.getsocial.sdk.core.analytics;

import android.content.Context;

public final class Analytics {

  private static final Analytics instance = new Analytics();

  private Context context;

  public static Analytics getInstance() {
    return instance;
  }

  public void init(Context context) {
    this.context = context;
  }
}
