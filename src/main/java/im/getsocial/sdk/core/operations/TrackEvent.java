/*
 * Queueable analytics operation that sends one event to the analytics collect endpoint. The
 * constructor copies the detail and basic-info maps. Once the SDK is initialized and the session
 * holds a user, execute adds that user's guid and the idfa value to the basic info. It then builds
 * a body with the info under "b" and a one-element event array under "e", and runs the request on
 * the main thread. A failed request, or the case with no user, puts the operation back on the
 * queue; serialize and deserialize carry only the built request body.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.SystemInfo;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent extends QueueableOperation {

  private static final String TAG = TrackEvent.class.getName();

  private Map<String, Object> details;
  private Map<String, Object> basicInfo;
  private JsonObject requestBody;
  private String eventId;

  public TrackEvent(String eventId, Map<String, Object> details, Map<String, Object> basicInfo) {
    this.eventId = eventId;
    // The copies keep later changes to the caller's maps out of the event, and let execute add
    // entries to basicInfo without touching the caller's map.
    this.details = new HashMap<String, Object>(details);
    this.basicInfo = new HashMap<String, Object>(basicInfo);
  }

  @Override
  public int getOperationType() {
    return 11;
  }

  @Override
  public String serialize() {
    // requestBody is null until execute builds it or deserialize sets it, so calling this earlier
    // throws NullPointerException.
    return requestBody.toString();
  }

  @Override
  public void deserialize(String data) {
    requestBody = GsonHelper.parse(data).getAsJsonObject();
  }

  @Override
  public void execute() {
    if (SubsystemHelper.initializationCheck()) {
      if (Session.getInstance().has(Session.Entity.Type.USER)) {
        final GetSocialCommunication communication = new GetSocialCommunication("analytics/collect");
        communication.setUseUriPrefix(false);
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        // These entries are put into the field map, so a retry after a failure overwrites them
        // with the current values.
        basicInfo.put("distinct_id", Session.getInstance().get(Session.Entity.Type.USER).getGuid());
        basicInfo.put("idfa", SystemInfo.getIdfa());

        JsonObject eventObject = new JsonObject();
        // For example, eventId "open" with details {"a": "x"} gives {"k":"open","d":{"a":"x"}},
        // and the body becomes {"b":{...},"e":[that object]}.
        eventObject.addProperty("k", eventId);
        eventObject.add("d", GsonHelper.createJsonObjectFromGenericMap(details));

        JsonArray eventArray = new JsonArray();
        eventArray.add(eventObject);

        requestBody = new JsonObject();
        requestBody.add("b", GsonHelper.createJsonObjectFromGenericMap(basicInfo));
        requestBody.add("e", eventArray);

        communication.setRequestBody(requestBody.toString());

        communication.setObserver(new CommunicationObserver(false) {
          @Override
          protected void onComplete(Communication communication) {
            TrackEvent.this.callObserversOnSuccess();
          }

          @Override
          protected void onFailure(Communication communication) {
            // Re-queued on failure so the event is retried later rather than dropped.
            TrackEvent.this.queue();
          }
        });

        runOnMain(communication);
      } else {
        // Without a user there is no guid for distinct_id, so the event waits in the queue.
        queue();
      }
    }
  }
}
