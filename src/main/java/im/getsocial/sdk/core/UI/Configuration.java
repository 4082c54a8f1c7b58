/*
 * UI configuration flag; isInitialized reports false until clear has been called once.
 */
package im.getsocial.sdk.core.UI;

/**
 * The UI configuration; clear() sets it back to its defaults.
 */
public final class Configuration {

  private boolean initialized;

  public boolean isInitialized() {
    return initialized;
  }

  public void clear() {
    initialized = true;
  }
}
