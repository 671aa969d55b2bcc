/*
 * Abstract source of SpriteImage objects, built from a key with an id, from rectangle sizes, or
 * from a resource cut into a rows-by-columns atlas.
 */
package com.fenvovel.map.engine;

public abstract class ResourceLoader2
{
	public abstract SpriteImage createTexture(String key, int id);
	public abstract SpriteImage createTextureRect(String key, int radius, int center, int padding, int size);
	public abstract SpriteImage createTextureAtlas(String resource, int rows, int columns, int padding, int border);
	public abstract SpriteImage createSpriteRect(String key, int radius, int center, int padding, int size);
	public abstract SpriteImage createSprite(String key, int id);
}
