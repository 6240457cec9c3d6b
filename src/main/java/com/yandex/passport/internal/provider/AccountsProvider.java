/*
 * Exposes account operations keyed by uid: lookups go through AccountsRetriever.retrieve() and
 * findAccountByUid, writes through AccountsUpdater, network calls through the per-environment
 * client from EnvironmentClientRegistry, and flags through PreferenceStorage. Methods that call
 * code throwing checked IOException, JSONException, PassportMessageException or
 * InvalidTokenException translate them into public exception types in an inner catch. They then
 * pass every throwable, translated or not, out through sneakyThrow, so no public method declares a
 * throws clause. The mapping differs between methods, so compare the catches before changing one.
 * Only linkAccounts and getAccountData report results to EventReporter.
 */
package com.yandex.passport.internal.provider;

import android.net.Uri;

import com.yandex.passport.api.exception.AccountNotFoundException;
import com.yandex.passport.api.exception.MasterTokenMissingException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportWrapperException;
import com.yandex.passport.api.exception.SimplePassportException;
import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.data.exceptions.PassportMessageException;
import com.yandex.passport.internal.ApiError;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.linkage.AccountLinker;
import com.yandex.passport.internal.core.linkage.LinkedAccountFinder;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.entities.JwtToken;
import com.yandex.passport.internal.entities.PersonProfile;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.flags.experiments.OverridesStorage;
import com.yandex.passport.internal.helper.AuthUrlHelper;
import com.yandex.passport.internal.helper.UriResolver;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.properties.AuthorizationUrlProperties;
import com.yandex.passport.internal.properties.TurboAppAuthProperties;
import com.yandex.passport.internal.push.PushSubscriptionManager;
import com.yandex.passport.internal.stash.StashCell;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.DebugInfoUtil;
import com.yandex.passport.legacy.LegacyLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AccountsProvider {
    private final PreferenceStorage storage;
    private final AccountsRetriever accounts;
    /**
     * Receives the writes made here: account removal, account update and stashed values.
     */
    private final AccountsUpdater accountStore;
    private final EnvironmentClientRegistry networkClient;
    private final EventReporter analytics;
    private final ClientTokenDroppingInteractor tokens;
    private final PushSubscriptionManager pushService;
    private final LinkedAccountFinder linkage;
    private final AccountLinker linkageUpdater;
    private final DebugInfoUtil debugInfo;
    /**
     * Holds the AuthUrlHelper used for the frontend URI, the authorization URL and person profile
     * updates.
     */
    private final AuthUrlHelper jsonConverter;
    private final UriResolver uriResolver;
    private final OverridesStorage experimentFlags;

    /**
     * Stores each dependency as given and calls nothing on them; the hostAppDataProvider argument
     * becomes the debugInfo used by getDebugJson.
     */
    public AccountsProvider(PreferenceStorage preferenceStorage,
                     AccountsRetriever accountsRetriever,
                     AccountsUpdater accountsUpdater,
                     EnvironmentClientRegistry environmentClientRegistry,
                     EventReporter eventReporter,
                     ClientTokenDroppingInteractor clientTokenDroppingInteractor,
                     PushSubscriptionManager pushSubscriptionManager,
                     LinkedAccountFinder linkedAccountFinder,
                     AccountLinker accountLinker,
                     DebugInfoUtil hostAppDataProvider,
                     AuthUrlHelper jsonHelper,
                     UriResolver uriResolver,
                     OverridesStorage overridesStorage) {
        storage = preferenceStorage;
        accounts = accountsRetriever;
        accountStore = accountsUpdater;
        networkClient = environmentClientRegistry;
        analytics = eventReporter;
        tokens = clientTokenDroppingInteractor;
        pushService = pushSubscriptionManager;
        linkage = linkedAccountFinder;
        linkageUpdater = accountLinker;
        debugInfo = hostAppDataProvider;
        jsonConverter = jsonHelper;
        this.uriResolver = uriResolver;
        experimentFlags = overridesStorage;
    }

    /**
     * Delegates to UriResolver.resolve; IO and JSON failures become PassportIOException, a
     * PassportMessageException becomes SimplePassportException carrying only its message, and an
     * InvalidTokenException becomes MasterTokenMissingException with the cause dropped.
     */
    public  boolean handleUri(Uid uid, Uri uri) {
        try {
            try {
                // These never run; they keep the catch clauses below reachable for the compiler.
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (PassportMessageException) null;
                }
                if (false) {
                    throw (InvalidTokenException) null;
                }
                return uriResolver.resolve(uid, uri);
            } catch (IOException | JSONException e) {
                throw new PassportIOException(e);
            } catch (PassportMessageException e) {
                throw new SimplePassportException(e.getMessage());
            } catch (InvalidTokenException e) {
                throw new MasterTokenMissingException();
            }
        } catch (Throwable thrown) {
            // Rethrows whatever arrives, including the translated exceptions above, with its type
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks the uid up in the list returned by retrieve(); an unknown uid is a silent no-op rather
     * than an error.
     */
    public  void removeAccount(Uid uid) {
        final MasterAccount account = accounts.retrieve().findAccountByUid(uid);
        if (account != null) {
            accountStore.removeAccount(account);
        }
    }

    /**
     * Same lookup as removeAccount; with no matching account no tokens are dropped and nothing is
     * thrown.
     */
    public  void dropClientTokens(Uid uid) {
        final MasterAccount account = accounts.retrieve().findAccountByUid(uid);
        if (account != null) {
            tokens.dropAllTokens(account);
        }
    }

    /**
     * Unlike handleUri, an InvalidTokenException here is wrapped as PassportIOException together
     * with IO and JSON errors, so the cause is kept.
     */
    public  Uri getAccountUri(Uid uid) {
        try {
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (InvalidTokenException) null;
                }
                if (false) {
                    throw (PassportMessageException) null;
                }
                return jsonConverter.getFrontendUri(uid);
            } catch (IOException | JSONException | InvalidTokenException e) {
                throw new PassportIOException(e);
            } catch (PassportMessageException e) {
                throw new SimplePassportException(e.getMessage());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Needs the account's master token, so the uid must resolve to a stored account; otherwise
     * AccountNotFoundException is thrown before any network call.
     */
    public  JwtToken getAnonymizedUserInfo(TurboAppAuthProperties params) {
        try {
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (PassportMessageException) null;
                }
                if (false) {
                    throw (InvalidTokenException) null;
                }
                Uid uid = params.getUid();
                final MasterAccount account = accounts.retrieve().findAccountByUid(uid);
                if (account == null) {
                    throw new AccountNotFoundException(uid);
                }
                // The client is picked by the environment carried inside the uid, and the master
                // token comes from the stored account, not from params.
                return networkClient.getClient(uid.getEnvironment()).getAnonymizedUserInfo(account.getMasterToken(),
                                                                              params.getClientId(),
                                                                              params.getRedirectUrl());
            } catch (IOException | JSONException e) {
                throw new PassportIOException(e);
            } catch (PassportMessageException e) {
                throw new SimplePassportException(e.getMessage());
            } catch (InvalidTokenException e) {
                throw new MasterTokenMissingException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Here a PassportMessageException is wrapped as PassportIOException, not turned into
     * SimplePassportException as in the other translating methods.
     */
    public  String getAuthorizationUrl(AuthorizationUrlProperties properties) {
        try {
            try {
                if (false) {
                    throw (InvalidTokenException) null;
                }
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (PassportMessageException) null;
                }
                Uri uri = jsonConverter.buildUri(properties);
                return uri.toString();
            } catch (InvalidTokenException e) {
                throw new MasterTokenMissingException();
            } catch (IOException | JSONException | PassportMessageException e) {
                throw new PassportIOException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A JSON failure is logged and wrapped in PassportWrapperException; any other throwable passes
     * through the outer catch unchanged.
     */
    public  String getDebugJson() {
        try {
            try {
                return debugInfo.toJsonString();
            } catch (JSONException e) {
                LegacyLogger.error("getDebugJSon()", e);
                throw new PassportWrapperException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the linked account converted with toPassportAccount, or null when none is found.
     * reportCalendarDataResult gets true only for a non-null result, and false for a null result
     * or for an exception, which is rethrown after reporting. Found account → true; none → false.
     */
    public  com.yandex.passport.internal.PassportAccountImpl getAccountData(Uid uid) {
        com.yandex.passport.internal.PassportAccountImpl calendarEventData;
        try {
            com.yandex.passport.internal.ModernAccount account = linkage.findLinkedAccount(uid);
            if (account != null) {
                calendarEventData = account.toPassportAccount();
            } else {
                calendarEventData = null;
            }
        } catch (Exception e) {
            analytics.reportCalendarDataResult(false);
            throw e;
        }
        analytics.reportCalendarDataResult(calendarEventData != null);
        return calendarEventData;
    }

    /**
     * Sends the token to the client of the given environment with no stored-account lookup; an
     * internal InvalidTokenException surfaces as the public api InvalidTokenException, not the
     * MasterTokenMissingException used elsewhere.
     */
    public  JwtToken getAccountInfoByKey(Environment environment,
                                                             String token) {
        try {
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (PassportMessageException) null;
                }
                if (false) {
                    throw (InvalidTokenException) null;
                }
                return networkClient.getClient(environment).getJwtToken(token);
            } catch (IOException | JSONException e) {
                throw new PassportIOException(e);
            } catch (PassportMessageException e) {
                throw new SimplePassportException(e.getMessage());
            } catch (InvalidTokenException e) {
                throw new com.yandex.passport.api.exception.InvalidTokenException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the per-uid flag written by setAccountFlag; it does not check that an account for the
     * uid exists.
     */
    public  boolean isAccountAuthorized(Uid uid) {
        return storage.getUidPreferences(uid).getAccountFlag();
    }

    /**
     * Answered from PreferenceStorage, not from the account list used by the lookups above.
     */
    public  boolean hasAccounts() {
        return storage.hasAccounts();
    }

    /**
     * Hands the whole map to OverridesStorage; whether earlier overrides are replaced or merged is
     * decided there.
     */
    public  void setExperiments(Map<String, String> experimentsValues) {
        experimentFlags.setOverrides(experimentsValues);
    }

    /**
     * Reports false and rethrows when linking throws; true is reported only after linkAccounts
     * returns, so each call reports exactly once.
     */
    public  void linkAccounts(Uid targetUid, Uid sourceUid) {
        try {
            linkageUpdater.linkAccounts(targetUid, sourceUid);
        } catch (Exception e) {
            analytics.reportLinkResult(false);
            throw e;
        }
        analytics.reportLinkResult(true);
    }

    /**
     * Re-saves a ModernAccount with the ApiError produced by copy(null).build() on its current
     * one. An unknown uid is ignored, while a stored account of any other MasterAccount type
     * throws IllegalStateException.
     */
    public  void refreshAccount(Uid uid) {
        MasterAccount account = accounts.retrieve().findAccountByUid(uid);
        if (account != null) {
            if (account instanceof com.yandex.passport.internal.ModernAccount) {
                com.yandex.passport.internal.ModernAccount modernAccount = (com.yandex.passport.internal.ModernAccount) account;
                ApiError apiError = modernAccount.getApiError();
                accountStore.updateAccount(account, apiError.copy(null).build());
            } else {
                throw new IllegalStateException();
            }
        }
    }

    /**
     * Writes the per-uid flag that isAccountAuthorized reads back.
     */
    public  void setAccountFlag(Uid uid, boolean state) {
        storage.getUidPreferences(uid).setAccountFlag(state);
    }

    public  void setStorageFlag(boolean state) {
        storage.setStorageFlag(state);
    }

    /**
     * The account lookup comes before cell parsing, so an unknown uid throws
     * AccountNotFoundException even when the cell name is also bad. A cell name that
     * StashCell.Companion.from maps to null is ignored without error.
     */
    public  void stashAccountValue(Uid uid, String cellName, String newValue) {
        try {
            // Logs the raw value at debug level, so anything stashed here shows in debug logs.
            LegacyLogger.debug("stashValue:" + " uid=" + uid + " cell=" + cellName + " value='" + newValue + "'");
            MasterAccount account = accounts.retrieve().findAccountByUid(uid);
            if (account == null) {
                throw new AccountNotFoundException(uid);
            }

            StashCell stashCell = StashCell.Companion.from(cellName);
            if (stashCell != null) {
                List<MasterAccount> accountList = new ArrayList<>();
                accountList.add(account);
                accountStore.stashValue(accountList, stashCell, newValue, false);
            }
        } catch (Throwable thrown) {
            // Lets AccountNotFoundException and any runtime failure leave without a throws clause,
            // type unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike stashAccountValue, missing uids are logged and skipped instead of failing. With uids
     * [a, b] where only b exists, the value is stashed for b alone; if none exist, stashValue
     * still runs with an empty list when the cell name maps to a cell.
     */
    public  void stashValueForAccounts(List<Uid> uids, String cellName, String newValue) {
        List<MasterAccount> accountList = new ArrayList<>();
        for (Uid uid : uids) {
            // retrieve() is called again for every uid in the loop, not once before it.
            MasterAccount account = accounts.retrieve().findAccountByUid(uid);
            if (account == null) {
                LegacyLogger.warn("Account with uid " + uid + " not found");
            } else {
                accountList.add(account);
            }
        }

        StashCell stashCell = StashCell.Companion.from(cellName);
        if (stashCell != null) {
            accountStore.stashValue(accountList, stashCell, newValue, false);
        }
    }

    /**
     * Delegates to updatePersonProfile with the same mapping as handleUri: token errors become
     * MasterTokenMissingException, IO and JSON errors PassportIOException, message errors
     * SimplePassportException.
     */
    public  void saveAccountData(Uid uid, PersonProfile personProfile) {
        try {
            try {
                if (false) {
                    throw (InvalidTokenException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (PassportMessageException) null;
                }
                jsonConverter.updatePersonProfile(uid, personProfile);
            } catch (InvalidTokenException e) {
                throw new MasterTokenMissingException();
            } catch (JSONException | IOException e) {
                throw new PassportIOException(e);
            } catch (PassportMessageException e) {
                throw new SimplePassportException(e.getMessage());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Throws the given throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves with its real type. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to end a
        // branch.
        throw (T) thrown;
    }
}
