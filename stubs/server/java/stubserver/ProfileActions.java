// Part of the stand-in API server (see StubServer): the actions of profile editing.
package stubserver;

class ProfileActions {

    static void register(StubServer server) {
    }
}
