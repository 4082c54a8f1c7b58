/*
 * Base for UI surface builders that can be rebuilt from a JSON request and shown on screen. A
 * static table maps view keys to concrete builder class names. deserializeAndShow reads the key
 * from the JSON, creates that class by reflection through its no-argument constructor, lets it
 * read its properties, attaches the observer and shows it. serialize does the reverse lookup by
 * class name and writes the key plus the subclass properties. Showing is posted to the controller,
 * and the subclass hands over its view through OnContentViewListener.
 */
package im.getsocial.sdk.core.UI;

import android.content.Context;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.SerialisingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SerializableToJson;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * This entry point allows to initialize and display GetSocial UI surfaces: Activity Feed,
 * Notifications, Smart Invite, User List and Chat.
 */
public abstract class ViewBuilder implements SerializableToJson {

  public static final String VIEW_ACTIVITIES = "activities";
  public static final String VIEW_NOTIFICATIONS = "notifications";
  public static final String VIEW_INVITE = "smartInvite";
  public static final String VIEW_CHAT = "chat";
  public static final String VIEW_CHAT_LIST = "chatList";
  public static final String VIEW_USER_LIST = "userList";

  public static final String PROPERTY_VIEW_BUILDER = "viewBuilder";
  public static final String PROPERTY_ROOM_NAME = "roomName";
  public static final String PROPERTY_USER_ID = "userId";
  public static final String PROPERTY_LEADERBOARD_ID = "leaderboardId";
  public static final String PROPERTY_CHAT_ROOM_ID = "conversationId";
  public static final String PROPERTY_TITLE = "title";
  public static final String PROPERTY_GROUP = "group";
  public static final String PROPERTY_TAGS = "tags";
  public static final String PROPERTY_PROVIDER = "provider";
  public static final String PROPERTY_SUBJECT = "subject";
  public static final String PROPERTY_TEXT = "text";
  public static final String PROPERTY_IMAGE = "image";
  public static final String PROPERTY_REFERRAL_DATA = "referralData";
  public static final String PROPERTY_SOURCE = "source";
  public static final String PROPERTY_GUID = "guid";
  public static final String PROPERTY_DISPLAY_NAME = "display_name";
  public static final String PROPERTY_AVATAR_URL = "avatar";


  /**
   * Filled once in the static block; serialize searches its values by canonical class name, so if
   * a class name appeared under two keys, the key written would depend on HashMap iteration order.
   */
  private static final Map<String, String> viewBuilders = new HashMap<String, String>();

  static {
    viewBuilders.put(VIEW_ACTIVITIES, "im.getsocial.sdk.core.UI.builder.ActivitiesViewBuilder");
    viewBuilders.put(VIEW_INVITE, "im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder");
    viewBuilders.put(VIEW_NOTIFICATIONS, "im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder");
    viewBuilders.put(VIEW_CHAT, "im.getsocial.sdk.chat.UI.builder.ChatViewBuilder");
    viewBuilders.put(VIEW_CHAT_LIST, "im.getsocial.sdk.chat.UI.builder.ChatListViewBuilder");
    viewBuilders.put(VIEW_USER_LIST, "im.getsocial.sdk.core.UI.builder.UserListViewBuilder");
  }

  private String title;
  private ViewBuilderActionObserver viewBuilderActionObserver;

  public static void deserializeAndShow(String requestBody, ViewBuilderActionObserver viewBuilderActionObserver) {
    try {
      JsonObject root = GsonHelper.parse(requestBody).getAsJsonObject();
      // A missing viewBuilder property or an unknown key leaves a null where a value is expected,
      // giving a NullPointerException that none of the catch blocks below handles, so it
      // propagates unwrapped.
      final Class<?> viewBuilderClass = Class.forName(viewBuilders.get(root.get(PROPERTY_VIEW_BUILDER).getAsString()));
      Constructor<?> constructor = viewBuilderClass.getDeclaredConstructor();
      // The base constructor is protected and subclass constructors need not be public, so access
      // is forced before the instance is created.
      constructor.setAccessible(true);
      ViewBuilder viewBuilder = (ViewBuilder) constructor.newInstance();
      // Properties are read before the observer is attached and before show, so the builder is
      // fully configured by the time its view is requested.
      viewBuilder.deserialize(root);
      viewBuilder.setViewBuilderActionObserver(viewBuilderActionObserver);
      viewBuilder.show();
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(e);
    } catch (InstantiationException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (IllegalArgumentException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e);
    } catch (ParsingException e) {
      throw new RuntimeException(e);
    }
  }

