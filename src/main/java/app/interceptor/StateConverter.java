/*
 * Translates a RemoteState into an EngineState and keeps the payload. Connected becomes Starting,
 * tagged with EngineType.Engine and the remote details. Connecting becomes Idle, and Disconnected
 * becomes Running.
 */
package app.interceptor;

import kotlin.NoWhenBranchMatchedException;

import app.mapping2.RemoteState;

import engine.EngineState;
import engine.EngineType;

public abstract class StateConverter
{
	private static final EngineState mapState(RemoteState $this$toExternalState)
	{
		if ($this$toExternalState instanceof RemoteState.Connected)
		{
			// Only this branch reads getDetails; the other two states pass on just the payload.
			return new EngineState.Starting(((RemoteState.Connected) $this$toExternalState).getPayload(), EngineType.Engine, ((RemoteState.Connected) $this$toExternalState).getDetails());
		}

		if ($this$toExternalState instanceof RemoteState.Connecting)
		{
			return new EngineState.Idle(((RemoteState.Connecting) $this$toExternalState).getPayload());
		}

		if ($this$toExternalState instanceof RemoteState.Disconnected)
		{
			return new EngineState.Running(((RemoteState.Disconnected) $this$toExternalState).getPayload());
		}

		// Any other subtype, or a null state, ends here because no instanceof check matches it.
		throw new NoWhenBranchMatchedException();
	}

	public static final EngineState convert(RemoteState state)
	{
		return mapState(state);
	}
}
