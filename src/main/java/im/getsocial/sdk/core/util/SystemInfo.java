/*
 * Device identity lookup; it reads the Android ID through GetSocial's applicationContext, which
 * must be set first.
 */
package im.getsocial.sdk.core.util;

import android.provider.Settings;

import im.getsocial.sdk.core.GetSocial;

public final class SystemInfo {

  /**
   * No ad service is linked: the device's Android ID stands as its identifier.
   */
  public static String getIdfa() {
    return Settings.Secure.getString(GetSocial.getInstance().applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
