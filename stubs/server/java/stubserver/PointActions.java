// Part of the stand-in API server (see StubServer): the actions of points, notifications and coupons.
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

class PointActions {

    static void register(StubServer server) {
        // Coupon codes of the data file that were already redeemed, by anyone.
        Set<String> usedCoupons = new HashSet<>();

        server.actions.put("get_nd_points", form -> {
            JsonObject member = server.memberBy("registermobileno", form.get("member_registermobileno"));
            if (member == null)
                return StubServer.fail("This mobile number is not registered");
            JsonObject answer = StubServer.success(null);
            answer.add("ndpoint", member.get("ndpoint"));
            return answer;
        });

        server.actions.put("update_noti", form -> {
            JsonObject member = server.memberByToken(form);
            if (member == null)
                return StubServer.sessionEnded();
            member.addProperty("notitoken", form.get("notitoken"));
            return StubServer.success(null);
        });

        server.actions.put("submit_code", form -> {
            JsonObject member = server.memberByToken(form);
            if (member == null)
                return StubServer.sessionEnded();
            String code = form.containsKey("codename") ? form.get("codename").trim().toUpperCase(Locale.ROOT) : "";
            JsonObject coupons = server.data.getAsJsonObject("coupons");
            if (!coupons.has(code))
                return StubServer.fail("The coupon code " + code + " is not valid");
            if (!usedCoupons.add(code))
                return StubServer.fail("The coupon code " + code + " has already been used");
            int points = coupons.get(code).getAsInt();
            int balance = member.get("ndpoint").getAsInt() + points;
            member.addProperty("ndpoint", balance);
            JsonObject answer = StubServer.success("You got " + points + " points");
            answer.addProperty("ndpoint", balance);
            return answer;
        });
    }
}