  protected ViewBuilder() {}

  protected ViewBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  protected String getTitle() {
    return title;
  }

  /**
   * Opens appropriate view with the configuration from ViewBuilder instance.
   */
  public final void show() {
    doShow();
  }

  private void doShow() {
    // When initialization has not finished, the check logs an error and nothing is posted, so show
    // has no visible effect.
    if (SubsystemHelper.initializationCheck()) {
      GetSocial.getController().post(new Runnable() {
        public void run() {
          // Configuration that never finished initializing is cleared before the view is built.
          if (!GetSocial.getConfiguration().isInitialized()) {
            GetSocial.getConfiguration().clear();
          }
          // The subclass may answer later through the listener; a null view only logs a warning
          // and nothing is shown.
          getContentView(GetSocial.getController().getActivity(), new OnContentViewListener() {
            @Override
            public void onContentView(ContentView contentView) {
              if (contentView != null) {
                GetSocial.getController().showContentView(contentView);
              } else {
                Log.w("ViewBuilder", "getContentView() returned null");
              }
            }
          });
        }
      });
    }
  }

  /**
   * Implementations build their view for the given context and report it through the listener,
   * passing null when there is nothing to show.
   */
  protected abstract void getContentView(Context context, OnContentViewListener onContentViewListener);

  protected ViewBuilder setViewBuilderActionObserver(ViewBuilderActionObserver viewBuilderActionObserver) {
    this.viewBuilderActionObserver = viewBuilderActionObserver;
    return this;
  }

  protected ViewBuilderActionObserver getViewBuilderActionObserver() {
    return viewBuilderActionObserver;
  }

  @Override
  public final String serialize() {
    JsonObject root = new JsonObject();
    try {
      for (Map.Entry<String, String> viewBuilderEntry : viewBuilders.entrySet()) {
        // When no table entry matches this class, no viewBuilder property is written, and the
        // output cannot be fed back to deserializeAndShow.
        if (viewBuilderEntry.getValue().equals(getClass().getCanonicalName())) {
          root.addProperty(PROPERTY_VIEW_BUILDER, viewBuilderEntry.getKey());
          break;
        }
      }
      onSerialize(root);
    } catch (SerialisingException e) {
      throw new RuntimeException(e);
    }
    return root.toString();
  }

  @Override
  public void onSerialize(JsonObject root) {
    // A null title is written as a JSON null by Gson.
    root.addProperty(PROPERTY_TITLE, title);
  }

  @Override
  public final void deserialize(JsonObject objectJson) {
    onDeserialize(objectJson);
  }

  @Override
  public void onDeserialize(JsonObject objectJson) {
    // When the title reads back as the empty string, which is also the default passed here, the
    // current title is kept, so deserialization can never set an empty title.
    String title = GsonHelper.asString(objectJson.get(PROPERTY_TITLE), "");
    if (!title.equals("")) {
      this.title = title;
    }
  }

  /**
   * Callback through which getContentView delivers its result; show displays a non-null view and
   * only logs when it receives null.
   */
  public interface OnContentViewListener {
    void onContentView(ContentView contentView);
  }

  /**
   * Interface used to notify observers about interacting with UI elements inside UI surface.
   */
  public interface ViewBuilderActionObserver {
    /**
     * Called when certain action messages are sent from UI.
     *
     * @param action action identifier.
     * @param messageId ID of the message this action applies to.
     */
    void onAction(String action, String messageId);
  }
}
