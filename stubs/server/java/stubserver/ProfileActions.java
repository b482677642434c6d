// Part of the stand-in API server (see StubServer): the actions of profile editing.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

class ProfileActions {

    /** The edit_profile form fields and the member fields they change. */
    private static final String[][] PROFILE_FIELDS = {
            {"title", "titleid"}, {"firstname", "firstname"}, {"lastname", "lastname"},
            {"dateofbirth", "dateofbirth"}, {"citizenid", "citizenid"}, {"address", "address"},
            {"province", "provinceid"}, {"postcode", "postcode"}, {"storename", "storename"},
            {"contactnumber", "contactnumber"}, {"subscribed", "subscribed"}};

    static void register(StubServer server) {
        server.actions.put("edit_profile", form -> {
            JsonObject member = server.memberByToken(form);
            if (member == null)
                return StubServer.sessionEnded();
            // The app sends "" for what it does not edit (contactnumber) and leaves out a title or
            // province that the member has none of.
            for (String[] field : PROFILE_FIELDS) {
                String value = form.get(field[0]);
                if (value != null && !value.isEmpty())
                    member.addProperty(field[1], value);
            }
            JsonObject data = new JsonObject();
            data.add("user_data", StubServer.userData(member));
            JsonObject answer = StubServer.success("Your profile has been saved");
            answer.add("data", data);
            return answer;
        });

        server.actions.put("register_email", form -> {
            JsonObject member = server.memberByToken(form);
            if (member == null)
                return StubServer.sessionEnded();
            JsonObject refusal = refuseTakenEmail(server, member, form.get("email"));
            if (refusal != null)
                return refusal;
            member.addProperty("email", form.get("email"));
            member.addProperty("password", form.get("password"));
            return StubServer.success("Your email has been registered");
        });

        server.actions.put("change_email", form -> {
            JsonObject member = server.memberByToken(form);
            if (member == null)
                return StubServer.sessionEnded();
            if (!member.get("email").getAsString().equalsIgnoreCase(form.get("email")) || !passwordMatches(member, form))
                return StubServer.fail("The email or password is not correct");
            JsonObject refusal = refuseTakenEmail(server, member, form.get("newemail"));
            if (refusal != null)
                return refusal;
            member.addProperty("email", form.get("newemail"));
            return StubServer.success("Your email has been changed");
        });

        server.actions.put("change_password", form -> {
            JsonObject member = server.memberByToken(form);
            if (member == null)
                return StubServer.sessionEnded();
            if (!passwordMatches(member, form))
                return StubServer.fail("The current password is not correct");
            member.addProperty("password", form.get("newpassword"));
            return StubServer.success("Your password has been changed");
        });

        // The request sends the current number and newmobileno; a resend sends the new number as
        // member_registermobileno. The submission identifies the member by login_token.
        server.otpTargets.put("change_mobile", new StubServer.OtpTarget() {
            @Override
            public JsonObject refuseRequest(Map<String, String> form) {
                String current = form.get("member_registermobileno");
                String newNumber = form.containsKey("newmobileno") ? form.get("newmobileno") : current;
                if (form.containsKey("newmobileno") && server.memberBy("registermobileno", current) == null)
                    return StubServer.fail("This mobile number is not registered");
                if (!StubServer.isMobileNumber(newNumber))
                    return StubServer.notMobileNumber();
                if (server.memberBy("registermobileno", newNumber) != null)
                    return StubServer.fail("The mobile number " + newNumber + " is already registered");
                return null;
            }

            @Override
            public String codeNumber(Map<String, String> form) {
                return form.get("newmobileno");
            }

            @Override
            public JsonObject onVerified(Map<String, String> form) {
                JsonObject member = server.memberByToken(form);
                if (member == null)
                    return StubServer.sessionEnded();
                member.addProperty("registermobileno", form.get("newmobileno"));
                member.addProperty("login_token", server.newToken());
                JsonObject answer = StubServer.success("Your mobile number has been changed");
                answer.addProperty("new_login_token", member.get("login_token").getAsString());
                return answer;
            }
        });
    }

    private static boolean passwordMatches(JsonObject member, Map<String, String> form) {
        String password = member.get("password").getAsString();
        return !password.isEmpty() && password.equals(form.get("password"));
    }

    /** Refuses an email that another member has. */
    private static JsonObject refuseTakenEmail(StubServer server, JsonObject member, String email) {
        JsonObject owner = server.memberBy("email", email);
        if (owner != null && owner != member)
            return StubServer.fail("The email " + email + " is already registered");
        return null;
    }
}
