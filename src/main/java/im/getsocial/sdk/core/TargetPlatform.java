/*
 * Names the platforms the SDK targets; only NATIVE is defined.
 */
package im.getsocial.sdk.core;

public enum TargetPlatform {
  NATIVE
}
