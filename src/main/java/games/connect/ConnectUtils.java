package games.connect;

/** Marker type passed to the ConnectOptions constructor. */
public final class ConnectUtils{
}
