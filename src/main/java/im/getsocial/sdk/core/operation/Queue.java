/*
 * In-memory retry list: operations add themselves, and executeAll replays them.
 */
package im.getsocial.sdk.core.operation;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds in memory the operations that could not go yet.
 */
public final class Queue {

  private static Queue instance;

  private final List<QueueableOperation> operations = new CopyOnWriteArrayList<QueueableOperation>();

  public static Queue getInstance(Context context) {
    if (instance == null) {
      instance = new Queue();
    }
    return instance;
  }

  public static Queue getInstance() {
    return instance;
  }

  void add(QueueableOperation operation) {
    operations.add(operation);
  }

  /**
   * Runs each queued operation again; one that still can't go queues itself anew.
   */
  public void executeAll() {
    // The CopyOnWriteArrayList iterator walks a snapshot, so removing here cannot throw. An
    // operation that queues itself again during execute is kept for the next pass instead of
    // looping now.
    for (QueueableOperation operation : operations) {
      operations.remove(operation);
      operation.execute();
    }
  }
}
