package zapi.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static zapi.stub.ZapiServer.error;
import static zapi.stub.ZapiServer.ok;

/**
 * The session-and-account part of the stand-in API server: sign-up, forgot password, account
 * update, sign-in provider logins, consents and recall activation, each computed from the server's
 * accounts and sessions. Error codes are the ones the app's presenters tell apart: 200 wrong login
 * or password, 202 with HTTP 409 an account that exists, 203 a message for the login field.
 */
final class AccountRoutes {

    private static final List<String> PROVIDERS = Arrays.asList("google", "facebook", "amazon");
    private static final String[] PROFILE_FIELDS = {"gender", "yearborn", "monthborn", "domborn", "sendalerts"};

    private AccountRoutes() {
    }

    static void register(ZapiServer server) {
        server.consentTypes.add(consentType("analytics", "Analytics", false,
                "Allow us to measure how the app is used.", null));
        server.consentTypes.add(consentType("terms", "Terms of use", true,
                "Please confirm the terms of use.", "http://sandbox.tvapi.example/terms"));

        server.route("POST", "zapi/v2/account/new", r -> createAccount(server, r));
        server.route("POST", "zapi/forgot-password", r -> forgotPassword(server, r));
        server.route("POST", "zapi/account/update", r -> updateAccount(server, r));
        server.route("POST", "zapi/v2/account/login/{provider}", r -> ssoLogin(server, r));
        server.route("GET", "zapi/zuya_list_consents", r -> listConsents(server, r));
        server.route("POST", "zapi/zuya_update_consent", r -> updateConsent(r));
        server.route("POST", "zapi/channels/recall", r -> activateRecall(server, r));
    }

    private static ZapiServer.Response createAccount(ZapiServer server, ZapiServer.Request r) {
        String login = r.param("login");
        String password = r.param("password");
        if (blank(login) || !login.contains("@")) {
            return loginError(400, "Please enter a valid e-mail address.");
        }
        if (blank(password)) {
            return error(400, 1, "password is required");
        }
        if (server.accounts.containsKey(login)) {
            return error(409, 202, "an account with this login exists");
        }
        ZapiServer.Account account = server.addAccount(login, password);
        copyProfile(r, account);
        r.session.account = account;
        return ok(server.sessionJson(r.session));
    }

    private static ZapiServer.Response forgotPassword(ZapiServer server, ZapiServer.Request r) {
        ZapiServer.Account account = blank(r.param("login")) ? null : server.accounts.get(r.param("login"));
        if (account == null) {
            return loginError(404, "There is no account with this e-mail address.");
        }
        account.resetToken = UUID.randomUUID().toString();
        return ok(new JsonObject());
    }

    private static ZapiServer.Response updateAccount(ZapiServer server, ZapiServer.Request r) {
        ZapiServer.Account account = r.session.account;
        if (account == null) {
            return error(403, 1, "not logged in");
        }
        String newLogin = r.param("new_login");
        String newPassword = r.param("new_password");
        boolean loginChanges = !blank(newLogin) && !newLogin.equals(account.login);
        if ((loginChanges || !blank(newPassword) || r.param("password") != null)
                && !account.password.equals(r.param("password"))) {
            return error(403, 200, "wrong password");
        }
        if (!blank(newPassword) && !newPassword.equals(r.param("new_password_confirm"))) {
            return error(400, 1, "the new passwords differ");
        }
        if (loginChanges) {
            if (!newLogin.contains("@")) {
                return loginError(400, "Please enter a valid e-mail address.");
            }
            if (server.accounts.containsKey(newLogin)) {
                return error(409, 202, "an account with this login exists");
            }
            server.accounts.remove(account.login);
            account.login = newLogin;
            server.accounts.put(newLogin, account);
        }
        if (!blank(newPassword)) {
            account.password = newPassword;
        }
        copyProfile(r, account);
        account.newSsoUser = false;
        JsonObject credentials = new JsonObject();
        credentials.addProperty("login", account.login);
        JsonObject body = new JsonObject();
        body.add("credentials", credentials);
        return ok(body);
    }

    /** A provider's access token names one account; a token seen first makes a new account. */
    private static ZapiServer.Response ssoLogin(ZapiServer server, ZapiServer.Request r) {
        String provider = r.pathParams.get(0);
        String token = r.param("access_token");
        if (!PROVIDERS.contains(provider)) {
            return error(404, 404, "no such sign-in provider: " + provider);
        }
        if (blank(token)) {
            return error(400, 1, "access_token is required");
        }
        ZapiServer.Account account = server.ssoLogins.get(provider + ":" + token);
        if (account == null) {
            String id = UUID.randomUUID().toString().substring(0, 8);
            account = server.addAccount(provider + "-" + id + "@sso.example", UUID.randomUUID().toString());
            account.newSsoUser = true;
            server.ssoLogins.put(provider + ":" + token, account);
        }
        r.session.account = account;
        return ok(server.sessionJson(r.session));
    }

    private static ZapiServer.Response listConsents(ZapiServer server, ZapiServer.Request r) {
        Map<String, Boolean> answers = answers(r.session);
        JsonArray consents = new JsonArray();
        for (JsonObject type : server.consentTypes) {
            JsonObject consent = type.deepCopy();
            Boolean value = answers.get(type.get("identifier").getAsString());
            if (value == null) {
                consent.add("value", JsonNull.INSTANCE);
            } else {
                consent.addProperty("value", value);
            }
            consents.add(consent);
        }
        JsonObject body = new JsonObject();
        body.add("consents", consents);
        return ok(body);
    }

    private static ZapiServer.Response updateConsent(ZapiServer.Request r) {
        String id = r.param("consent");
        String value = r.param("value");
        if (blank(id) || !("1".equals(value) || "0".equals(value))) {
            return error(400, 1, "consent and value (1 or 0) are required");
        }
        answers(r.session).put(id, "1".equals(value));
        return ok(new JsonObject());
    }

    /** Recall is activated once per account; the session then carries its start time. */
    private static ZapiServer.Response activateRecall(ZapiServer server, ZapiServer.Request r) {
        ZapiServer.Account account = r.session.account;
        if (account == null) {
            return error(403, 1, "not logged in");
        }
        if (!account.recallEligible) {
            return error(403, 1, "recall is not available for this account");
        }
        if (account.recallStartTime == null) {
            account.recallStartTime = Instant.now().toString();
        }
        return ok(new JsonObject());
    }

    private static Map<String, Boolean> answers(ZapiServer.Session session) {
        return session.account != null ? session.account.consents : session.consents;
    }

    private static void copyProfile(ZapiServer.Request r, ZapiServer.Account account) {
        for (String field : PROFILE_FIELDS) {
            if (r.param(field) != null) {
                account.profile.put(field, r.param(field));
            }
        }
    }

    private static JsonObject consentType(String id, String title, boolean confirmationOnly, String description,
                                          String redirectUrl) {
        JsonObject consent = new JsonObject();
        consent.addProperty("identifier", id);
        consent.addProperty("title", title);
        consent.addProperty("confirmation_only", confirmationOnly);
        consent.addProperty("description", description);
        consent.addProperty("link_title", redirectUrl == null ? null : "More");
        consent.addProperty("redirect_url", redirectUrl);
        return consent;
    }

    /** An error whose text the app shows under the login field (internal code 203). */
    private static ZapiServer.Response loginError(int status, String message) {
        ZapiServer.Response response = error(status, 203, message);
        ((JsonObject) response.body).getAsJsonObject("errors").addProperty("login", message);
        return response;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
