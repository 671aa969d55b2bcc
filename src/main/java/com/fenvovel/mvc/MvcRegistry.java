/*
 * Keeps one process-wide, ordered list of command handlers and sends each command to all of them.
 * Registration and the copy taken for dispatch share the instance lock, but handlers run outside
 * it, so a handler may register another handler mid-dispatch without changing the current round.
 */
package com.fenvovel.mvc;

import java.util.ArrayList;

/**
 * The registered command handlers; a command goes to each in the order they registered.
 */
public final class MvcRegistry {
	private static final MvcRegistry instance = new MvcRegistry();

	private final ArrayList<CommandHandler> handlers = new ArrayList<CommandHandler>();

	private MvcRegistry() {
	}

	public static MvcRegistry get() {
		return instance;
	}

	public final synchronized void register(CommandHandler handler) {
		// A handler already in the list, by equals, is ignored, so it is never called twice for
		// one command.
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	/** Returns the first non-null answer, or null when no handler answers. */
	public final Object dispatch(String command) {
		CommandHandler[] targets;
		synchronized (this) {
			targets = handlers.toArray(new CommandHandler[handlers.size()]);
		}
		Object result = null;
		for (CommandHandler handler : targets) {
			Object answer = handler.onCommand(command);
			// Handlers after the first answer still run; their answers are dropped.
			if (result == null) {
				result = answer;
			}
		}
		return result;
	}
}
