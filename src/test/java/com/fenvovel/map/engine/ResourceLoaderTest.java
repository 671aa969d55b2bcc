/*
 * Installs EchoProvider in the ResourceLoader singleton. Each job the loader creates returns, as
 * its data, a text naming the factory method and the arguments the loader parsed from the URL.
 * Comparing that text therefore shows which kind of job a URL became and how its numbers were
 * read. The first fetch runs before start, while no provider is installed.
 */
package com.fenvovel.map.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The engine's resource URLs are parsed by ResourceLoader into the provider's jobs.
 */
public class ResourceLoaderTest
{
	/** Answers each job with the text of the call that made it. */
	static final class EchoProvider extends ResourceProvider
	{
		/**
		 * The anonymous job captures call, and requestData returns its bytes.
		 */
		static ResourceRequestJob job(String url, int priority, final String call)
		{
			return new ResourceRequestJob(url, priority)
			{
				@Override
				public byte[] requestData()
				{
					return call.getBytes();
				}
			};
		}

		@Override
		public ResourceRequestJob createTileJob(String url, int priority, int x, int y, int zoom)
		{
			return job(url, priority, "tile " + priority + " x" + x + " y" + y + " z" + zoom);
		}

		@Override
		public ResourceRequestJob createTrafficJob(String url, int priority, int zoom, int x, int y)
		{
			return job(url, priority, "traffic " + priority + " z" + zoom + " x" + x + " y" + y);
		}

		@Override
		public ResourceRequestJob createHttpJob(String url, int priority)
		{
			return job(url, priority, "http " + url);
		}

		@Override
		public ResourceRequestJob createFileJob(String url, int priority)
		{
			return job(url, priority, "file " + url);
		}

		@Override
		public ResourceRequestJob createBuildingBlockJob(String url, int priority, int x, int y, int zoom)
		{
			// Prints x, y, zoom in that order, with no labels, unlike the tile and traffic texts.
			return job(url, priority, "block " + priority + " " + x + " " + y + " " + zoom);
		}
	}

	/**
	 * A null result is passed through as null, so assertNull covers both a missing provider and a
	 * URL that makes no job.
	 */
	private static String fetch(String url, int priority)
	{
		byte[] data = ResourceLoader.getInstance().requestResourceSynchronously(url, priority);
		return data == null ? null : new String(data);
	}

	@Test
	public void urlsBecomeProviderJobs()
	{
		ResourceLoader loader = ResourceLoader.getInstance();
		// Before start there is no provider, so nothing is fetched.
		assertNull(fetch("http://service_tile.com/12/345/678", 3));

		loader.start(new EchoProvider());
		// The path 12/345/678 is read as zoom 12, y 345, x 678: the last number becomes x.
		assertEquals("tile 3 x678 y345 z12", fetch("http://service_tile.com/12/345/678", 3));
		// The query values map as lat to x, lon to y, and zoom to z, giving x5 y6 z7.
		assertEquals("traffic 2 z7 x5 y6", fetch("http://service_traffic.com?lat=5&lon=6&zoom=7", 2));
		// The path a/2/15/901.dat gives zoom 2, y 15, x 901, printed as "901 15 2".
		assertEquals("block 1 901 15 2", fetch("http://service_landmark.com/a/2/15/901.dat", 1));
		// Any other http(s) URL becomes an HTTP job with the URL unchanged.
		assertEquals("http https://host/style.json", fetch("https://host/style.json", 0));
		// A string with no scheme becomes a file job.
		assertEquals("file skins/day.json", fetch("skins/day.json", 0));
		// Landmark images and annotation URLs make no request.
		assertNull(fetch("http://service_landmark.com/a/2/15/901.png", 1));
		assertNull(fetch("http://service_annotation.com?lat=1&lon=2&zoom=3&4", 1));
	}
}
