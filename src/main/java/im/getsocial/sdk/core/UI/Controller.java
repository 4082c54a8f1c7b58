/*
 * Runs UI work inside ProxyActivity: runnables posted while no activity is attached wait in a
 * list, and attach replays them.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.content.Intent;

import im.getsocial.sdk.core.GetSocial;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens UI surfaces in ProxyActivity, starting it when it is not up.
 */
public final class Controller {

  private final List<Runnable> pending = new ArrayList<Runnable>();
  private Activity activity;

  public synchronized void post(Runnable runnable) {
    if (activity != null) {
      activity.runOnUiThread(runnable);
      return;
    }
    pending.add(runnable);
    // Only the first pending runnable starts the activity, so several posts before it appears
    // launch it once.
    if (pending.size() == 1) {
      Intent intent = new Intent(GetSocial.getInstance().applicationContext, ProxyActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      GetSocial.getInstance().applicationContext.startActivity(intent);
    }
  }

  public synchronized Activity getActivity() {
    return activity;
  }

  public void showContentView(ContentView contentView) {
    getActivity().setContentView(contentView);
  }

  synchronized void attach(Activity activity) {
    // Set before the replay so that a runnable which posts again goes to runOnUiThread rather than
    // into the list being iterated.
    this.activity = activity;
    for (Runnable runnable : pending) {
      runnable.run();
    }
    pending.clear();
  }

  synchronized void detach(Activity activity) {
    if (this.activity == activity) {
      this.activity = null;
    }
  }
}
