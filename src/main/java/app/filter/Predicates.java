package app.filter;

import java.util.List;

public interface Predicates {
    /**
     * Returns a boxed Boolean, whose type allows null. The other checks return primitives.
     */
    Boolean check(ArchiveFile archiveFile);

    boolean containsAny(List list, ArchiveFile archiveFile);

    boolean isAllowed(ArchiveFile archiveFile);

    boolean isEnabled(ArchiveFile archiveFile);

    boolean isVisible(ArchiveFile archiveFile);

    boolean matchesName(ArchiveFile archiveFile, String name);
}
