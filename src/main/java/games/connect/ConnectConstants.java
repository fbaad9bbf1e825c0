package games.connect;

/** Marker type passed to the ConnectRequestBuilder constructor. */
public final class ConnectConstants {
}
