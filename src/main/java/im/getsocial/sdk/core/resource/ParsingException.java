/*
 * Unchecked exception wrapping a JSON parse failure from GsonHelper.parse.
 */
package im.getsocial.sdk.core.resource;

public class ParsingException extends RuntimeException {

  public ParsingException(Throwable cause) {
    super(cause);
  }
}
