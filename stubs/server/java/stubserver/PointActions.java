// Part of the stand-in API server (see StubServer): the actions of points, notifications and coupons.
package stubserver;

class PointActions {

    static void register(StubServer server) {
    }
}
