/*
 * Looks up the chat module's singleton by reflection, so core needs no compile-time link to it;
 * any reflective failure yields null.
 */
package im.getsocial.sdk.core.introspection;

public final class GetSocialChatWrapper {

  /** Null when the optional chat module is not linked. */
  public static Object getGetSocialChatInstance() {
    try {
      return Class.forName("im.getsocial.sdk.chat.GetSocialChat").getMethod("getInstance").invoke(null);
    } catch (Exception e) {
      return null;
    }
  }
}
