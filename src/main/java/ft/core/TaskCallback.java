/*
 * Chains task callbacks into a singly linked list so one task event reaches each callback in turn.
 * The package-level dispatchers call this node's hook and then pass the same arguments to the next
 * node. Subclasses must implement onResult and onError and may override the upload hooks.
 */
package ft.core;

import ft.core.task.JsonHttpTask;

public abstract class TaskCallback<T extends JsonHttpTask> {

    private TaskCallback call = null;

    /**
     * Walks the call links and appends obj at the tail. It stops early if obj is this node or is
     * met during the walk, so a callback already in the chain is not linked twice.
     */
    public final void add(TaskCallback obj) {
        TaskCallback curCall = this;
        if (obj != curCall) {
            do {
                if (curCall.call == null) {
                    curCall.call = obj;
                    break;
                }
                else {
                    curCall = curCall.call;
                }
            } while (curCall != obj);
        }
    }

    /**
     * Cutting the next link drops every callback after this one.
     */
    public final void clear() {
        call = null;
    }

    /**
     * Runs this node's hook before the next node's, so callbacks see events in the order they were
     * added.
     */
    final void result(JsonHttpTask obj) {
        onResult((T) obj);
        if (call != null) {
            call.result(obj);
        }
    }

    final void upload(JsonHttpTask obj, String key, long unm, long max) {
        onUpload(obj, key, unm, max);
        if (call != null) {
            call.upload(obj, key, unm, max);
        }
    }

    final void start(JsonHttpTask obj, String paramsKey, long fileSize) {
        onUploadStart(obj, paramsKey, fileSize);
        if (call != null) {
            call.start(obj, paramsKey, fileSize);
        }
    }

    final void finish(JsonHttpTask obj, String paramsKey) {
        onUploadFinish(obj, paramsKey);
        if (call != null) {
            call.finish(obj, paramsKey);
        }
    }

    final void error(JsonHttpTask obj, Exception e) {
        onError((T) obj, e);
        if (call != null) {
            call.error(obj, e);
        }
    }

    public abstract void onResult(T obj);

    public void onUpload(JsonHttpTask obj, String key, long unm, long max) {

    }

    public void onUploadStart(JsonHttpTask obj, String paramsKey, long fileSize) {

    }

    public void onUploadFinish(JsonHttpTask obj, String paramsKey) {

    }

    public abstract void onError(T obj, Exception e);
}
