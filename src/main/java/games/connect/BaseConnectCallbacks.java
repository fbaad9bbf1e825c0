package games.connect;

/** The connect callbacks a client receives over its binder. */
abstract class BaseConnectCallbacks extends ConnectCallbacksStub {
}
