/*
 * Keeps a process-wide registry of named resources and loads each one from an on-disk cache, the
 * app's bundled assets or an HTTP server, following per-entry modes. init supplies the
 * Application, application id, version string and cache root. checkVersion then starts the
 * background ResourceUpdater and clears the cache root when the stored version file differs from
 * the configured version. getResource registers an entry on its first request and returns whatever
 * loading yields, while the updater later calls fetchResource for entries that are due. Data
 * written to the cache gets a sibling ".meta" file holding Last-Modified and ETag, which
 * readCachedResource restores so later HTTP requests can be conditional.
 */
package com.fenvovel.app.resource;

import android.app.Application;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.fenvovel.foundation.util.IoUtils;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.scout.config.asset.BrandConfig;

public final class ResourceManager
{
    /**
     * Created eagerly at class load; the private constructor leaves getInstance as the way to
     * reach it.
     */
    private static final ResourceManager instance = new ResourceManager();
    /**
     * Keyed by resource name and filled by resolveResource; checkVersion and the updater thread
     * copy its entry set before iterating over it.
     */
    private HashMap<String, ResourceEntry> resources = new HashMap<String, ResourceEntry>();

    /**
     * Cache root: it holds the version file, ungrouped cache files and the provider/version
     * subdirectories built by getCacheDir.
     */
    public String cacheDir;
    private Application application;
    /**
     * Lowercased with Locale.US so the result does not depend on the device's default locale.
     */
    private String product;
    private String applicationId;
    /**
     * Compared by checkVersion with the version file's contents; any difference clears the whole
     * cache root.
     */
    private String version;
    
    private ResourceManager()
    {
    }

    public static ResourceManager getInstance()
    {
        return instance;
    }

    public synchronized final Map<String, ResourceEntry> getResources()
    {
        return resources;
    }
    
    /**
     * Throws IllegalArgumentException before assigning anything when productName or applicationID
     * is null or empty; the other arguments are stored unchecked. It must run before checkVersion
     * and getResource, which read application, version, applicationId and cacheDir.
     */
    public final void init(Application app, String productName, String applicationID, String resourceVersion, String cachePath)
    {
        if(productName == null || productName.isEmpty())
        {
            throw new IllegalArgumentException("product should not be empty.");
        }
        
        if(applicationID == null || applicationID.isEmpty())
        {
            throw new IllegalArgumentException("applicationID should not be empty.");
        }
        
        this.application = app;
        this.product = productName.toLowerCase(Locale.US);
        this.applicationId = applicationID;
        this.version = resourceVersion;
        this.cacheDir = cachePath;
    }
    
