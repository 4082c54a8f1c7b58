/*
 * Logs errors under the fixed GetSocial tag and warnings under a caller-given tag.
 */
package im.getsocial.sdk.core.util;

public final class Log {

  private static final String TAG = "GetSocial";

  public static void e(String message) {
    android.util.Log.e(TAG, message);
  }

  public static void w(String tag, String message) {
    android.util.Log.w(tag, message);
  }
}
