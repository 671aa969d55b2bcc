/*
 * A background loop that hands due entries from the manager's registry to a thread pool for
 * refresh. ResourceManager.checkVersion sets the executor, delay and refreshInterval and starts
 * the thread; stop shuts the pool down and sets stopped. The loop waits on stateLock between
 * passes, and the manager's notifyAll calls on registration, reset and stop wake it early.
 */
package com.fenvovel.app.resource;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

final class ResourceUpdater implements Runnable
{
    private static final ResourceUpdater instance = new ResourceUpdater();
    boolean started = false;
    boolean paused = false;
    boolean stopped = false;
    final Object stateLock = new Object();
    
    ThreadPoolExecutor executor;
    final Object executorLock = new Object();
    
    long delay = 0;
    long refreshInterval = 0;
    
    private ResourceUpdater()
    {
    }
    
    public static ResourceUpdater getInstance()
    {
        return instance;
    }
    
    @Override
    public final void run()
    {
        try
        {
            if(delay > 0)
            {
                synchronized(stateLock)
                {
                    stateLock.wait(delay);
                }
            }
        }
        catch(Throwable t)
        {
            ResourceManager.getInstance().logError("ScoutResourceService#run failed.", t);
        }
        
        while(true)
        {
            if(stopped)
            {
                break;
            }
            
            try
            {
                if(paused)
                {
                    synchronized(stateLock)
                    {
                        stateLock.wait(10 * 60 * 1000);
                    }
                    continue;
                }
                
                Map<String, ResourceEntry> resources = ResourceManager.getInstance().getResources();
                Set<Map.Entry<String, ResourceEntry>> entries = new HashSet<Map.Entry<String, ResourceEntry>>();
                entries.addAll(resources.entrySet());
                for(Map.Entry<String, ResourceEntry> entry : entries)
                {
                    ResourceEntry e = entry.getValue();
                    // lastChecked <= 0 marks an entry to be checked right away; others wait for the refresh interval
                    if(e.lastChecked > 0 && System.currentTimeMillis() - e.lastChecked <= refreshInterval)  
                    {
                        continue;
                    }
                    
                    long lastTime = e.lastChecked;
                    // Stamped before submitting so the next pass does not resubmit the entry while
                    // its task is still running.
                    e.lastChecked = System.currentTimeMillis();
                    
                    synchronized(executorLock)
                    {
                        // break ends only this pass; the outer loop keeps running until stopped is
                        // set.
                        if(executor.isShutdown() || executor.isTerminated() || executor.isTerminating())
                        {
                            break;
                        }
                        executor.execute(new ResourceUpdateTask(this, e, lastTime));
                    }
                }
                
                synchronized(stateLock)
                {
                    // For example, an interval of 1,800,000 gives a 90,000 ms wait, while an
                    // interval of 100,000 gives 5,000, which is raised to the 10,000 ms floor.
                    stateLock.wait(Math.max(refreshInterval / 20, 10000));
                }
            }
            catch(Throwable t)
            {
                ResourceManager.getInstance().logError("ScoutResourceService#run failed.", t);
            }
        }
    }
}
