// Library internal (a success listener; its e(Object) comes from s41), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package tasks;

public interface SuccessListener {
}
