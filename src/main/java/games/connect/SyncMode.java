/*
 * Three sync modes: automatic, automatic pending explicit, and explicit.
 */
package games.connect;

enum SyncMode {
 AUTOMATIC,

  AUTOMATIC_PENDING_EXPLICIT,

  EXPLICIT,
}
