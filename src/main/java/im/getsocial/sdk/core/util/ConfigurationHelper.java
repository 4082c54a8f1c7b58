/*
 * Checks the host app's manifest at run time. A missing push permission gives a warning under the
 * ConfigurationHelper tag, and an undeclared ProxyActivity gives an error under the GetSocial tag;
 * neither check throws.
 */
package im.getsocial.sdk.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import im.getsocial.sdk.core.UI.ProxyActivity;

import java.util.Arrays;

public final class ConfigurationHelper {

  private static final String PUSH_PERMISSION = "com.google.android.c2dm.permission.RECEIVE";

  public static void checkPushConfiguration(Context context) {
    try {
      // requestedPermissions is null when the app requests no permissions, which counts as
      // missing.
      String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
      if (requested != null && Arrays.asList(requested).contains(PUSH_PERMISSION)) {
        return;
      }
    } catch (PackageManager.NameNotFoundException e) {
      // Warned below.
    }
    Log.w("ConfigurationHelper", "Push notifications need the permission " + PUSH_PERMISSION);
  }

  public static void checkProxyActivityConfiguration(Context context) {
    try {
      // getActivityInfo throws NameNotFoundException when the activity is not declared in the
      // manifest.
      context.getPackageManager().getActivityInfo(new ComponentName(context, ProxyActivity.class), 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("GetSocial UI needs " + ProxyActivity.class.getName() + " in AndroidManifest.xml");
    }
  }
}
