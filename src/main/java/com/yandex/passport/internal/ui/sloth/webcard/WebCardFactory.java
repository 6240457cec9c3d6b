/*
 * Creates a SlothSession from SlothParams for the web card.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.sloth.SlothSession;
import com.yandex.passport.sloth.data.SlothParams;

public interface WebCardFactory {
  SlothSession create(SlothParams slothParams);
}
