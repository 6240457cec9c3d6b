/*
 * A contract of operations on an ArchiveFile, most reporting their outcome as a primitive boolean;
 * check returns a boxed Boolean, zip also takes a list and writeText a name.
 */
package app.filter;

import java.util.List;

public interface Predicates {
    Boolean check(ArchiveFile archiveFile);

    boolean zip(List list, ArchiveFile archiveFile);

    boolean delete(ArchiveFile archiveFile);

    boolean createDirectories(ArchiveFile archiveFile);

    boolean isVisible(ArchiveFile archiveFile);

    boolean writeText(ArchiveFile archiveFile, String name);
}
