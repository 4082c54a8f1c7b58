/*
 * User List surface builder, shown with the default title "User List".
 */
package im.getsocial.sdk.core.UI.builder;

import im.getsocial.sdk.core.UI.TitledViewBuilder;

public class UserListViewBuilder extends TitledViewBuilder {

  public UserListViewBuilder() {
    super("User List");
  }
}
