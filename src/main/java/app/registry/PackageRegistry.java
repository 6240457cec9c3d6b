/*
 * Keeps one registry per package name, created lazily as a PackageRegistryImpl inside a lock
 * shared by all callers.
 */
package app.registry;

import android.content.Context;

import app.lookup.RegistryLookup;

import app.registryimpl.PackageRegistryImpl;

import java.util.HashMap;
import java.util.Map;

public abstract class PackageRegistry implements RegistryLookup {

	private static final Map<String, PackageRegistry> instances = new HashMap<>();
	private static final Object lock = new Object();

	public static PackageRegistry getInstance(Context ctx) {
		// The application context is preferred, so a cached registry does not keep the caller's
		// context; the passed context is used when there is none.
		Context appContext = ctx.getApplicationContext();
		ctx = appContext != null ? appContext : ctx;
		return getInstanceForName(ctx, ctx.getPackageName());
	}

	public static PackageRegistry getInstanceForName(Context ctx, String packageName) {
		synchronized (lock) {
			PackageRegistry registry = instances.get(packageName);
			if (registry == null) {
				// Only the context of the first caller for a package is kept; later calls with
				// other contexts get the cached registry.
				registry = new PackageRegistryImpl(ctx, packageName);
				instances.put(packageName, registry);
			}
			return registry;
		}
	}
}
