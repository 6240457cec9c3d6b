/*
 * Entry point of the session graph: a Builder takes three inputs, and build() yields a component
 * whose component() hands out the SlothSession.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SlothDependencies;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;

/**
 * Компонента для работы торможка.
 * <p>
 * Позволяет получить {@link SlothSession}
 */
public interface SlothComponent {
    public interface Builder {
        public Builder setDependencies(SlothDependencies dependencies);

        public Builder setData(SlothParams data);

        public Builder setOtherDependencies(SlothPerformConfiguration otherDependencies);

        public SlothComponent build();
    }

    /**
     * Through SlothComponents, repeated calls return the same cached session.
     */
    public SlothSession component();
}
