/*
 * A plain TextView whose text is the title it is built with.
 */
package im.getsocial.sdk.core.UI;

import android.content.Context;
import android.widget.TextView;

public class ContentView extends TextView {

  public ContentView(Context context, String title) {
    super(context);
    setText(title);
  }
}
