/*
 * Serves the native engine's resource requests as a single instance for the whole process. Each
 * URL becomes a MapResourceRequest through the ResourceProvider given to start, and the request is
 * either fetched on the calling thread or queued on one of four thread pools. The pool is chosen
 * by URL prefix, except that urgent requests go to a separate priority pool. Cancelling searches
 * the prefix pool's queue for a request with the same URL and priority. Until start is called no
 * request is made, because createRequest returns null without a provider.
 */
package com.fenvovel.map.engine;

import com.fenvovel.app.android.jni.IMapResourceProxy;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ResourceLoader implements IMapResourceProxy
{
    /**
     * URL prefixes that choose both the parser in createRequest and the pool in selectExecutor.
     */
    private static final String HTTP_HEAD_TILE = "http://service_tile.com";
    private static final String HTTP_HEAD_TRAFFIC = "http://service_traffic.com";
    private static final String HTTP_HEAD_ANNOTATION = "http://service_annotation.com";
    private static final String HTTP_HEAD_LANDMARK = "http://service_landmark.com";

    /**
     * Created when the class loads; the private constructor makes getInstance the only way to get
     * it.
     */
    private static ResourceLoader INSTANCE = new ResourceLoader(); 
    
    private boolean started;
    private ResourceProvider listener;
    /**
     * Each of these pools has five fixed threads and an unbounded queue, so extra requests wait
     * instead of being rejected; by default core threads are not stopped after the 15 s idle time.
     */
    private ThreadPoolExecutor generalExecutor = new ThreadPoolExecutor(5, 5, 15000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    private ThreadPoolExecutor trafficExecutor = new ThreadPoolExecutor(5, 5, 15000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    private ThreadPoolExecutor landmarkExecutor = new ThreadPoolExecutor(5, 5, 15000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * A ThreadPoolExecutor adds threads beyond its core size only when its queue refuses a task,
     * which an unbounded queue never does, so this pool runs one request at a time.
     */
    private ThreadPoolExecutor priorityExecutor = new ThreadPoolExecutor(1, 2, 15000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    MapListener engine;

    private ResourceLoader()
    {
    }
    
    public static ResourceLoader getInstance()
    {
        return INSTANCE;
    }

    /**
     * Synchronized, and only the first call takes effect, so the first provider given is kept.
     */
    public final synchronized void start(ResourceProvider statusListener)
    {
        if (!started)
        {
            started = true;
            listener = statusListener;

            if (generalExecutor.isShutdown())
            {
                generalExecutor.prestartAllCoreThreads();
            }

            if (trafficExecutor.isShutdown())
            {
                trafficExecutor.prestartAllCoreThreads();
            }

            if (landmarkExecutor.isShutdown())
            {
                landmarkExecutor.prestartAllCoreThreads();
            }
        }
    }

    /* Implements IMapResourceProxy interface. */
    @Override
    public final byte[] requestResourceSynchronously(String url, int priority)
    {
        // The fetch runs on the caller's thread; null means no provider yet or no request for this
        // URL kind.
        MapResourceRequest r = createRequest(url, priority);
        return r == null ? null : r.fetchData();
    }

    /* Implements IMapResourceProxy interface. */
    @Override
    public final void requestResource(String url, int priority)
    {
        if (url == null)
        {
            return;
        }

        MapResourceRequest r = createRequest(url, priority);
        if (r != null)
        {
            ThreadPoolExecutor executor;

            // Urgent requests bypass the per-kind pools.
            if (r.urgent)
            {
                executor = priorityExecutor;
            }
            else
            {
                executor = selectExecutor(url);
            }

            if (executor != null)
            {
                // Requests for a pool that is shut down are dropped without notice.
                if (!executor.isShutdown())
                {
                    executor.execute(r);
                }
            }
        }
    }

    /* Implements IMapResourceProxy interface. */
    @Override
    public final void cancelResource(String url, int priority)
    {
        if (url == null)
        {
            return;
        }

        // Only the prefix pool's queue is searched, never the priority pool, and requests a worker
        // has already taken are no longer queued and are not found.
        ThreadPoolExecutor executor = selectExecutor(url);

        if (executor != null)
        {
            if (!executor.isShutdown())
            {
                BlockingQueue<Runnable> pool = executor.getQueue();
                Iterator<Runnable> it = pool.iterator();
                MapResourceRequest r = null;
                while (it.hasNext())
                {
                    // The cast holds because requestResource only queues MapResourceRequest
                    // objects.
                    MapResourceRequest element = (MapResourceRequest) it.next();
                    if (element != null)
                    {
                        String elementUrl = element.getUrl();
                        if (elementUrl != null)
                        {
                            // Both URL and priority must match, so the same URL at another
                            // priority stays queued; only the first match is cancelled.
                            if (elementUrl.equals(url) && element.getPriority() == priority)
                            {
                                r = element;
                                break;
                            }
                        }
                    }
                }

                if (r != null)
                {
                    r.cancel();
                    executor.remove(r);
                }
            }
        }
    }

    /**
     * Prefixes are checked in this order; annotation URLs share the traffic pool, and every other
     * URL, including local paths, goes to the general pool.
     */
    private ThreadPoolExecutor selectExecutor(String url)
    {
        if (url.startsWith(HTTP_HEAD_TRAFFIC))
        {
            return trafficExecutor;
        }
        if (url.startsWith(HTTP_HEAD_LANDMARK))
        {
            return landmarkExecutor;
        }
        if (url.startsWith(HTTP_HEAD_ANNOTATION))
        {
            return trafficExecutor;
        }
        return generalExecutor;
    }

    /**
     * Returns null when no provider is set or when the URL kind yields no request.
     */
    private MapResourceRequest createRequest(String url, int priority)
    {
        MapResourceRequest request = null;

        if (listener == null)
        {
            return request;
        }

        if (url.startsWith(HTTP_HEAD_TILE))
        {
            // The rest after the prefix is split on "/", and keys[1], keys[2] and keys[3] are
            // zoom, y and x: a rest of /12/1500/2300 gives zoom 12, y 1500, x 2300. A non-numeric
            // part throws NumberFormatException.
            String params = url.substring(HTTP_HEAD_TILE.length());
            String[] keys = params.split("/");
            int x = Integer.parseInt(keys[3]);
            int y = Integer.parseInt(keys[2]);
            int zoom = Integer.parseInt(keys[1]);
            request = listener.createTileRequest(url, priority, x, y, zoom);
        }
        else if (url.startsWith(HTTP_HEAD_TRAFFIC))
        {
            String params = url.substring(HTTP_HEAD_TRAFFIC.length());
            // The rest holds three name=value pairs split on "&" and read by position, not by
            // name: lat=37&lon=-122&zoom=10 gives 37, -122 and 10. Each value must be an integer.
            String[] keys = params.split("&");
            String lat = keys[0];
            String lon = keys[1];
            String zoom = keys[2];
            int latValue = Integer.parseInt(lat.substring(lat.indexOf("=") + 1));
            int lonValue = Integer.parseInt(lon.substring(lon.indexOf("=") + 1));
            int zoomValue = Integer.parseInt(zoom.substring(zoom.indexOf("=") + 1));

            request = listener.createTrafficRequest(url, priority, latValue, lonValue, zoomValue);
        }
        else if (url.startsWith(HTTP_HEAD_ANNOTATION))
        {
            String params = url.substring(HTTP_HEAD_ANNOTATION.length());
            String[] keys = params.split("&");
            String lat = keys[0];
            String lon = keys[1];
            String zoom = keys[2];
            int[] ids = new int[keys.length - 3];
            for (int i = 3; i < keys.length; i++)
            {
                ids[i - 3] = Integer.parseInt(keys[i]);
            }

            int latValue = Integer.parseInt(lat.substring(lat.indexOf("=") + 1));
            int lonValue = Integer.parseInt(lon.substring(lon.indexOf("=") + 1));
            int zoomValue = Integer.parseInt(zoom.substring(zoom.indexOf("=") + 1));
        }
        else if (url.startsWith(HTTP_HEAD_LANDMARK))
        {
            // Landmark URLs ending in a png or jpeg extension make no request. For the rest, parts
            // 2 to 4 are level, zoom and id, with the id cut at its first dot: a rest of
            // /a/3/15/42.bin gives level 3, zoom 15, id 42.
            if (!(url.endsWith(".png") || url.endsWith(".PNG") || 
                    url.endsWith(".jpg") || url.endsWith(".JPG") || 
                    url.endsWith(".jpeg") || url.endsWith(".JPEG"))) {
                String params = url.substring(HTTP_HEAD_LANDMARK.length());
                String[] keys = params.split("/");
                String landmarkId = keys[4].split("\\.")[0];
                String zoom = keys[3];
                String level = keys[2];
                int id = Integer.parseInt(landmarkId);
                int zoomValue = Integer.parseInt(zoom);
                int levelValue = Integer.parseInt(level);

                request = listener.createLandmarkRequest(url, priority, id, zoomValue, levelValue);
            }
        }
        else
        {
            // Other URLs that contain a scheme separator become remote requests, and anything
            // without "://" is handled as a local resource.
            if (url.contains("://"))
            {
                request = listener.createUrlRequest(url, priority);
            }
            else
            {
                request = listener.createLocalRequest(url, priority);
            }
        }
        return request;
    }
}
