/*
 * Base for operations that are serialized, retried through Queue and observed; subclasses call
 * queue when they can't proceed and callObserversOnSuccess when done.
 */
package im.getsocial.sdk.core.operation;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.OperationObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An operation that waits in the Queue when it can't go now.
 */
public abstract class QueueableOperation {

  private final List<OperationObserver> observers = new CopyOnWriteArrayList<OperationObserver>();

  public abstract int getOperationType();

  public abstract String serialize();

  public abstract void deserialize(String data);

  public abstract void execute();

  public void addObserver(OperationObserver observer) {
    observers.add(observer);
  }

  protected void queue() {
    // Uses the no-argument Queue.getInstance, so Queue must already have been created with a
    // context.
    Queue.getInstance().add(this);
  }

  protected void callObserversOnSuccess() {
    for (OperationObserver observer : observers) {
      observer.onSuccess(this);
    }
  }

  protected void runOnMain(final Communication communication) {
    // Posting only defers the start to the main thread; start itself then runs the request on its
    // own thread.
    OperationHandler.getInstance().post(new Runnable() {
      @Override
      public void run() {
        communication.start();
      }
    });
  }
}
