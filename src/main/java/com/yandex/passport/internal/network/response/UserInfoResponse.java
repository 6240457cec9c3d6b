/*
 * Immutable holder for a user-info reply: two flags, identity strings, two string lists and a
 * StatusInfo. All are set once in the constructor and exposed through getters.
 */
package com.yandex.passport.internal.network.response;

import java.util.List;

public class UserInfoResponse {

    private final boolean status;
    private final boolean linked;
    private final StatusInfo statusInfo;
    private final String login;
    private final String phone;
    private final List<String> aliases;
    private final List<String> accounts;
    private final String displayName;
    private final String email;
    private final String uid;

    /**
     * Parameter order differs from field order, with uid third and login last. Positional callers
     * must follow this signature, not the field list.
     */
    public UserInfoResponse(boolean status, boolean linked, String uid, List<String> accounts,
                            List<String> aliases, String displayName, String email, StatusInfo statusInfo,
                            String phone, String login) {
        this.status = status;
        this.linked = linked;
        this.uid = uid;
        this.accounts = accounts;
        this.aliases = aliases;
        this.displayName = displayName;
        this.email = email;
        this.statusInfo = statusInfo;
        this.phone = phone;
        this.login = login;
    }

    /**
     * Returns the StatusInfo object. The boolean status field is read through isAllowed instead.
     */
    public StatusInfo getStatus() {
        return statusInfo;
    }

    /**
     * Returns the list that was passed in, not a copy, so changes made by either holder are seen
     * by both. getAliases behaves the same way.
     */
    public List<String> getAccounts() {
        return accounts;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogin() {
        return login;
    }

    public boolean isAllowed() {
        return status;
    }

    /**
     * Mirrors the linked flag exactly as passed to the constructor.
     */
    public boolean isLinked() {
        return linked;
    }

}
