package com.yandex.passport.internal.methods;

public final class PersonProfileMethod extends PassportMethod {
    private PersonProfileMethod() {
        // Any code matching on "person-profile" must change together with this string.
        super("person-profile", true);
    }

    public static final PersonProfileMethod INSTANCE = new PersonProfileMethod();
}
