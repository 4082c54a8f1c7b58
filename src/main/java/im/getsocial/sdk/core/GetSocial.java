/*
 * Process-wide SDK entry point that holds eager singletons for itself, the UI Controller and
 * Configuration, plus the application context and the connection state. init runs
 * SubsystemHelper.preInit, then POSTs to sessions on a worker thread. On the main thread, the
 * reply's guid becomes the USER entity in Session, the state becomes Initialized and Queue replays
 * its parked operations. A failed sign-in only logs, so the state and the queue stay as they were.
 */
package im.getsocial.sdk.core;

import android.content.Context;

import im.getsocial.sdk.core.UI.Configuration;
import im.getsocial.sdk.core.UI.Controller;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Queue;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

public final class GetSocial {

  private static final GetSocial instance = new GetSocial();
  private static final Controller controller = new Controller();
  private static final Configuration configuration = new Configuration();

  /**
   * Must be set before any UI or device-ID call, because Controller starts ProxyActivity from it
   * and SystemInfo reads through it.
   */
  public Context applicationContext;
  ConnectionState connectionState = ConnectionState.Uninitialized;

  public static GetSocial getInstance() {
    return instance;
  }

  public static Controller getController() {
    return controller;
  }

  public static Configuration getConfiguration() {
    return configuration;
  }

  public boolean isInitialized() {
    return connectionState == ConnectionState.Initialized;
  }

  /** Wires the SDK and signs in; then the operations in the Queue run again. */
  public void init(Context context) {
    SubsystemHelper.preInit(context);
    GetSocialCommunication communication = new GetSocialCommunication("sessions");
    communication.setOperation(GetSocialCommunication.Operation.CREATE);
    communication.setObserver(new CommunicationObserver(true) {
      @Override
      protected void onComplete(Communication communication) {
        String guid = GsonHelper.parse(communication.getResponseBody()).getAsJsonObject().get("guid").getAsString();
        Session.getInstance().set(Session.Entity.Type.USER, new Session.Entity(guid));
        connectionState = ConnectionState.Initialized;
        // The state is set first so the replayed operations find a signed-in SDK with its user
        // already stored.
        Queue.getInstance().executeAll();
      }

      @Override
      protected void onFailure(Communication communication) {
        Log.e("GetSocial sign-in failed");
      }
    });
    communication.start();
  }

  public enum ConnectionState {
    Uninitialized, ContextAvailable, Initialized
  }
}
