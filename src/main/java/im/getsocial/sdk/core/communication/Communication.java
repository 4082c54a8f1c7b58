/*
 * Base for one server request: start launches it, and subclasses fill responseBody for
 * getResponseBody to return.
 */
package im.getsocial.sdk.core.communication;

/**
 * One request to the server, whose base URL is in the system property getsocial.server.url.
 */
public abstract class Communication {

  public static final String SERVER_URL_PROPERTY = "getsocial.server.url";

  protected String responseBody;

  public String getResponseBody() {
    return responseBody;
  }

  public abstract void start();
}
