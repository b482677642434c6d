// Part of the stand-in API server (see StubServer): the actions of sign-up, sign-in and session restore.
package stubserver;

class AccountActions {

    static void register(StubServer server) {
    }
}
