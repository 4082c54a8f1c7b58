/*
 * Unchecked exception with neither message nor cause.
 */
package im.getsocial.sdk.core.resource;

public class SerialisingException extends RuntimeException {
}
