/*
 * Contract for reporting account add, update, delete and visibility changes, keyed by Uid.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.entities.Uid;
import java.util.List;

public interface AccountReporter {
 void reportAdd(Uid uid, Uid uid2, List params);

 void reportDelete(Uid uid);

 void reportUpdate(Uid uid, Uid uid2, List list);

 void reportVisibilityChange(Uid uid);
}
