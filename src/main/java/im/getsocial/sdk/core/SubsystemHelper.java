/*
 * Performs one-time setup of the shared SDK services against the application context, and gives
 * other calls a guard that refuses work until initialization has finished. preInit runs under a
 * class-level lock and sets a static flag, so repeat calls return at once. initializationCheck
 * logs an error and returns false while the shared instance reports it is not initialized.
 */
package im.getsocial.sdk.core;

import android.content.Context;

import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.introspection.GetSocialChatWrapper;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operation.Queue;
import im.getsocial.sdk.core.util.ConfigurationHelper;
import im.getsocial.sdk.core.util.Log;

public final class SubsystemHelper {

  public static final String GET_SOCIAL_NOT_INITIALISED_MESSAGE =
      "GetSocial initialization must be finished before using this method. See http://docs.getsocial.im/#initialization";
  /**
   * Read and written only inside the class lock in preInit; once true, later preInit calls do
   * nothing, even when they pass a different context.
   */
  private static boolean initialised = false;

  private SubsystemHelper() {
  }

  public static void preInit(final Context context) {
    synchronized (SubsystemHelper.class) {
      if (initialised) {
        return;
      }
      // ensure we used Application Context, not cached from Activity for example
      Context applicationContext = context.getApplicationContext();

      GetSocial.getInstance().applicationContext = applicationContext;

      Cache.getInstance(applicationContext);
      Queue.getInstance(applicationContext);
      GetSocialChatWrapper.getGetSocialChatInstance();
      Session.getInstance(applicationContext);
      Analytics.getInstance().init(applicationContext);
      OperationHandler.getInstance().setContext(applicationContext);
      ConfigurationHelper.checkPushConfiguration(applicationContext);
      ConfigurationHelper.checkProxyActivityConfiguration(applicationContext);

      // Moves the state forward only from Uninitialized, so a state that other code has already
      // advanced is left as it is.
      if (GetSocial.getInstance().connectionState == GetSocial.ConnectionState.Uninitialized) {
        GetSocial.getInstance().connectionState = GetSocial.ConnectionState.ContextAvailable;
      }
      initialised = true;
    }
  }

  public static boolean initializationCheck() {
    if (!GetSocial.getInstance().isInitialized()) {
      Log.e(GET_SOCIAL_NOT_INITIALISED_MESSAGE);
      return false;
    }
    return true;
  }
}
