/*
 * Declares what the sign-in form's graph hands out: the design provider and router, plus one view
 * model per screen (relogin, external action, identifier credential manager, username, SMS
 * sign-in, phone registration, SMS code, mail password). Screens obtain their view models through
 * these methods.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.ui.domik.DomikDesignProvider;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.extaction.ExternalActionViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierCredentialManagerViewModel;
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberRegistrationViewModel;
import com.yandex.passport.internal.ui.domik.sms.SmsCodeViewModel;
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsViewModel;
import com.yandex.passport.internal.ui.domik.username.UsernameViewModel;

/**
 * The sign-in form's screen graph, made by the process component's createDomikComponent from the
 * form's DomikDependencies.
 * <p>
 * A member is declared here once its type compiles.
 */
public interface DomikComponent {

    DomikDesignProvider getDomikDesignProvider();

    DomikRouter getDomikRouter();

    com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel newReloginViewModel();

    ExternalActionViewModel newExternalActionViewModel();

    IdentifierCredentialManagerViewModel newIdentifierCredentialManagerViewModel();

    /**
     * The method names do not always follow the types: this one returns UsernameViewModel,
     * newPhoneNumberViewModel returns PhoneNumberRegistrationViewModel and newSmsViewModel returns
     * SmsCodeViewModel.
     */
    UsernameViewModel newUsernameInputViewModel();

    AuthBySmsViewModel newAuthBySmsViewModel();

    PhoneNumberRegistrationViewModel newPhoneNumberViewModel();

    SmsCodeViewModel newSmsViewModel();

    com.yandex.passport.internal.ui.social.mail.MailPasswordLoginViewModel newMailPasswordLoginViewModel();
}
