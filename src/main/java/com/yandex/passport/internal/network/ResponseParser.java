/*
 * Turns OkHttp responses from the auth backend into tokens, profiles and results, or into
 * exceptions. Most methods read the body through readBody, which closes the response, and parse it
 * as JSON. They then check an "errors" array, a "status" field, or both; the first error code
 * usually becomes the exception message, and "oauth_token.invalid" maps to InvalidTokenException.
 * Checked exceptions such as JSONException and IOException escape undeclared through Lombok
 * @SneakyThrows. Static methods need no state. Instance methods also use the clock to timestamp
 * user info and the auth reporter to log OAuth token outcomes.
 */
package com.yandex.passport.internal.network;

import android.text.TextUtils;

import com.yandex.passport.api.Gender;
import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.common.account.MasterToken;
import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.data.exceptions.CaptchaException;
import com.yandex.passport.data.exceptions.PassportMessageException;
import com.yandex.passport.data.exceptions.ServerTrackedErrorException;
import com.yandex.passport.data.exceptions.TrackedErrorException;
import com.yandex.passport.internal.analytics.AnalyticsEvents;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.entities.ClientToken;
import com.yandex.passport.internal.entities.JwtToken;
import com.yandex.passport.internal.entities.PersonProfile;
import com.yandex.passport.internal.entities.UserInfo;
import com.yandex.passport.api.exception.PartitionNotMatchedException;
import com.yandex.passport.internal.entities.AccountType;
import com.yandex.passport.internal.network.response.AuthMethod;
import com.yandex.passport.internal.network.response.AuthResponse;
import com.yandex.passport.internal.network.response.AuthorizationResult;
import com.yandex.passport.internal.network.response.TokenInfo;
import com.yandex.passport.internal.network.response.AuthorizationStartResult;
import com.yandex.passport.internal.report.reporters.AuthReporter2;
import com.yandex.passport.internal.ui.social.gimap.ErrorHandler;
import com.yandex.passport.internal.ui.social.gimap.GimapAuthException;
import com.yandex.passport.javacompat.TimedMessageFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    /**
     * Receives success or failure events from reportAuthResult when an event type is supplied.
     */
    private final AnalyticsTracker analyticsReporter;
    /**
     * Gives the current time in seconds that is stamped onto UserInfo results.
     */
    private final TimeProviderImpl clock;
    /**
     * Gets either the first error or the uid from every parseOAuthToken call that gets past JSON
     * parsing.
     */
    private final AuthReporter2 reporter;

    public ResponseParser(
            AnalyticsTracker analyticsReporter,
            TimeProviderImpl clock,
            AuthReporter2 reporter
    ) {
        this.analyticsReporter = analyticsReporter;
        this.clock = clock;
        this.reporter = reporter;
    }

    /**
     * This method reports auth result to analytics
     */
    private void reportAuthResult(JSONObject json, AnalyticsEvents.EventType reportEvent) {
        // If checkErrors throws, a failed result is tracked when an event is given and the same
        // throwable is rethrown. With a null event the method is just an error check.
        try {
            checkErrors(json);
        } catch (Throwable t) {
            if (reportEvent != null) {
                Map<String, String> params = AnalyticsEvents.authResultParams(false, null);
                analyticsReporter.trackEvent(reportEvent, params);
            }
            throw t;
        }
        if (reportEvent != null) {
            Map<String, String> params = AnalyticsEvents.authResultParams(true, null);
            analyticsReporter.trackEvent(reportEvent, params);
        }
    }

    /**
     * Only the first item of "errors" counts. "oauth_token.invalid" becomes InvalidTokenException
     * and any other code a PassportMessageException carrying it. An absent or empty array passes
     * silently.
     */
    private static void checkErrors(JSONObject json) {
        String error = ResponseParser.getFirstError(json, "errors");
        if (error != null) {
            throwIfOauthTokenInvalid(error);
            throwApiError(error);
        }
    }

    /**
     * Throws only for the exact code "oauth_token.invalid" and otherwise returns, so callers can
     * fall through to a generic error.
     */
    @SneakyThrows
    private static void throwIfOauthTokenInvalid(String error) {
        if (error.equals("oauth_token.invalid")) {
            throw new InvalidTokenException();
        }
    }

    /**
     * Always throws, so callers put it after the more specific checks.
     */
    @SneakyThrows
    private static void throwApiError(String error) {
        throw new PassportMessageException(error);
    }

    /**
     * An item can be an object with "code" and "field", or a bare string.
     * {"code":"invalid","field":"password"} gives "password.invalid"; an empty field gives just
     * "invalid". A missing "code" or "field" key throws JSONException.
     */
    @SneakyThrows
    private static String parseErrorItem(JSONArray jsonArray, int index) {
        String result = null;
        JSONObject errorItem = jsonArray.optJSONObject(index);

        if (errorItem != null) {
            String code = errorItem.getString("code");
            String field = errorItem.getString("field");

            if (TextUtils.isEmpty(field)) {
                result = code;
            } else {
                result = field + "." + code;
            }
        } else {
            // Non-object items are read as strings, so a plain "captcha.required" entry comes back
            // unchanged.
            result = jsonArray.optString(index);
        }

        return result;
    }

    @SneakyThrows
    private static JSONObject parseJson(String json) {
        return new JSONObject(json);
    }

    /**
     * Reads and closes the response first; a body that isn't JSON throws JSONException.
     */
    @SneakyThrows
    private static JSONObject parseResponseJson(Response response) {
        return new JSONObject(readBody(response));
    }

    /**
     * body.string() consumes the stream, so a response can be read only once through this path.
     */
    @SneakyThrows
    private static String readBody(Response response) {
        ResponseBody body = response.body();
        String bodyString = (body != null) ? body.string() : null;
        // Closing before the null check releases the response on both the normal and the
        // empty-body path.
        response.close();
        if (bodyString != null) {
            return bodyString;
        } else {
            throw new IOException("empty response body");
        }
    }

    /**
     * Null when the field is absent, is not an array, or is empty. Otherwise the first item as built by
     * parseErrorItem.
     */
    private static String getFirstError(JSONObject json, String fieldName) {
        JSONArray errors = json.optJSONArray(fieldName);
        if (errors == null || errors.length() == 0) {
            return null;
        }

        return parseErrorItem(errors, 0);
    }

    /**
     * Never returns an empty list. An absent field, an empty array, or any item that parses to
     * null all yield null. For example ["a", {"field":"login","code":"taken"}] yields
     * ["a","login.taken"].
     */
    private static List<String> getErrorList(JSONObject response, String errorFieldName) {
        JSONArray jsonErrors = response.optJSONArray(errorFieldName);
        if (jsonErrors == null) {
            return null;
        }

        List<String> errors = new ArrayList<>();
        for (int i = 0, n = jsonErrors.length(); i < n; i++) {
            String error = parseErrorItem(jsonErrors, i);
            if (error == null) {
                return null;
            }
            errors.add(error);
        }

        return errors.size() > 0
                ? errors
                : null;
    }

    /**
     * "host", "port" and "ssl" are all required; if any is missing, JSONException aborts the whole
     * login-error parse.
     */
    private static GimapAuthException.ServerSettings parseServerConfig(JSONObject config) throws JSONException {
        String host = config.getString("host");
        int port = config.getInt("port");
        boolean ssl = config.getBoolean("ssl");
        return new GimapAuthException.ServerSettings(host, port, ssl);
    }

    /**
     * Null only when the root object is absent. If the root is present, the child key is required
     * and its absence throws.
     */
    private static String getNestedString(JSONObject response, String rootField, String childField) throws JSONException {
        JSONObject rootObject = response.optJSONObject(rootField);
        if (rootObject == null) {
            return null;
        } else {
            return rootObject.getString(childField);
        }
    }

    /**
     * The errors array is checked before status, so an error code wins even when status is
     * present. Then status must be exactly "ok", otherwise its text becomes the message.
     */
    @SneakyThrows
    public static PersonProfile parseAccountInfo(Response response) {
        JSONObject json = parseResponseJson(response);
        String error = ResponseParser.getFirstError(json, "errors");
        if (error != null) {
            throwIfOauthTokenInvalid(error);
            throwApiError(error);
        }
        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new PassportMessageException(status);
        }


        // "account", its "display_name" object and "person" are required; getJSONObject throws
        // when any is missing, while the individual person fields may be absent.
        JSONObject account = json.getJSONObject("account");
        String displayName = JsonStrings.optNonEmptyString(account.getJSONObject("display_name"), "name");
        String firstname;
        String lastname;
        JSONObject person = account.getJSONObject("person");
        firstname = JsonStrings.optNonEmptyString(person, "firstname");
        lastname = JsonStrings.optNonEmptyString(person, "lastname");
        String birthday = JsonStrings.optNonEmptyString(person, "birthday");
        String gender = JsonStrings.optNonEmptyString(person, "gender");
        // Only the keys of "display_names" are kept and the values are ignored. The list is null
        // when the field is absent and empty when the object is empty.
        JSONObject displayNamesJson = account.optJSONObject("display_names");
        List<String> displayNames = null;
        if (displayNamesJson != null) {
            Iterator<String> iterator = displayNamesJson.keys();
            displayNames = new ArrayList<>();
            while (iterator.hasNext()) {
                displayNames.add(iterator.next());
            }
        }
        return new PersonProfile(displayName, firstname, lastname, birthday, gender != null ? Gender.Companion.fromString(gender) : null, displayNames);
    }

    /**
     * Here "status" is a nested object with a numeric code, and only 1 means success. Any other
     * code throws with phrase and trace joined by a space, and both keys are required.
     */
    @SneakyThrows
    public static MasterToken parseTokenResponse(
            Response response
    ) {
        JSONObject json = parseResponseJson(response);

        JSONObject status = json.getJSONObject("status");
        int statusCode = status.getInt("status");
        if (statusCode != 1) {
            String phrase = status.getString("phrase");
            String trace = status.getString("trace");
            throw new PassportMessageException(phrase + " " + trace);
        }
        return  MasterToken.fromString(json.getString("xtoken"));
    }

    /**
     * Reads and closes the response, then hands the JSON to parseLoginJson, which holds the logic
     * and is package-visible so JSON can be passed directly.
     */
    public static MasterToken parseLoginResponse(Response response) {
        return parseLoginJson(parseResponseJson(response));
    }

    /**
     * Uses the same numeric status scheme as parseTokenResponse. A failure throws
     * GimapAuthException carrying optional server hints and a provider-specific error handler.
     */
    @SneakyThrows
    static MasterToken parseLoginJson(JSONObject json) {
        JSONObject status = json.getJSONObject("status");
        int statusCode = status.getInt("status");
        if (statusCode != 1) {
            String phrase = status.getString("phrase");
            String trace = status.getString("trace");
            JSONObject hint = json.optJSONObject("hint");

            GimapAuthException.ServerPair serverPair = null;
            if (hint != null) {
                JSONObject imapServerConfig = hint.optJSONObject("imap_server");
                JSONObject smtpServerConfig = hint.optJSONObject("smtp_server");
                // The server pair is built only when both IMAP and SMTP hints are present; if
                // either is missing it stays null.
                if (imapServerConfig != null && smtpServerConfig != null) {
                    serverPair = new GimapAuthException.ServerPair(parseServerConfig(imapServerConfig), parseServerConfig(smtpServerConfig));
                }
            }

            // optString yields "" for an absent provider, so the handler stays null in that case.
            String provider = json.optString("provider");
            ErrorHandler errorHandler = null;
            if (!provider.equals("")) {
                errorHandler = ErrorHandler.fromProvider(provider);
            }
            throw new GimapAuthException(phrase + " " + trace, serverPair, errorHandler);
        }
        return MasterToken.fromString(json.getString("xtoken"));
    }

    /**
     * Reads a two-level map of group key, item key and {"title":...}. For example
     * {"mail":{"mail:read":{"title":"Read"}}} gives one group "mail" holding one item ("Read",
     * "mail:read"). Every value must be an object and every item needs a title, else
     * JSONException.
     */
    private List<AuthResponse.ScopeGroup> parseScopes(JSONObject jsonObject) throws JSONException {
        List<AuthResponse.ScopeGroup> list = new ArrayList<>(jsonObject.length());

        for (Iterator<String> groupKeys = jsonObject.keys(); groupKeys.hasNext(); ) {
            String scopeGroupKey = groupKeys.next();
            JSONObject scopeGroupObject = jsonObject.getJSONObject(scopeGroupKey);
            Iterator<String> itemsKeys = scopeGroupObject.keys();
            List<AuthResponse.ScopeItem> items = new ArrayList<>(scopeGroupObject.length());
            while (itemsKeys.hasNext()) {
                String itemKey = itemsKeys.next();
                JSONObject itemObject = scopeGroupObject.getJSONObject(itemKey);
                items.add(new AuthResponse.ScopeItem(itemObject.getString("title"), itemKey));
            }
            list.add(new AuthResponse.ScopeGroup(scopeGroupKey, items));
        }

        return list;
    }

    /**
     * checkErrors runs first so server errors surface as passport exceptions rather than as a
     * missing "track_id" JSONException.
     */
    @SneakyThrows
    public static String parseTrackId(Response response) {
        JSONObject json = parseResponseJson(response);
        checkErrors(json);
        return json.getString("track_id");
    }

    /**
     * Returns normally only when there is no errors entry and status is "ok". Shares the
     * first-error handling of parseAccountInfo.
     */
    @SneakyThrows
    public static void checkStatusOk(Response response) {
        JSONObject json = parseResponseJson(response);
        String error = ResponseParser.getFirstError(json, "errors");
        if (error != null) {
            throwIfOauthTokenInvalid(error);
            throwApiError(error);
        }

        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new PassportMessageException(status);
        }
    }

    /**
     * HTTP 304 returns null before the body is read. Otherwise any errors entry throws; with a
     * null event no analytics event is sent.
     */
    public UserInfo parseWithEtag(Response response) {
        if (response.code() == 304) {
            return null;
        }
        String body = readBody(response);
        JSONObject json = parseJson(body);
        reportAuthResult(json, null);
        int delaySeconds = clock.getCurrentTimeSeconds();

        // The raw body text, not the parsed JSON, is passed on together with the ETag header (null
        // when absent) and the current time in seconds held in delaySeconds.
        return TimedMessageFactory.createWithTitleAndDelay(body, response.header("ETag"), delaySeconds);
    }

    /**
     * Status is checked first. On failure, "oauth_token.invalid" gives InvalidTokenException,
     * otherwise the first listed error, otherwise the status text. Success needs both "jwt" and
     * "expires_in".
     */
    @SneakyThrows
    public JwtToken parseJwt(Response response) {
        JSONObject json = parseJson(readBody(response));

        String status = json.getString("status");
        if (!"ok".equals(status)) {
            String error = getFirstError(json, "errors");
            if (error != null) {
                throwIfOauthTokenInvalid(error);
            }
            List<String> errors = getErrorList(json, "errors");
            if (errors != null && errors.size() > 0) {
                throw new PassportMessageException(errors.get(0));
            }
            throw new PassportMessageException(status);
        }

        String jwtToken = json.getString("jwt");
        long expiresIn = json.getLong("expires_in");

        return new JwtToken(jwtToken, expiresIn);
    }

    /**
     * Lenient parse that checks neither status nor errors; errors travel inside the result.
     * Defaults: "" for track_id, false for both flags, and -1 for primary_alias_type.
     */
    @SneakyThrows
    public AuthorizationStartResult parseAuthStartResult(Response response) {
        JSONObject json = parseResponseJson(response);

        String trackId = json.optString("track_id");
        boolean canAuthorize = json.optBoolean("can_authorize");
        boolean canRegister = json.optBoolean("can_register");
        int primaryAlias = json.optInt("primary_alias_type", -1);
        String maskedLogin = JsonStrings.optNonEmptyString(json, "masked_login");
        JSONArray authMethodsArray = json.optJSONArray("auth_methods");
        List<AuthMethod> authMethods = new ArrayList<>();
        if (authMethodsArray != null) {
            for (int i = 0; i < authMethodsArray.length(); i++) {
                // Names that AuthMethod.fromValue does not map are skipped, so the list holds only
                // recognised methods.
                AuthMethod method = AuthMethod.fromValue(authMethodsArray.getString(i));
                if (method != null) {
                    authMethods.add(method);
                }
            }
        }

        List<String> errors = getErrorList(json, "errors");
        String phoneNumber = getNestedString(json, "phone_number", "international");
        String maskedPhoneNumber = getNestedString(json, "secure_phone_number", "masked_international");
        // The "account_type" text decides. Only when AccountType.fromString yields null does the
        // numeric primary_alias_type, or -1 when absent, decide instead.
        AccountType accountType = AccountType.fromString(JsonStrings.optNonEmptyString(json, "account_type"));
        if (accountType == null) {
            accountType = AccountType.fromCode(primaryAlias);
        }
        String magicLinkEmail = JsonStrings.optNonEmptyString(json, "magic_link_email");

        return new AuthorizationStartResult(canAuthorize, canRegister, trackId, authMethods, errors, phoneNumber, maskedLogin, accountType, magicLinkEmail, maskedPhoneNumber);
    }

    /**
     * On "ok", "x_token" is required and a ClientToken exists only when "access_token" is
     * non-empty. UserInfo is built from the body string with the current time in seconds.
     */
    @SneakyThrows
    public AuthorizationResult parseAuthorizedResult(Response response, String trackId, String clientId) {
        String body = readBody(response);
        UserInfo info;
        JSONObject json = parseJson(body);
        String status = json.getString("status");
        if ("ok".equals(status)) {
            MasterToken masterToken = MasterToken.fromString(json.getString("x_token"));
            json.remove("x_token");
            String accessToken = JsonStrings.optNonEmptyString(json, "access_token");
            ClientToken clientToken = accessToken != null ? new ClientToken(accessToken, clientId) : null;
            json.remove("access_token");

            int currentTime = clock.getCurrentTimeSeconds();
            info = TimedMessageFactory.createWithDelay(body, currentTime);

            return new AuthorizationResult(masterToken, info, clientToken);
        }
        List<String> errors = getErrorList(json, "errors");
        String state = JsonStrings.optNonEmptyString(json, "state");
        // optString gives "" when no captcha image URL is sent.
        String captchaImageUrl = json.optString("captcha_image_url");
        // Membership is checked across the whole list, not just the first entry.
        // ["password.not_matched","captcha.required"] throws CaptchaException. An "rfc_totp" state
        // outranks the OTP codes. With no errors the status text becomes the message.
        if (errors != null && errors.size() > 0) {
            if (errors.contains("captcha.required")) {
                throw new CaptchaException("captcha.required", null, captchaImageUrl, trackId);
            } else if ("rfc_totp".equals(state)) {
                throw new TrackedErrorException(errors.get(0), null, trackId);
            } else if (errors.contains("rfc_otp.invalid") || errors.contains("otp.empty")) {
                throw new ServerTrackedErrorException(errors.get(0), null, trackId);
            } else {
                throw new PassportMessageException(errors.get(0));
            }
        } else {
            throw new PassportMessageException(status);
        }
    }

    /**
     * Parse error code or success from json.
     * Throw if error occurred.
     *
     * @return true if success
     */
    @SneakyThrows
    public boolean checkOkResponse(Response response) {
        // Checks three layers in order: the errors array, then a top-level "code" field
        // ("AuthorizationRequiredError" gives InvalidTokenException, any other non-empty value a
        // PassportMessageException), then status must be "ok". Returns true or throws, never
        // false.
        JSONObject json = parseResponseJson(response);
        ResponseParser.checkErrors(json);
        String error = json.optString("code");
        if (!TextUtils.isEmpty(error)) {
            if (TextUtils.equals(error, "AuthorizationRequiredError")) {
                throw new InvalidTokenException();
            } else {
                throw new PassportMessageException(error);
            }
        }
        String status = json.getString("status");
        if (!TextUtils.equals(status, "ok")) {
            throw new PassportMessageException(status);
        }
        return true;
    }

    /**
     * Errors are checked first. "request_id", "client", "client.scopes", "already_granted_scopes"
     * and "requested_scopes" are all required. require_user_confirm defaults to false, and an
     * empty title or icon URL becomes null.
     */
    @SneakyThrows
    public AuthResponse parseConsentInfo(Response response) {
        JSONObject json = parseResponseJson(response);
        checkErrors(json);
        String requestId = json.getString("request_id");
        boolean requireUserConfirm = json.optBoolean("require_user_confirm", false);

        JSONObject client = json.getJSONObject("client");
        String title = JsonStrings.optNonEmptyString(client, "title");
        String iconUrl = JsonStrings.optNonEmptyString(client, "icon_url");
        List<AuthResponse.ScopeGroup> scopeGroupsOfClient = parseScopes(client.getJSONObject("scopes"));
        List<AuthResponse.ScopeGroup> alreadyGrantedScopes = parseScopes(json.getJSONObject("already_granted_scopes"));
        List<AuthResponse.ScopeGroup> requestedScopes = parseScopes(json.getJSONObject("requested_scopes"));

        return new AuthResponse(requestId, title, iconUrl, scopeGroupsOfClient, requireUserConfirm, alreadyGrantedScopes, requestedScopes);
    }

    /**
     * The body is not JSON. A 2xx response wraps the raw text as a JwtToken with expiry 0, 401
     * gives InvalidTokenException, and any other code uses the body as the message. A null body
     * throws IOException before the code is looked at.
     */
    @SneakyThrows
    public JwtToken parseRawToken(Response response) {
        String body = readBody(response);
        if (response.isSuccessful()) {
            return new JwtToken(body, 0);
        } else {
            if (response.code() == 401) {
                throw new InvalidTokenException();
            } else {
                throw new PassportMessageException(body);
            }
        }
    }

    /**
     * Unlike checkStatusOk, "oauth_token.invalid" gets no special case here and becomes a plain
     * PassportMessageException.
     */
    @SneakyThrows
    public boolean checkOkStatus(Response response) {
        JSONObject json = parseResponseJson(response);
        String error = getFirstError(json, "errors");
        if (error != null) {
            throwApiError(error);
        }

        String status = json.getString("status");
        if (!TextUtils.equals(status, "ok")) {
            throw new PassportMessageException(status);
        }
        return true;
    }

    /**
     * When errors exist, the first is reported without a uid. "invalid_grant" maps to
     * InvalidTokenException and anything else to PassportMessageException. Otherwise the uid is
     * reported, or "" when absent.
     */
    @SneakyThrows
    public TokenInfo parseOAuthToken(Response response) {
        JSONObject json = parseResponseJson(response);
        List<String> errors = getErrorList(json, "errors");
        if (errors != null && errors.size() > 0) {
            reporter.reportErrorWithoutUid(errors.get(0));
            if (errors.get(0).equals("invalid_grant")) {
                throw new InvalidTokenException();
            } else {
                throwApiError(errors.get(0));
            }
        } else {
            reporter.reportUid(json.optString("uid"));
        }
        String accessToken = json.optString("access_token");
        String tokenType = json.optString("token_type");
        long expiresIn = json.optLong("expires_in");

        // Either both access_token and token_type are present (expires_in defaults to 0) or a
        // "code" is required. {"code":"abc"} gives TokenInfo("abc"), and neither form throws
        // JSONException.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(tokenType)) {
            String code = json.optString("code");
            if (TextUtils.isEmpty(code)) {
                throw new JSONException("access_token or code should be in response");
            } else {
                return new TokenInfo(code);
            }
        }
        return new TokenInfo(accessToken, tokenType, expiresIn);
    }

    /**
     * Returns when status is "ok", and also when no error list exists at all. One
     * "account.auth_passed" entry is dropped and does not count as a failure.
     * ["account.auth_passed"] passes, while ["account.auth_passed","x"] throws "x".
     */
    @SneakyThrows
    public void checkAccountPassed(Response response) {
        JSONObject json = parseJson(readBody(response));
        String status = json.getString("status");

        if ("ok".equals(status)) {
            return;
        }
        String error = getFirstError(json, "errors");
        if (error != null) {
            throwIfOauthTokenInvalid(error);
        }
        List<String> errors = getErrorList(json, "errors");
        if (errors == null) {
            return;
        }
        errors.remove("account.auth_passed");
        if (errors.size() > 0) {
            throw new PassportMessageException(errors.get(0));
        }
    }

    /**
     * Like checkAccountPassed but with no exemption. When there is no error list, the status text
     * becomes the message.
     */
    @SneakyThrows
    public void checkStatus(Response response) {
        JSONObject json = parseJson(readBody(response));
        String status = json.getString("status");

        if ("ok".equals(status)) {
            return;
        }
        String error = getFirstError(json, "errors");
        if (error != null) {
            throwIfOauthTokenInvalid(error);
        }
        List<String> errors = getErrorList(json, "errors");
        if (errors != null && errors.size() > 0) {
            throw new PassportMessageException(errors.get(0));
        } else {
            throw new PassportMessageException(status);
        }
    }

    /**
     * Takes the body as a string instead of a Response, so nothing is closed here. Success mirrors
     * parseAuthorizedResult. On errors, "partition.not_matched" outranks "dc_token.invalid", which
     * outranks "action.impossible", wherever they sit in the list.
     * ["action.impossible","partition.not_matched"] therefore throws PartitionNotMatchedException.
     */
    public AuthorizationResult parseAccountFromToken(String response, String clientId)
            throws InvalidTokenException, PassportMessageException, PartitionNotMatchedException, JSONException {
        JSONObject json = parseJson(response);
        String status = json.getString("status");
        if ("ok".equals(status)) {
            MasterToken masterToken = MasterToken.fromString(json.getString("x_token"));
            json.remove("x_token");
            String accessToken = JsonStrings.optNonEmptyString(json, "access_token");
            ClientToken clientToken = accessToken != null ? new ClientToken(accessToken, clientId) : null;
            json.remove("access_token");

            int currentTime = clock.getCurrentTimeSeconds();
            UserInfo info = TimedMessageFactory.createWithDelay(response, currentTime);

            return new AuthorizationResult(masterToken, info, clientToken);
        }
        List<String> errors = getErrorList(json, "errors");

        if (errors != null && errors.size() > 0) {
            if (errors.contains("partition.not_matched")) {
                throw new PartitionNotMatchedException();
            } else if (errors.contains("dc_token.invalid")) {
                throw new InvalidTokenException("dc_token.invalid");
            } else if (errors.contains("action.impossible")) {
                throw new PassportMessageException("action.impossible");
            } else {
                throw new PassportMessageException(errors.get(0));
            }
        } else {
            throw new PassportMessageException(status);
        }
    }
}
