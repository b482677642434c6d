// Part of the stand-in API server (see StubServer): the actions of sign-up, sign-in and session
// restore.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

class AccountActions {

    static void register(StubServer server) {
        server.actions.put("get_user_content", form -> {
            JsonObject member = server.memberByToken(form);
            if (member == null)
                return StubServer.sessionEnded();
            member.addProperty("login_token", server.newToken());
            JsonObject data = new JsonObject();
            data.addProperty("new_login_token", member.get("login_token").getAsString());
            data.addProperty("current_term_id", server.data.getAsJsonObject("metadata").get("termid").getAsString());
            data.add("user_data", StubServer.userData(member));
            JsonObject answer = StubServer.success(null);
            answer.add("data", data);
            return answer;
        });

        server.actions.put("register_check_mobile", form ->
                StubServer.success(server.memberBy("registermobileno", form.get("member_registermobileno")) != null ? "found" : "notfound"));

        // A new number signs up, a registered one signs in.
        server.otpTargets.put("register", new StubServer.OtpTarget() {
            public JsonObject refuseRequest(Map<String, String> form) {
                return StubServer.isMobileNumber(form.get("member_registermobileno")) ? null : StubServer.notMobileNumber();
            }

            public String codeNumber(Map<String, String> form) {
                return form.get("member_registermobileno");
            }

            public JsonObject onVerified(Map<String, String> form) {
                JsonObject member = server.memberBy("registermobileno", form.get("member_registermobileno"));
                if (member == null) {
                    member = new JsonObject();
                    member.addProperty("registermobileno", form.get("member_registermobileno"));
                    for (String field : new String[]{"email", "password", "titleid", "firstname", "lastname", "dateofbirth",
                            "citizenid", "address", "provinceid", "storename", "postcode", "contactnumber"})
                        member.addProperty(field, "");
                    member.addProperty("subscribed", "No");
                    member.addProperty("ndpoint", 0);
                    server.members.add(member);
                }
                return signIn(server, member);
            }
        });

        server.otpTargets.put("login", new StubServer.OtpTarget() {
            public JsonObject refuseRequest(Map<String, String> form) {
                return server.memberBy("registermobileno", form.get("member_registermobileno")) != null ? null
                        : StubServer.fail("This mobile number is not registered");
            }

            public String codeNumber(Map<String, String> form) {
                return form.get("member_registermobileno");
            }

            public JsonObject onVerified(Map<String, String> form) {
                return signIn(server, server.memberBy("registermobileno", form.get("member_registermobileno")));
            }
        });

        // Moves the member of member_registermobileno to newmobileno; the code goes to the new number.
        server.otpTargets.put("login_newmobile", new StubServer.OtpTarget() {
            public JsonObject refuseRequest(Map<String, String> form) {
                String number = form.get("newmobileno");
                if (number == null) // a resend names only the new number, which must have had a code
                    return server.codes.containsKey("login_newmobile:" + form.get("member_registermobileno")) ? null
                            : StubServer.fail("Please request the OTP again");
                JsonObject member = server.memberBy("registermobileno", form.get("member_registermobileno"));
                if (member == null)
                    return StubServer.fail("This mobile number is not registered");
                if (!StubServer.isMobileNumber(number))
                    return StubServer.notMobileNumber();
                JsonObject owner = server.memberBy("registermobileno", number);
                return owner == null || owner == member ? null : StubServer.fail("This mobile number belongs to another account");
            }

            public String codeNumber(Map<String, String> form) {
                return form.get("newmobileno");
            }

            public JsonObject onVerified(Map<String, String> form) {
                JsonObject member = server.memberBy("registermobileno", form.get("member_registermobileno"));
                if (member == null)
                    return StubServer.fail("This mobile number is not registered");
                member.addProperty("registermobileno", form.get("newmobileno"));
                return signIn(server, member);
            }
        });

        server.actions.put("login_check_email", form ->
                server.memberBy("email", form.get("email")) != null ? StubServer.success(null) : popup("No account has this email"));

        server.actions.put("login_check_email_password", form -> {
            JsonObject member = server.memberBy("email", form.get("email"));
            if (member == null || !member.get("password").getAsString().equals(form.get("password")))
                return popup("The email or password is not correct");
            JsonObject answer = StubServer.success(null);
            answer.addProperty("registermobileno", member.get("registermobileno").getAsString());
            return answer;
        });

        server.actions.put("forgot_password", form -> {
            JsonObject member = server.memberBy("email", form.get("email"));
            if (member == null)
                return StubServer.fail("No account has this email");
            String password = server.newToken().substring(0, 8);
            member.addProperty("password", password);
            // No mail exists here, so the new password goes back in the answer.
            JsonObject answer = StubServer.success("A new password was sent to " + form.get("email"));
            answer.addProperty("testpassword", password);
            return answer;
        });
    }

    private static JsonObject signIn(StubServer server, JsonObject member) {
        member.addProperty("login_token", server.newToken());
        JsonObject answer = StubServer.success("Welcome");
        answer.addProperty("login_token", member.get("login_token").getAsString());
        return answer;
    }

    private static JsonObject popup(String message) {
        JsonObject answer = StubServer.fail(message);
        answer.addProperty("popup-message", message);
        return answer;
    }
}
