/*
 * Chat list surface builder, shown with the default title "Chat List".
 */
package im.getsocial.sdk.chat.UI.builder;

import im.getsocial.sdk.core.UI.TitledViewBuilder;

public class ChatListViewBuilder extends TitledViewBuilder {

  public ChatListViewBuilder() {
    super("Chat List");
  }
}
