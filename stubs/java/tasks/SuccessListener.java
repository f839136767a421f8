// Library internal (a success listener; its success method comes from FutureCallback.onSuccess), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package tasks;

public interface SuccessListener {
}
