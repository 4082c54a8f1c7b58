/*
 * Callback that QueueableOperation invokes with itself once an operation succeeds.
 */
package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.operation.QueueableOperation;

public interface OperationObserver {

  void onSuccess(QueueableOperation operation);
}
