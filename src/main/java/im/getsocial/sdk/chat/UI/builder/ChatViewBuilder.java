/*
 * Chat surface builder, shown with the default title "Chat".
 */
package im.getsocial.sdk.chat.UI.builder;

import im.getsocial.sdk.core.UI.TitledViewBuilder;

public class ChatViewBuilder extends TitledViewBuilder {

  public ChatViewBuilder() {
    super("Chat");
  }
}
