// Part of the stand-in API server (see StubServer): the actions of exchanging points for PromptPay or a mobile top-up.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class ExchangeActions {

    static void register(StubServer server) {
        // Every exchange made, oldest first.
        JsonArray exchanges = new JsonArray();
        server.data.add("exchanges", exchanges);

        server.actions.put("check_applicable_reward", form -> {
            JsonObject member = server.memberByToken(form);
            if (member == null)
                return StubServer.sessionEnded();
            return refusal(server, member, ladder(server, form.get("rwid")));
        });
        server.otpTargets.put("request_promptpay", new Exchange(server, exchanges, false));
        server.otpTargets.put("request_topup", new Exchange(server, exchanges, true));
    }

    static JsonObject ladder(StubServer server, String rwid) {
        for (JsonElement ladder : server.data.getAsJsonObject("metadata").getAsJsonArray("reward_ladders")) {
            if (ladder.getAsJsonObject().get("rwid").getAsString().equals(rwid))
                return ladder.getAsJsonObject();
        }
        return null;
    }

    /** Why the member can't have this reward, or success when they can. */
    static JsonObject refusal(StubServer server, JsonObject member, JsonObject ladder) {
        if (ladder == null)
            return StubServer.fail("This reward is not offered");
        if (member.get("ndpoint").getAsInt() < ladder.get("nrpoint").getAsInt())
            return StubServer.fail(server.data.getAsJsonObject("metadata").get("redeemnotallowmessage").getAsString());
        return StubServer.success(null);
    }

    /** An exchange confirmed by a code sent to the member's registered number. */
    static class Exchange implements StubServer.OtpTarget {
        private final StubServer server;
        private final JsonArray exchanges;
        private final boolean topUp;

        Exchange(StubServer server, JsonArray exchanges, boolean topUp) {
            this.server = server;
            this.exchanges = exchanges;
            this.topUp = topUp;
        }

        @Override
        public JsonObject refuseRequest(Map<String, String> form) {
            if (server.memberBy("registermobileno", form.get("member_registermobileno")) == null)
                return StubServer.fail("This mobile number is not registered");
            return null;
        }

        @Override
        public String codeNumber(Map<String, String> form) {
            JsonObject member = server.memberByToken(form);
            return member == null ? null : member.get("registermobileno").getAsString();
        }

        @Override
        public JsonObject onVerified(Map<String, String> form) {
            JsonObject member = server.memberByToken(form);
            JsonObject ladder = ladder(server, form.get("rwid"));
            JsonObject refusal = refusal(server, member, ladder);
            if (!"success".equals(refusal.get("status").getAsString()))
                return refusal;
            String number = topUp ? form.get("mobilenumber") : member.get("registermobileno").getAsString();
            String operator = form.get("operator");
            if (topUp && (!StubServer.isMobileNumber(number) || operator == null || !operator.matches("[123]")))
                return StubServer.fail("Please choose the number to top up and its operator");

            member.addProperty("ndpoint", member.get("ndpoint").getAsInt() - ladder.get("nrpoint").getAsInt());
            JsonObject exchange = new JsonObject();
            exchange.addProperty("registermobileno", member.get("registermobileno").getAsString());
            exchange.addProperty("type", topUp ? "topup" : "promptpay");
            exchange.addProperty("rwid", ladder.get("rwid").getAsString());
            exchange.addProperty("nrpoint", ladder.get("nrpoint").getAsString());
            exchange.addProperty("reward", ladder.get("reward").getAsString());
            exchange.addProperty("mobilenumber", number);
            if (topUp)
                exchange.addProperty("operator", operator);
            exchanges.add(exchange);
            return StubServer.success(ladder.get("reward").getAsString() + " Baht will be sent to " + number);
        }
    }
}
