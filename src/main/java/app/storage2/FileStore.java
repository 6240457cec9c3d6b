/*
 * Keyed file storage over an okio FileSystem: snapshots expose stored data and can open an editor,
 * and an editor's data is committed into a new snapshot or aborted.
 */
package app.storage2;

import java.io.Closeable;

import okio.B_2;
import okio.FileSystem;

public interface FileStore {

	Snapshot openSnapshot(String key);

	Editor edit(String key);

	FileSystem getFileSystem();

	interface Editor {
		B_2 getData();

		Snapshot commit();

		void abort();
	}

	interface Snapshot extends Closeable {
		B_2 getData();

		Editor openEditor();
	}
}
