package com.yandex.passport.internal.methods;

public final class TaggedStringArg extends Argument {
    public TaggedStringArg(String value) {
        // Stores the value under ExtraTagMethod, not ExtraKey, unlike ExtraArg.
        super(ExtraTagMethod.INSTANCE, value);
    }
}
