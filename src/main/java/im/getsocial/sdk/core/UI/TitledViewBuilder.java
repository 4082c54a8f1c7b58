/*
 * Base for builders whose surface is a ContentView of the title read at build time, so a title
 * changed after construction is the one shown.
 */
package im.getsocial.sdk.core.UI;

import android.content.Context;

/**
 * A builder whose surface shows its title, which its constructor sets to the default.
 */
public abstract class TitledViewBuilder extends ViewBuilder {

  protected TitledViewBuilder(String title) {
    setTitle(title);
  }

  @Override
  protected void getContentView(Context context, OnContentViewListener onContentViewListener) {
    onContentViewListener.onContentView(new ContentView(context, getTitle()));
  }
}
