/*
 * Smart Invite surface builder, shown with the default title "Smart Invite".
 */
package im.getsocial.sdk.core.UI.builder;

import im.getsocial.sdk.core.UI.TitledViewBuilder;

public class SmartInviteViewBuilder extends TitledViewBuilder {

  public SmartInviteViewBuilder() {
    super("Smart Invite");
  }
}
