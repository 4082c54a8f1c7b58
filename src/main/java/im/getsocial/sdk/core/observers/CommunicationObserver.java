/*
 * Turns a request's outcome into onComplete or onFailure. With onMainThread true, the call is
 * posted through OperationHandler to the main looper. Otherwise it runs at once on the thread that
 * called dispatch, which for GetSocialCommunication is its worker thread.
 */
package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.operation.OperationHandler;

/**
 * Hears how a communication went, on the main thread or on the request's own.
 */
public abstract class CommunicationObserver {

  private final boolean onMainThread;

  public CommunicationObserver(boolean onMainThread) {
    this.onMainThread = onMainThread;
  }

  protected abstract void onComplete(Communication communication);

  protected abstract void onFailure(Communication communication);

  public final void dispatch(final Communication communication, final boolean success) {
    Runnable call = new Runnable() {
      @Override
      public void run() {
        if (success) {
          onComplete(communication);
        } else {
          onFailure(communication);
        }
      }
    };
    if (onMainThread) {
      OperationHandler.getInstance().post(call);
    } else {
      call.run();
    }
  }
}
