/*
 * Holds sixteen Lazy delegates, each built from a lambda that returns one ProfileStrings value of
 * type y_2; getRadius reads the delegate backed by getProfileBannerMailFirstDescription and casts
 * its value. The class is package-private, so only code in app.design.tokens can reach it.
 */
package app.design.tokens;

import Bi.Lazy;
import Bi.LazyKt;
import Zj.y_2;

final class DsRadiusTokens {
    /**
     * INSTANCE is created before the static block runs, and the private constructor touches none
     * of the delegates.
     */
    public static final DsRadiusTokens INSTANCE = new DsRadiusTokens();
    /**
     * Field declarations are alphabetical, while the static block assigns them in the order of the
     * lambda numbers, 0 through 15.
     */
    private static final Lazy bannerCalendarFirstDescription$delegate;
    private static final Lazy bannerCalendarFirstTitle$delegate;
    private static final Lazy bannerDiskFirstDescription$delegate;
    private static final Lazy bannerDiskFirstTitle$delegate;
    private static final Lazy bannerMailFirstDescription$delegate;
    private static final Lazy bannerMailFirstTitle$delegate;
    private static final Lazy signOut$delegate;
    private static final Lazy storageGb$delegate;
    private static final Lazy storageIncreaseSpace$delegate;
    private static final Lazy storageKb$delegate;
    private static final Lazy storageMb$delegate;
    private static final Lazy storageTb$delegate;
    private static final Lazy storageUsedCapacity$delegate;
    private static final Lazy tariffDiskProTitle$delegate;
    private static final Lazy tariffAcmeSuiteDescription$delegate;
    private static final Lazy tariffAcmeSuiteTitle$delegate;

    private DsRadiusTokens() {
    }

    static {
        // No ProfileStrings getter is called directly here: each call sits inside a lambda handed
        // to LazyKt.b, and whatever that returns becomes the final field's value.
        signOut$delegate = LazyKt.b(() -> signOut$lambda$0());
        tariffAcmeSuiteTitle$delegate = LazyKt.b(() -> tariffAcmeSuiteTitle$lambda$1());
        tariffAcmeSuiteDescription$delegate = LazyKt.b(() -> tariffAcmeSuiteDescription$lambda$2());
        bannerCalendarFirstTitle$delegate = LazyKt.b(() -> bannerCalendarFirstTitle$lambda$3());
        bannerCalendarFirstDescription$delegate = LazyKt.b(() -> bannerCalendarFirstDescription$lambda$4());
        bannerMailFirstTitle$delegate = LazyKt.b(() -> bannerMailFirstTitle$lambda$5());
        bannerMailFirstDescription$delegate = LazyKt.b(() -> bannerMailFirstDescription$lambda$6());
        storageUsedCapacity$delegate = LazyKt.b(() -> storageUsedCapacity$lambda$7());
        storageGb$delegate = LazyKt.b(() -> storageGb$lambda$8());
        storageTb$delegate = LazyKt.b(() -> storageTb$lambda$9());
        storageMb$delegate = LazyKt.b(() -> storageMb$lambda$10());
        storageKb$delegate = LazyKt.b(() -> storageKb$lambda$11());
        storageIncreaseSpace$delegate = LazyKt.b(() -> storageIncreaseSpace$lambda$12());
        tariffDiskProTitle$delegate = LazyKt.b(() -> tariffDiskProTitle$lambda$13());
        bannerDiskFirstDescription$delegate = LazyKt.b(() -> bannerDiskFirstDescription$lambda$14());
        bannerDiskFirstTitle$delegate = LazyKt.b(() -> bannerDiskFirstTitle$lambda$15());
    }

    /**
     * Reads bannerMailFirstDescription$delegate through getValue, which returns Object, so the
     * cast to y_2 is needed; a value of any other type would throw ClassCastException. The result
     * is whatever ProfileStrings.getProfileBannerMailFirstDescription produced for that delegate.
     */
    public final y_2 getRadius() {
        return (y_2) bannerMailFirstDescription$delegate.getValue();
    }

    /**
     * Each $lambda$N method is the body of the lambda assigned in the static block with the same
     * number, and returns one ProfileStrings getter result with no arguments or extra logic.
     */
    private static final y_2 signOut$lambda$0() {
        return ProfileStrings.getProfileSignOut();
    }

    private static final y_2 tariffAcmeSuiteTitle$lambda$1() {
        return ProfileStrings.getProfileTariffAcmeSuiteTitle();
    }

    private static final y_2 tariffAcmeSuiteDescription$lambda$2() {
        return ProfileStrings.getProfileTariffAcmeSuiteDescription();
    }

    private static final y_2 bannerCalendarFirstTitle$lambda$3() {
        return ProfileStrings.getProfileBannerCalendarFirstTitle();
    }

    private static final y_2 bannerCalendarFirstDescription$lambda$4() {
        return ProfileStrings.getProfileBannerCalendarFirstDescription();
    }

    private static final y_2 bannerMailFirstTitle$lambda$5() {
        return ProfileStrings.getProfileBannerMailFirstTitle();
    }

    /**
     * Number 6 backs bannerMailFirstDescription$delegate, the one delegate that getRadius reads.
     */
    private static final y_2 bannerMailFirstDescription$lambda$6() {
        return ProfileStrings.getProfileBannerMailFirstDescription();
    }

    private static final y_2 storageUsedCapacity$lambda$7() {
        return ProfileStrings.getProfileStorageUsedCapacity();
    }

    /**
     * Lambdas 8 through 11 feed the four storage unit delegates, Gb, Tb, Mb and Kb, in that order.
     */
    private static final y_2 storageGb$lambda$8() {
        return ProfileStrings.getProfileStorageGb();
    }

    private static final y_2 storageTb$lambda$9() {
        return ProfileStrings.getProfileStorageTb();
    }

    private static final y_2 storageMb$lambda$10() {
        return ProfileStrings.getProfileStorageMb();
    }

    private static final y_2 storageKb$lambda$11() {
        return ProfileStrings.getProfileStorageKb();
    }

    private static final y_2 storageIncreaseSpace$lambda$12() {
        return ProfileStrings.getProfileStorageIncreaseSpace();
    }

    private static final y_2 tariffDiskProTitle$lambda$13() {
        return ProfileStrings.getProfileTariffDiskProTitle();
    }

    private static final y_2 bannerDiskFirstDescription$lambda$14() {
        return ProfileStrings.getProfileBannerDiskFirstDescription();
    }

    private static final y_2 bannerDiskFirstTitle$lambda$15() {
        return ProfileStrings.getProfileBannerDiskFirstTitle();
    }
}
