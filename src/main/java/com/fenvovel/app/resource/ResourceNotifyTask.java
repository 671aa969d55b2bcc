package com.fenvovel.app.resource;

/**
 * Created once per listener registration in resolveResource and run on its own thread; it hands
 * the resolved resource, when there is one, to the listener.
 */
final class ResourceNotifyTask implements Runnable
{
    final ResourceManager manager;
    final ResourceListener listener;
    final Resource resource;
    
    ResourceNotifyTask(ResourceManager owner, ResourceListener listener, Resource resource)
    {
        this.manager = owner;
        this.listener = listener;
        this.resource = resource;
    }

    @Override
    public final void run()
    {
        if(resource != null)
        {
            listener.onResourceLoaded(resource);
        }
    }

}
