/*
 * Four authentication states: not started, in progress, succeeded and failed.
 */
package games.connect;

enum AuthState {

 UNINITIALIZED,

 AUTHENTICATING,

 AUTHENTICATED,

 AUTHENTICATION_FAILED,

}
