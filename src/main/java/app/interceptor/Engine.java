/*
 * Contract for a suspendable step that runs against an EngineContext. The context exposes the
 * engine config, session, component registry and image options, and lets the step fetch a request
 * or send a config. The Continuation parameters follow the Kotlin coroutine calling convention,
 * which is why results come back typed as Object.
 */
package app.interceptor;

import kotlin.coroutines.Continuation;

import components.ComponentRegistry;

import image.options.ImageOptions;

import engine.EngineConfig;
import engine.FetchRequest;

import session.Session;

public interface Engine
{
	Object execute(EngineContext context, Continuation continuation);

	interface EngineContext
	{
		EngineConfig getConfig();

		Session getSession();

		Object fetch(FetchRequest fetchRequest, Continuation continuation);

		Object send(EngineConfig engineConfig, Continuation continuation);

		ComponentRegistry getComponents();

		ImageOptions getOptions();
	}
}
