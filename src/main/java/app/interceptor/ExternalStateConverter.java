/*
 * Translates a LocalState into the matching EngineState while carrying the payload across
 * unchanged: Idle stays Idle, Active becomes Running and Stopped becomes Stopped.
 */
package app.interceptor;

import kotlin.NoWhenBranchMatchedException;

import local.LocalState;

import engine.EngineState;

public abstract class ExternalStateConverter
{
	private static final EngineState mapState(LocalState $this$toExternalState)
	{
		if ($this$toExternalState instanceof LocalState.Idle)
		{
			return new EngineState.Idle(((LocalState.Idle) $this$toExternalState).getPayload());
		}

		if ($this$toExternalState instanceof LocalState.Active)
		{
			return new EngineState.Running(((LocalState.Active) $this$toExternalState).getPayload());
		}

		if ($this$toExternalState instanceof LocalState.Stopped)
		{
			return new EngineState.Stopped(((LocalState.Stopped) $this$toExternalState).getPayload());
		}

		// Reached for any other LocalState subtype and for null, since instanceof is false for a
		// null reference.
		throw new NoWhenBranchMatchedException();
	}

	/**
	 * Public entry point; it only delegates, so the mapping itself lives in mapState.
	 */
	public static final EngineState convert(LocalState state)
	{
		return mapState(state);
	}
}
