// Part of the stand-in API server (see StubServer): the actions of sign-up, sign-in and session
// restore.
package stubserver;

import com.google.gson.JsonObject;

class AccountActions {

    static void register(StubServer server) {
        server.actions.put("get_user_content", form -> {
            JsonObject member = server.memberByToken(form);
            if (member == null)
                return StubServer.fail("Your session has ended, please log in again");
            member.addProperty("login_token", server.newToken());
            JsonObject data = new JsonObject();
            data.addProperty("new_login_token", member.get("login_token").getAsString());
            data.addProperty("current_term_id", server.data.getAsJsonObject("metadata").get("termid").getAsString());
            data.add("user_data", StubServer.userData(member));
            JsonObject answer = StubServer.success(null);
            answer.add("data", data);
            return answer;
        });
    }
}
