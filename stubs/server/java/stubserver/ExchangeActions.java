// Part of the stand-in API server (see StubServer): the actions of exchanging points for PromptPay or a mobile top-up.
package stubserver;

class ExchangeActions {

    static void register(StubServer server) {
    }
}
