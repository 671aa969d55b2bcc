package com.fenvovel.map.engine;

/**
 * The {@link MapEngineFactory} under the name the renderer uses.
 */
final class EngineFactory
{
	private EngineFactory()
	{
	}

	static MapEngineFactory getInstance()
	{
		return MapEngineFactory.getInstance();
	}
}
