/*
 * Callbacks for account actions. Two take a string, one takes a slider heading, and one takes a
 * string with an OptionalAccount.
 */
package app.state;

import account.OptionalAccount;
import account.model.AccountSliderHeading;

public interface ActionHandler {
    void dismiss(String str);

    void handle(AccountSliderHeading accountSliderHeading);

    void handleWithType(String str, OptionalAccount optionalAccount);

    void remove(String str);
}