    /**
     * Does nothing while the updater is started. Otherwise it marks every registered entry as due,
     * starts the updater with a fresh two-thread pool, and then reconciles the version file with
     * the configured version.
     */
    public synchronized final void checkVersion()
    {
        if(!ResourceUpdater.getInstance().started)
        {
            ResourceUpdater updater = ResourceUpdater.getInstance();
            
            // reset the delay and force every known entry to be checked again
            long currentDelay = updater.delay;
            // Entries registered before the updater starts get lastChecked set to 0, so the first
            // pass checks them immediately instead of waiting for the refresh interval.
            Map<String, ResourceEntry> resourceMap = instance.getResources();
            Set<Map.Entry<String, ResourceEntry>> entries = new HashSet<Map.Entry<String, ResourceEntry>>();
            entries.addAll(resourceMap.entrySet());
            synchronized(updater.stateLock)
            {
                updater.delay = currentDelay;
                if(updater.delay > 30000L)
                {
                    updater.delay = 30000L;
                }
                Iterator<Map.Entry<String, ResourceEntry>> iterator = entries.iterator();
                while(iterator.hasNext())
                {
                    iterator.next().getValue().lastChecked = 0L;
                }
                // Wakes any thread waiting on stateLock, such as an updater loop still finishing
                // its wait, so it sees the reset entries.
                updater.stateLock.notifyAll();
            }
            
            // initialize resource updater
            synchronized(updater.stateLock)
            {
                if(!updater.started)
                {
                    // A fixed pool of two threads with an unbounded queue, so update tasks never
                    // get rejected for lack of room; idle threads are kept.
                    updater.executor = new ThreadPoolExecutor(2, 2, 15000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                    updater.stopped = false;
                    updater.paused = false;
                    new Thread(updater).start();
                    // run waits this many milliseconds on stateLock before its first pass; values
                    // above 30000 are capped to 30 seconds.
                    updater.delay = 5 * 1000;
                    if(updater.delay > 30000L)
                    {
                        updater.delay = 30000L;
                    }
                    long refreshInterval = 30 * 60 * 1000;
                    // A non-positive interval would fall back to 10 minutes; the constant here is
                    // 1,800,000 ms (30 minutes), so the updater loop waits max(1,800,000 / 20,
                    // 10000) = 90,000 ms between passes.
                    updater.refreshInterval = refreshInterval <= 0L ? 10 * 60 * 1000 : refreshInterval;
                    updater.started = true;
                }
            }
            
            FileInputStream input = null;
            FileOutputStream output = null;
            
            String cacheRoot = cacheDir;
            // The version file sits inside the cache root, so deleting the root removes it too;
            // the later existence check then rewrites it with the new version.
            String versionFilePath = cacheRoot + "/_scout_app_resource_version_file.bin";
            try
            {
                File rootDir = new File(cacheRoot);
                File versionFile = new File(versionFilePath);
                
                // handle version file
                if(versionFile.exists())
                {
                    input = new FileInputStream(versionFile);
                    byte[] data = HttpRequester.readStream(input);
                    String currentVersion = new String(data, "utf-8");
                    // For example, stored "3" and configured "4": the root is deleted, recreated
                    // and the file rewritten with "4". Equal versions leave everything, including
                    // the existing file, untouched.
                    if(!version.equals(currentVersion))
                    {
                        // new version resource, remove resource files from disk
                        boolean isDeleted = deleteRecursively(rootDir);
                        logDebug("delete root directory: isDeleted - " + isDeleted);
                    }
                }
                
                // make sure root dir exists
                if(!rootDir.exists())
                {
                    boolean isMake = rootDir.mkdirs();
                    logDebug("create root directory: isMkdir - " + isMake);
                }
                
                // create version file
                if(!versionFile.exists())
                {
                    output = new FileOutputStream(versionFile);
                    output.write(version.getBytes("utf-8"));
                }
            }
            catch(Exception ex)
            {
                // Any failure here is only logged; started stays true, so later calls skip this
                // block and the version check is not repeated.
                logError("handleVersionFile failed", ex);
            }
            finally
            {
                IoUtils.close(output);
                IoUtils.close(input);
            }
        }
    }
    
    /**
     * shutdown stops the pool from accepting new tasks; tasks already queued still run. Then
     * stopped ends the updater loop and clearing started lets a later checkVersion build a new
     * pool and thread.
     */
    public synchronized final void stop()
    {
        if(ResourceUpdater.getInstance().started)
        {
            ResourceUpdater updater = ResourceUpdater.getInstance();
            synchronized(updater.stateLock)
            {
                // Re-checked under stateLock because the outer test ran without it.
                if(!updater.started)
                {
                    return;
                }
            }
            // Taken under executorLock so the updater loop cannot submit a task between its
            // shutdown check and execute.
            synchronized(updater.executorLock)
            {
                updater.executor.shutdown();
            }
            synchronized(updater.stateLock)
            {
                updater.stopped = true;
                updater.started = false;
                updater.stateLock.notifyAll();
            }
        }
    }
    
    /**
     * Passes an empty remotePath, so getRemoteUrl takes its base from the group's resourceId
     * whenever a group is given. The load, including any HTTP request, runs on the calling thread.
     */
    public final Resource getResource(String name, 
                                      ResourceMode loadMode, 
                                      ResourceMode fetchMode,
                                      ResourceGroup group,
                                      ResourceListener listener)
    {
        return resolveResource(name, fetchMode, loadMode, group, "", listener);
    }
    
    /**
     * Synchronized on the manager, so concurrent requests for one name create a single entry. An
     * existing entry is reused as stored: the modes, group and remotePath of later calls for the
     * same name are ignored.
     */
    private synchronized Resource resolveResource(String name, 
                                                  ResourceMode fetchMode, 
                                                  ResourceMode loadMode,
                                                  ResourceGroup group, 
                                                  String remotePath,
                                                  ResourceListener listener)
    {
        Resource resource = null;
        ResourceEntry entry = resources.get(name);
        if(entry == null)
        {
            // resource entry not created, create it
            entry = new ResourceEntry(name, fetchMode, loadMode, remotePath, group);
            resource = loadResource(entry);
            
            // An entry whose loadMode is none is not registered, so the updater never refreshes
            // it. Registered entries get lastChecked 0 and a notifyAll, so the updater checks them
            // on its next pass instead of after the refresh interval.
            if(loadMode != ResourceMode.none)
            {
                // register resource entry
                resources.put(entry.name, entry);
                ResourceUpdater updater = ResourceUpdater.getInstance();
                synchronized(updater.stateLock)
                {
                    // notify updater
                    entry.lastChecked = 0L;
                    updater.stateLock.notifyAll();
                }
            }
        }
        else
        {
            // resource entry already put, just load resource
            resource = loadResource(entry);
        }
        
        // The listener stays on the entry to receive onResource from later background refreshes,
        // and also receives the current result once through onResourceLoaded on a new thread; that
        // call is skipped when the result is null.
        if(listener != null)
        {
            entry.listeners.add(listener);
            new Thread(new ResourceNotifyTask(this, listener, resource)).start();
        }
        
        return resource;
    }
    
    /**
     * Children are removed depth-first so each directory is empty when its own delete runs. Only
     * the outcome of the final delete of file is returned; child outcomes are just logged, and a
     * missing file goes straight to delete, which returns false.
     */
    public final boolean deleteRecursively(File file)
    {
        if(file.exists())
        {
            File[] children = file.listFiles();
            if(children == null)
            {
                return true;
            }
            
            for(File child : children)
            {
                if(child.isDirectory())
                {
                    deleteRecursively(child);
                }
                else
                {
                    boolean isDeleted = child.delete();
                    logDebug("isDeleted: " + isDeleted);
                }
            }
        }
        return file.delete();
    }
    
    /**
     * Called by ResourceUpdateTask on pool threads without the manager's lock. Local modes return
     * the cached copy when one exists, so listeners get it again on every due check. Remote modes
     * return null on 304, on failure, or when a 200 carries the same validators, so listeners are
     * not called then.
     */
    final Resource fetchResource(ResourceEntry entry)
    {
        Resource resource = null;
        switch(entry.fetchMode)
        {
            case local:
            case localUpdate:
                resource = readCachedResource(entry);
                if(resource == null)
                {
                    // An asset read is copied into the cache so later checks find it there.
                    resource = readAssetResource(entry);
                    if(resource != null)
                    {
                        storeResource(entry, resource);
                    }
                }
                break;
            case remote:
            case remoteUpdate:
                // Conditional headers come from the entry's validators, which readCachedResource
                // or an earlier request has set.
                resource = readRemoteResource(entry);
                if(resource != null)
                {
                    storeResource(entry, resource);
                }
                break;
            default:
                resource = null;
                break;
        }
        return resource;
    }
 
    private Resource loadResource(ResourceEntry entry)
    {
        return loadWithMode(entry, entry.loadMode);
    }
    
    /**
     * Unlike fetchResource, the local branch does not copy asset data into the cache. The combined
     * modes recurse into the two base modes in order.
     */
    private Resource loadWithMode(ResourceEntry entry, ResourceMode mode)
    {
        Resource resource = null;
        switch(mode)
        {
            case local:
                resource = readCachedResource(entry);
                if(resource == null)
                {
                    resource = readAssetResource(entry);
                }
                break;
            case remote:
                // A fresh entry has no validators, so this request is unconditional. A 304 or any
                // failure yields null and falls back to the cached copy.
                resource = readRemoteResource(entry);
                if(resource != null)
                {
                    storeResource(entry, resource);
                }
                else
                {
                    // no remote resource read, use cache instead
                    resource = readCachedResource(entry);
                }
                break;
            // For example, with no cache file and no asset, local yields null and remote is tried;
            // a successful download is then stored in the cache.
            case localThenRemote:
                // first try local
                resource = loadWithMode(entry, ResourceMode.local);
                if(resource == null)
                {
                    // no local resource read, use remote instead
                    resource = loadWithMode(entry, ResourceMode.remote);
                }
                break;
            // When remote fails it has already tried the cache, so this fallback reads the cache
            // again and then the asset.
            case remoteThenLocal:
                // first try remote
                resource = loadWithMode(entry, ResourceMode.remote);
                if(resource == null)
                {
                    // no remote resource read, use local instead
                    resource = loadWithMode(entry, ResourceMode.local);
                }
                break;
            default:
                resource = null;
                break;
        }
        return resource;
    }
    
    /**
     * Writes the data file, then a meta file with Last-Modified on the first line and ETag on the
     * second, replacing any existing copies. Failures are only logged, and the caller still gets
     * its resource.
     */
    private void storeResource(ResourceEntry entry, Resource resource)
    {
        FileOutputStream output = null;
        BufferedWriter writer = null;
        
        String cacheDir = getCacheDir(entry);
        String cacheFilePath = getCacheFilePath(entry);
        try
        {
            // create cache directory
            File destDir = new File(cacheDir);
            if(!destDir.exists())
            {
                boolean isCreated = destDir.mkdirs();
                logDebug("Create file: "+ destDir.getAbsolutePath() +", isCreated: " + isCreated);
            }
            
            // create cache file
            File resFile = new File(cacheFilePath);
            if(resFile.exists())
            {
                boolean isDeleted = resFile.delete();
                logDebug("delete old file: "+ resFile.getAbsolutePath() +", isDeleted: " + isDeleted);
            }
            boolean isCreated = resFile.createNewFile();
            logDebug("Create file: "+ resFile.getAbsolutePath() +", isCreated: " + isCreated);
            
            // write data into cache file
            output = new FileOutputStream(resFile);
            output.write(resource.data);
            output.flush();
            
            // create meta file
            File timestampFile = new File(cacheFilePath + ".meta");
            if(timestampFile.exists())
            {
                boolean isDeleted = timestampFile.delete();
                logDebug("delete old meta file: "+ timestampFile.getAbsolutePath() +", isDeleted: " + isDeleted);
            }
            isCreated = timestampFile.createNewFile();
            logDebug("Create meta file: "+ timestampFile.getAbsolutePath() +", isCreated: " + isCreated);
            
            // write server last-modified and etag into file
            writer = new BufferedWriter(new FileWriter(timestampFile));
            // Null validators are written as empty lines; readCachedResource reads them back as
            // "", which readRemoteResource skips when adding headers.
            writer.write(entry.lastModified == null ? "" : entry.lastModified);
            writer.newLine();
            writer.write(entry.etag == null ? "" : entry.etag);
            writer.flush();
            
        }
        catch(Exception ex)
        {
            logError("storeCacheResource failed", ex);
        }
        finally
        {
            IoUtils.close(output);
            IoUtils.close(writer);
        }
    }
    
    /**
     * Overwrites the entry's lastModified and etag with the meta file's two lines; a missing
     * second line gives a null etag. If the meta file cannot be opened, the data already read is
     * still returned and the validators stay as they were.
     */
    private Resource readCachedResource(ResourceEntry entry)
    {
        Resource resource = null;
        
        String cacheFilePath = getCacheFilePath(entry);
        File resFile = new File(cacheFilePath);
        File timestampFile = new File(cacheFilePath + ".meta");
        byte[] data = null;
        if(resFile.exists())
        {
            BufferedReader reader = null;
            FileInputStream input = null;
            try
            {
                input = new FileInputStream(resFile);
                data = HttpRequester.readStream(input);
                
                // read server last-modified and etag
                reader = new BufferedReader(new FileReader(timestampFile));
                String lastModified = reader.readLine();
                String etag = reader.readLine();
                entry.lastModified = lastModified;
                entry.etag = etag;
            }
            catch(Exception ex)
            {
                logError("readCacheResource failed", ex);
            }
            finally
            {
                IoUtils.close(input);
                IoUtils.close(reader);
            }
        }
        
        if(data != null)
        {
            resource = new Resource(entry.name, 
                                    data,
                                    false,
                                    getRemoteUrl(entry),
                                    cacheFilePath);
        }
        
        return resource;
    }
    
    /**
     * For example, assetPath "img" and name "logo.png" open "img/logo.png"; an empty or null
     * assetPath uses the name alone. A missing asset is logged and gives null.
     */
    private Resource readAssetResource(ResourceEntry entry)
    {
        Resource resource = null;
        
        String assetFilePath = null;
        if(entry.assetPath == null || entry.assetPath.isEmpty())
        {
            assetFilePath = entry.name;
        }
        else
        {
            assetFilePath = entry.assetPath + "/" + entry.name;
        }
        
        // read data from asset
        InputStream input = null;
        byte[] data = null;
        try
        {
            input = application.getAssets().open(assetFilePath);
            data = HttpRequester.readStream(input);
        }
        catch(Exception ex)
        {
            logError("readAssetResource failed", ex);
        }
        finally
        {
            if(input != null)
            {
                try
                {
                    input.close();
                }
                catch(IOException ex)
                {
                    logError("readAssetResource failed 2", ex);
                }
            }
        }
        
        if(data != null)
        {
            resource = new Resource(entry.name, 
                                    data,
                                    false,
                                    "",
                                    assetFilePath);
        }
        
        return resource;
    }
    
    /**
     * Each call builds its own client, passing 30000 as its first argument, and shuts its
     * connection manager down in finally. Only a 200 that counts as modified produces data; other
     * statuses and exceptions return null.
     */
    private Resource readRemoteResource(ResourceEntry entry)
    {
        Resource resource = null;
        
        String url = getRemoteUrl(entry);
        if(url != null && !url.isEmpty())
        {
            boolean useTLS = url.startsWith("https://");
            DefaultHttpClient httpClient = HttpRequester.getInstance().createClient(30000, 2, useTLS);
            HttpGet httpRequest = HttpRequester.getInstance().createGetRequest(url);
            
            byte[] data = null;
            boolean isZipped = false; 
            boolean modified = false;
            try
            {
                // set etag header
                if(entry.etag != null && !entry.etag.isEmpty())
                {
                    httpRequest.setHeader("If-None-Match", entry.etag);
                }
                // set last-modify header
                if(entry.lastModified != null && !entry.lastModified.isEmpty())
                {
                    httpRequest.setHeader("If-Modified-Since", entry.lastModified);
                }
                
                // When createClient returns null, null is returned before any request is made.
                if(httpClient == null)
                {
                    return resource; 
                }
                
                // execute get request
                HttpResponse httpResponse = httpClient.execute(httpRequest);
                if(httpResponse.getStatusLine().getStatusCode() == 200)
                {
                    // getFirstHeader returns null when the header is absent, so a missing ETag or
                    // Last-Modified is treated as a null validator.
                    String etag = httpResponse.getFirstHeader("ETag") == null ? null : httpResponse.getFirstHeader("ETag").getValue();
                    String lastModified = httpResponse.getFirstHeader("Last-Modified") == null ? null : httpResponse.getFirstHeader("Last-Modified").getValue();
                    // A changed ETag or Last-Modified, or neither header present, counts as
                    // modified. For example, stored etag "a" and a response etag "a" with the same
                    // Last-Modified leave modified false, so this 200 returns null.
                    if(etag != null && !etag.equals(entry.etag))
                    {
                        modified = true;
                    }
                    else if(lastModified != null && !lastModified.equals(entry.lastModified))
                    {
                        modified = true;
                    }
                    else if(etag == null && lastModified == null)
                    {
                        modified = true;
                    }
                    // Validators are replaced on every 200, modified or not, and a header the
                    // response lacks clears the stored value.
                    entry.etag = etag;
                    entry.lastModified = lastModified;
                    
                    if(modified)
                    {
                        // check if resource is zipped
                        Header[] headers = httpResponse.getHeaders("Content-encoding");
                        // The gzip flag found here is passed to readStream together with the
                        // response body.
                        if(headers != null)
                        {
                            for(Header header : headers)
                            {
                                if("Content-encoding".equalsIgnoreCase(header.getName()) && 
                                        "gzip".equalsIgnoreCase(header.getValue()))
                                {
                                    isZipped = true;
                                    break;
                                }
                            }
                        }
                        
                        data = HttpRequester.readStream(httpResponse.getEntity().getContent(), isZipped);
                    }
                }
                else if(httpResponse.getStatusLine().getStatusCode() == 304)
                {
                    // Not Modified
                }
            }
            catch(Exception ex)
            {
                logError("readRemoteResource failed", ex);
            }
            finally
            {
                if(httpClient != null)
                {
                    httpClient.getConnectionManager().shutdown();
                }
            }
            
            if(data != null)
            {
                // modified is always true when data was read.
                resource = new Resource(entry.name, 
                                        data,
                                        modified,
                                        getRemoteUrl(entry),
                                        getCacheFilePath(entry));
            }
        }
        
        return resource;
    }
    
    /**
     * For example, cacheDir "/c" with group provider "p" and version "2" gives "/c/p/2"; an entry
     * without a group uses the root itself.
     */
    private String getCacheDir(ResourceEntry entry)
    {
        return entry.group == null ? 
                             cacheDir :
                             cacheDir + "/" + entry.group.provider + "/" + entry.group.version;
    }
    
    private String getCacheFilePath(ResourceEntry entry)
    {
        // replace '/' in file name
        String cacheFile = entry.name;
        // For example, "icons/a.png" becomes "icons___a.png", so a nested name maps to one file
        // directly inside the cache directory.
        cacheFile = cacheFile.replace("/", "___");
        return getCacheDir(entry) + "/" + cacheFile;
    }
    
    private String getRemoteUrl(ResourceEntry entry)
    {
        // get base URL from group or resource
        String baseUrl = null;
        // A non-empty remotePath takes priority; the group's resourceId is used only when the
        // group is set and remotePath is null or empty.
        if(entry.group != null && (entry.remotePath == null || entry.remotePath.isEmpty()))
        {
            baseUrl = entry.group.resourceId;
        }
        else
        {
            baseUrl = entry.remotePath;
        }
        
        String carrier = BrandConfig.getInstance().getConfig().getProperty("carrierName");
        
        // append carrier and appId to baseUrl if needed
        if(baseUrl != null && !baseUrl.isEmpty())
        {
            baseUrl += "/" + carrier.toLowerCase() + "/android/" + applicationId;
        }
        
        // get group url
        if(entry.group != null)
        {
            baseUrl += "/" + entry.group.provider + "/" + entry.group.version;
        }
        
        // get resource url
        baseUrl += "/" + entry.name;
        
        return baseUrl;
    }
    
    private void logDebug(String logMessage)
    {
        LoggerHolder.logger.log(LogDomain.foundation, 
                                LogType.trace, 
                                LogPriority.debug, 
                                null, 
                                getClass().getName(), 
                                logMessage);
    }
    
    /**
     * Package-private so ResourceUpdater and ResourceUpdateTask can report their failures; it logs
     * at debug priority.
     */
    final void logError(String errorMessage, Throwable error)
    {
        LoggerHolder.logger.logException(LogDomain.foundation, 
                                         LogType.trace, 
                                         LogPriority.debug, 
                                         getClass().getName(), 
                                         errorMessage, 
                                         error);
    }
}
