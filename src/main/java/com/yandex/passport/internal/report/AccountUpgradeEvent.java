/*
 * Declares a three-level tree of singleton event markers rooted at account_upgrade. Four group
 * nodes, upgrade, status, relevance_check and finish_registration, take the root as parent, and
 * each of the eight leaves takes its enclosing group's instance as parent. Every constructor is
 * private, so the static instance field is the only way to reach a node. Reading a leaf's instance
 * starts a chain of initialization: the leaf's constructor reads its group's instance, whose
 * constructor reads the root's. So each parent exists before its child.
 */
package com.yandex.passport.internal.report;

/**
 * Account_Upgrade events
 * Этот класс содержит события пакета Account_Upgrade
 */
public final class AccountUpgradeEvent extends EventPath {
    /**
     * A null parent marks this node as the tree root; every other node in this file hangs below
     * it.
     */
    public static final AccountUpgradeEvent instance = new AccountUpgradeEvent();

    private AccountUpgradeEvent() {
        super(null, "account_upgrade");
    }

    /**
     * Group node; its instance is the parent of the url, inited_by_host and skip leaves.
     */
    public static final class UpgradeEvent extends EventPath {
        public static final UpgradeEvent instance = new UpgradeEvent();

        private UpgradeEvent() {
            super(AccountUpgradeEvent.instance, "upgrade");
        }

        /**
         * Отдали url для апгрейда
         */
        public static final class UpgradeUrlEvent extends EventPath {
            public static final UpgradeUrlEvent instance = new UpgradeUrlEvent();

            private UpgradeUrlEvent() {
                super(UpgradeEvent.instance, "url");
            }
        }

        /**
         * Отдали url для апгрейда по запросу хоста
         */
        public static final class UpgradeInitedByHostEvent extends EventPath {
            public static final UpgradeInitedByHostEvent instance = new UpgradeInitedByHostEvent();

            private UpgradeInitedByHostEvent() {
                super(UpgradeEvent.instance, "inited_by_host");
            }
        }

        /**
         * Пропуск апгрейда
         */
        public static final class UpgradeSkipEvent extends EventPath {
            public static final UpgradeSkipEvent instance = new UpgradeSkipEvent();

            private UpgradeSkipEvent() {
                // The segment skip is also used by FinishRegistrationSkipEvent; only their
                // parents, upgrade versus finish_registration, tell the two apart.
                super(UpgradeEvent.instance, "skip");
            }
        }

    }

    /**
     * Group node whose instance is the parent of the actualize and request leaves.
     */
    public static final class UpgradeStatusEvent extends EventPath {
        public static final UpgradeStatusEvent instance = new UpgradeStatusEvent();

        private UpgradeStatusEvent() {
            super(AccountUpgradeEvent.instance, "status");
        }

        /**
         * Актуализация статуса
         */
        public static final class StatusActualizeEvent extends EventPath {
            public static final StatusActualizeEvent instance = new StatusActualizeEvent();

            private StatusActualizeEvent() {
                super(UpgradeStatusEvent.instance, "actualize");
            }
        }

        /**
         * Запросили статус обновленности
         */
        public static final class StatusRequestEvent extends EventPath {
            public static final StatusRequestEvent instance = new StatusRequestEvent();

            private StatusRequestEvent() {
                super(UpgradeStatusEvent.instance, "request");
            }
        }

    }

    /**
     * Group node holding the two outcomes of the check, relevant and not_relevant, as sibling
     * leaves.
     */
    public static final class RelevanceCheckEvent extends EventPath {
        public static final RelevanceCheckEvent instance = new RelevanceCheckEvent();

        private RelevanceCheckEvent() {
            super(AccountUpgradeEvent.instance, "relevance_check");
        }

        /**
         * Проверка актуальности юзера прошла
         */
        public static final class RelevanceCheckRelevantEvent extends EventPath {
            public static final RelevanceCheckRelevantEvent instance = new RelevanceCheckRelevantEvent();

            private RelevanceCheckRelevantEvent() {
                super(RelevanceCheckEvent.instance, "relevant");
            }
        }

        /**
         * Юзер нe прошел проверку актуальности
         */
        public static final class RelevanceCheckNotRelevantEvent extends EventPath {
            public static final RelevanceCheckNotRelevantEvent instance = new RelevanceCheckNotRelevantEvent();

            private RelevanceCheckNotRelevantEvent() {
                super(RelevanceCheckEvent.instance, "not_relevant");
            }
        }

    }

    /**
     * Group node with a single leaf, skip, so that this skip sits under finish_registration rather
     * than directly under the root.
     */
    public static final class FinishRegistrationEvent extends EventPath {
        public static final FinishRegistrationEvent instance = new FinishRegistrationEvent();

        private FinishRegistrationEvent() {
            super(AccountUpgradeEvent.instance, "finish_registration");
        }

        /**
         * Пропуск завершения регистрации
         */
        public static final class FinishRegistrationSkipEvent extends EventPath {
            public static final FinishRegistrationSkipEvent instance = new FinishRegistrationSkipEvent();

            private FinishRegistrationSkipEvent() {
                super(FinishRegistrationEvent.instance, "skip");
            }
        }

    }

}
