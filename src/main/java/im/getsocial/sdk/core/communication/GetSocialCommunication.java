/*
 * Runs one HTTP request on a new thread per start call. The URL is built from the server property,
 * the optional API version and the path. CREATE sends a POST and anything else a GET. The body of
 * any 2xx reply is kept, and the outcome then goes to the observer on that same thread.
 */
package im.getsocial.sdk.core.communication;

import im.getsocial.sdk.core.BuildConfig;
import im.getsocial.sdk.core.observers.CommunicationObserver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * An HTTP request to the API, by default under the API version.
 */
public class GetSocialCommunication extends Communication {

  private final String path;
  private boolean useUriPrefix = true;
  // No WAMP client is linked: HTTP carries such requests too.
  private boolean wampRequest;
  private Operation operation;
  private String requestBody;
  private CommunicationObserver observer;

  public GetSocialCommunication(String path) {
    this.path = path;
  }

  public void setUseUriPrefix(boolean useUriPrefix) {
    this.useUriPrefix = useUriPrefix;
  }

  public void setWAMPRequest(boolean wampRequest) {
    this.wampRequest = wampRequest;
  }

  public void setOperation(Operation operation) {
    this.operation = operation;
  }

  public void setRequestBody(String requestBody) {
    this.requestBody = requestBody;
  }

  public void setObserver(CommunicationObserver observer) {
    this.observer = observer;
  }

  @Override
  public void start() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        boolean success = false;
        try {
          // The property is read on each request, so changing it redirects later requests. If it
          // is unset, the URL starts with "null" and new URL throws MalformedURLException, an
          // IOException, so the request fails.
          String url = System.getProperty(SERVER_URL_PROPERTY) + "/" + (useUriPrefix ? BuildConfig.API_VERSION + "/" : "") + path;
          HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
          connection.setRequestMethod(operation == Operation.CREATE ? "POST" : "GET");
          if (requestBody != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(requestBody.getBytes("UTF-8"));
          }
          // Any status from 200 to 299 counts as success; other statuses leave success false and
          // responseBody unchanged.
          if (connection.getResponseCode() / 100 == 2) {
            // The \A delimiter makes the whole stream a single token; an empty reply yields no
            // token, hence the empty string.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            responseBody = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            success = true;
          }
        } catch (IOException e) {
          // An I/O error fails the request.
        }
        observer.dispatch(GetSocialCommunication.this, success);
      }
    }).start();
  }

  public enum Operation {
    CREATE
  }
}
