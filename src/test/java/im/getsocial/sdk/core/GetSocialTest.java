/*
 * Robolectric tests that walk the SDK from before init through sign-in, event delivery, retry
 * after a failed send and the UI surfaces, against BackendStub's loopback server. Successes gather
 * in the static succeeded list, so counts carry over between tests. Main-looper work is driven by
 * hand with idle.
 */
package im.getsocial.sdk.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.google.gson.JsonParser;

import im.getsocial.sdk.chat.UI.builder.*;
import im.getsocial.sdk.core.UI.*;
import im.getsocial.sdk.core.UI.builder.*;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.Queue;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.operations.TrackEvent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.net.*;
import java.util.*;

import stubs.BackendStub;

// The SDK's singletons outlive each test: the tests run in name order, as an app's calls would.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GetSocialTest implements OperationObserver {

  private static String serverUrl;
  private static final List<QueueableOperation> succeeded = new Vector<QueueableOperation>();
  private final Application app = RuntimeEnvironment.getApplication();
  private final HashMap<String, Object> none = new HashMap<String, Object>();

  @BeforeClass
  public static void startServer() throws Exception {
    // Port 0 lets the OS choose a free port; the property then points every request at that
    // server.
    serverUrl = "http://localhost:" + BackendStub.start(0).getAddress().getPort();
    System.setProperty(Communication.SERVER_URL_PROPERTY, serverUrl);
  }

  @Before
  public void keepThisTestsApplication() {
    GetSocial.getInstance().applicationContext = app;
  }

  public void onSuccess(QueueableOperation operation) {
    succeeded.add(operation);
  }

  private static void awaitSucceeded(int count, boolean retryQueue) throws Exception {
    // Polls up to 500 times with 10 ms sleeps, about five seconds. Each round optionally replays
    // the Queue and idles the main looper, so posted callbacks and request starts run.
    for (int i = 0; i < 500 && succeeded.size() < count; i++) {
      if (retryQueue) {
        Queue.getInstance().executeAll();
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertEquals(count, succeeded.size());
  }

  private String shownTitle() {
    // Builds ProxyActivity from the intent that Controller started. setup runs onCreate, whose
    // attach runs the pending show; destroy detaches it, so the next show starts a new activity.
    ViewGroup content = Robolectric.buildActivity(ProxyActivity.class, shadowOf(app).getNextStartedActivity()).setup().destroy().get().findViewById(android.R.id.content);
    return ((ContentView) content.getChildAt(0)).getText().toString();
  }

  @Test
  public void a1_nothingRunsBeforeInit() {
    assertFalse(SubsystemHelper.initializationCheck());
    new ActivitiesViewBuilder().show();
    new TrackEvent("start", none, none).execute();
    assertNull(shadowOf(app).getNextStartedActivity());
    // The three calls together leave three GetSocial log entries and start no activity.
    assertEquals(3, ShadowLog.getLogsForTag("GetSocial").size());
  }

  @Test
  public void a2_preInitWiresOnceAndChecksTheManifest() {
    SubsystemHelper.preInit(app);
    SubsystemHelper.preInit(app);
    assertEquals(GetSocial.ConnectionState.ContextAvailable, GetSocial.getInstance().connectionState);
    // One entry per tag after two calls shows that the second preInit adds no log.
    assertEquals(1, ShadowLog.getLogsForTag("ConfigurationHelper").size());
    assertEquals(1, ShadowLog.getLogsForTag("GetSocial").size());
  }

  @Test
  public void a3_eventWaitsForSignInThenReachesTheServer() throws Exception {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    HashMap<String, Object> details = new HashMap<String, Object>();
    details.put("level", 2);
    details.put("score", 40);
    TrackEvent event = new TrackEvent("level_up", details, Collections.<String, Object>singletonMap("app", "demo"));
    event.addObserver(this);
    // Initialized, but with no user yet.
    GetSocial.getInstance().connectionState = GetSocial.ConnectionState.Initialized;
    event.execute();
    GetSocial.getInstance().connectionState = GetSocial.ConnectionState.ContextAvailable;

    GetSocial.getInstance().init(app);
    // No Queue replay here, so only init's own executeAll can deliver the event.
    awaitSucceeded(1, false);
    assertTrue(SubsystemHelper.initializationCheck());
    String guid = Session.getInstance().get(Session.Entity.Type.USER).getGuid();
    // Compared as parsed JSON, so key order does not matter. b carries the base map plus the user
    // guid as distinct_id and the Android ID as idfa; e carries the event name and its details.
    assertEquals(JsonParser.parseString("{\"b\":{\"app\":\"demo\",\"distinct_id\":\"" + guid + "\",\"idfa\":\"device-1\"},"
        + "\"e\":[{\"k\":\"level_up\",\"d\":{\"level\":2,\"score\":40}}]}"), JsonParser.parseString(BackendStub.collected.get(0)));
    TrackEvent restored = new TrackEvent("other", none, none);
    restored.deserialize(event.serialize());
    // Exact string match: the restored event serializes to the very body that was sent.
    assertEquals(BackendStub.collected.get(0), restored.serialize());
  }

  @Test
  public void a4_failedSendGoesBackToTheQueue() throws Exception {
    // A loopback socket that accepts and closes without replying, so the send fails with an I/O
    // error; the 5 s timeout bounds the wait in accept.
    ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    gone.setSoTimeout(5000);
    System.setProperty(Communication.SERVER_URL_PROPERTY, "http://localhost:" + gone.getLocalPort());
    TrackEvent event = new TrackEvent("retry", none, none);
    event.addObserver(this);
    event.execute();
    shadowOf(Looper.getMainLooper()).idle();
    gone.accept().close();
    gone.close();
    System.setProperty(Communication.SERVER_URL_PROPERTY, serverUrl);
    // Two, since a3's event is still in succeeded; the Queue is replayed each round until the
    // retried event reaches the server.
    awaitSucceeded(2, true);
  }

  @Test
  public void a5_showOpensEachSurfaceWithItsTitle() {
    ViewBuilder[] builders = {new ActivitiesViewBuilder(), new SmartInviteViewBuilder(), new NotificationsViewBuilder(),
        new UserListViewBuilder(), new ChatViewBuilder(), new ChatListViewBuilder()};
    String[] titles = {"Activities", "Smart Invite", "Notifications", "User List", "Chat", "Chat List"};
    for (int i = 0; i < builders.length; i++) {
      builders[i].show();
      assertEquals(titles[i], shownTitle());
    }
  }

  @Test
  public void a6_deserializeAndShowReadsSerializedBuilder() {
    String json = new NotificationsViewBuilder().serialize();
    assertEquals("{\"viewBuilder\":\"notifications\",\"title\":\"Notifications\"}", json);
    // A serialized title replaces the default, and an empty one falls back to it.
    ViewBuilder.deserializeAndShow(json.replace("Notifications\"}", "Inbox\"}"), null);
    assertEquals("Inbox", shownTitle());
    ViewBuilder.deserializeAndShow(json.replace("Notifications\"}", "\"}"), null);
    assertEquals("Notifications", shownTitle());
    // An unknown viewBuilder value and truncated JSON must both throw.
    for (String bad : new String[] {"{\"viewBuilder\":\"feed\"}", "{\"viewBuilder\":"}) {
      try {
        ViewBuilder.deserializeAndShow(bad, null);
        fail(bad);
      } catch (RuntimeException expected) {
      }
    }
  }
}
