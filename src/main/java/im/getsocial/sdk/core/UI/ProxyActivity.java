/*
 * Host activity that registers with the Controller once created, which runs the queued UI work,
 * and unregisters before it is destroyed.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.os.Bundle;

import im.getsocial.sdk.core.GetSocial;

public class ProxyActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GetSocial.getController().attach(this);
  }

  @Override
  protected void onDestroy() {
    GetSocial.getController().detach(this);
    super.onDestroy();
  }
}
