/*
 * Refreshes one entry on the updater's pool: it calls fetchResource and passes a non-null result
 * to each listener of the entry through onResource. It returns at once while the updater is
 * paused.
 */
package com.fenvovel.app.resource;

final class ResourceUpdateTask implements Runnable
{
    final ResourceUpdater updater;
    final ResourceEntry entry; // resource to be checked
    final long previousTime;
    
    ResourceUpdateTask(ResourceUpdater owner, ResourceEntry entry, long previousTime)
    {
        this.updater = owner;
        this.entry = entry;
        this.previousTime = previousTime;
    }
    
    @Override
    public final void run()
    {
        try
        {
            if(updater.paused)
            {
                return;
            }
            
            Resource resource = ResourceManager.getInstance().fetchResource(entry);
            for(ResourceListener listener : entry.listeners)
            {
                if(resource != null)
                {
                    listener.onResource(resource);
                }
            }
        }
        catch(Throwable t)
        {
            // Restores the lastChecked value from before scheduling, so the failed check is not
            // treated as recent; a restored 0 makes the next pass retry the entry at once.
            entry.lastChecked = previousTime;
            ResourceManager.getInstance().logError("ScoutResourceService#resourceThreadPoolExecutor failed.", t);
        }
    }
}
