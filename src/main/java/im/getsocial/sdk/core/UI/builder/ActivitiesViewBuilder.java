/*
 * Activities surface builder, shown with the default title "Activities".
 */
package im.getsocial.sdk.core.UI.builder;

import im.getsocial.sdk.core.UI.TitledViewBuilder;

public class ActivitiesViewBuilder extends TitledViewBuilder {

  public ActivitiesViewBuilder() {
    super("Activities");
  }
}
