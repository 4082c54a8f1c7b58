/*
 * Posts runnables to the main thread through a Handler on the main looper; setContext must run
 * first, because handler stays null until then.
 */
package im.getsocial.sdk.core.operation;

import android.content.Context;
import android.os.Handler;

public final class OperationHandler {

  private static final OperationHandler instance = new OperationHandler();

  private Handler handler;

  public static OperationHandler getInstance() {
    return instance;
  }

  public void setContext(Context context) {
    handler = new Handler(context.getMainLooper());
  }

  public void post(Runnable runnable) {
    handler.post(runnable);
  }
}
