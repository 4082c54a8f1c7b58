/*
 * Notifications surface builder, shown with the default title "Notifications".
 */
package im.getsocial.sdk.core.UI.builder;

import im.getsocial.sdk.core.UI.TitledViewBuilder;

public class NotificationsViewBuilder extends TitledViewBuilder {

  public NotificationsViewBuilder() {
    super("Notifications");
  }
}
