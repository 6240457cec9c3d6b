/*
 * Defines the "phonish" event tree, whose single "upgrade" branch holds six leaves: start_upgrade,
 * open_enter_phone, open_enter_name, send_sms, success and failed. Every leaf takes
 * Upgrade.INSTANCE as parent, so each sits two levels below the root.
 */
package com.yandex.passport.internal.report;

public final class PhonishEvent extends EventPath {
    public static final PhonishEvent INSTANCE = new PhonishEvent();

    private PhonishEvent() {
        super(null, "phonish");
    }

    /**
     * This is the root's only child, and every leaf below passes this INSTANCE as its parent.
     */
    public static final class Upgrade extends EventPath {
        public static final Upgrade INSTANCE = new Upgrade();

        private Upgrade() {
            super(PhonishEvent.INSTANCE, "upgrade");
        }

        /**
         * Nothing depends on the order in which these nested classes are declared, because each
         * node is linked only through the parent reference it passes.
         */
        public static final class UpgradeFailed extends EventPath {
            public static final UpgradeFailed INSTANCE = new UpgradeFailed();

            private UpgradeFailed() {
                super(Upgrade.INSTANCE, "failed");
            }
        }

        public static final class UpgradeOpenEnterPhone extends EventPath {
            public static final UpgradeOpenEnterPhone INSTANCE = new UpgradeOpenEnterPhone();

            private UpgradeOpenEnterPhone() {
                super(Upgrade.INSTANCE, "open_enter_phone");
            }
        }

        public static final class UpgradeOpenEnterName extends EventPath {
            public static final UpgradeOpenEnterName INSTANCE = new UpgradeOpenEnterName();

            private UpgradeOpenEnterName() {
                super(Upgrade.INSTANCE, "open_enter_name");
            }
        }

        public static final class UpgradeSendSms extends EventPath {
            public static final UpgradeSendSms INSTANCE = new UpgradeSendSms();

            private UpgradeSendSms() {
                super(Upgrade.INSTANCE, "send_sms");
            }
        }

        public static final class UpgradeStartUpgrade extends EventPath {
            public static final UpgradeStartUpgrade INSTANCE = new UpgradeStartUpgrade();

            private UpgradeStartUpgrade() {
                super(Upgrade.INSTANCE, "start_upgrade");
            }
        }

        /**
         * "success" and "failed" share segment text with nodes of other trees, such as
         * ConfirmPhoneNumberEvent.Success, so only the parent chain makes them distinct.
         */
        public static final class UpgradeSuccess extends EventPath {
            public static final UpgradeSuccess INSTANCE = new UpgradeSuccess();

            private UpgradeSuccess() {
                super(Upgrade.INSTANCE, "success");
            }
        }
    }
}
