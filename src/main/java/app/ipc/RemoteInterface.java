package app.ipc;

/** The app's remote service interface, implemented by ServiceProxy and ServiceStub. */
public interface RemoteInterface {
}
