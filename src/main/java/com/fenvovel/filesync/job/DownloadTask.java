/*
 * Fetches one file over HTTP from the byte offset already on disk and hands each block it reads to
 * a FileStoreTask running on its own thread. run starts that store thread only while the request
 * is running, then download sends a ranged GET and reads until the expected size is reached or the
 * request, the file status or the stream stops it. If the server answers 200 with the full body,
 * the already-held prefix is read and thrown away. On failure it pauses one second and retries,
 * resuming from the updated downloaded count; the third failure marks the file and aborts the
 * store thread.
 */
package com.fenvovel.filesync.job;

import static com.fenvovel.filesync.job.SyncTask.log;

import com.fenvovel.filesync.FileStatus;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.http.HttpRequester;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadTask implements Runnable {
    private FileBean bean;
    /**
     * Counts failed attempts across the recursive download calls made by the retry path.
     */
    private int retryCount;
    private FileStoreTask storer;
    private SyncTask sync;

    public DownloadTask(FileBean bean, SyncTask sync) {
        super();
        this.bean = bean;
        this.sync = sync;
        this.storer = new FileStoreTask(bean, sync);
    }

    @Override
    public final void run() {
        if (this.sync.request.running) {
        	// Set before the store thread starts, because enqueue drops data while writing is
        	// false.
        	this.storer.writing = true;
        	new Thread(this.storer, "store thread-" + this.storer.bean.filePath).start();
            this.download();
        }
    }

    private void download() {
        DefaultHttpClient httpClient = null;
        try {
            httpClient = HttpRequester.getInstance().createDefaultClient();
            // Read buffer size in bytes, 2048 unless the request properties override it.
            int dataBuffer = Integer.parseInt(this.sync.request.properties.getProperty("filesync.download.dataBuffer.size", "2048"));

            if (httpClient == null) {
                throw new IOException("Network connection is not available");
            }

            long currentLength = bean.downloaded;
            long expectedLength = bean.fileSize;
            // A file already complete on disk returns here, but its store thread is still running
            // and will digest and report it.
            if (currentLength >= expectedLength) {
            	log(this.getClass(), LogPriority.debug, bean.filePath + " is done, not need get it from server.");
            	return;
            }
             
            if (bean.status != null) {
            	log(this.getClass(), LogPriority.debug, bean.filePath + " is status. " + bean.status);
            	return;
            }
            
            long downloadTime = System.currentTimeMillis();
            // The first download of the sync fixes the shared start time that every speed
            // calculation divides by.
            if (this.sync.startTime == 0) {
            	this.sync.startTime = downloadTime;
            }
            HttpGet httpget = HttpRequester.getInstance().createGetRequest(bean.url);
            // Asks for the rest of the file, e.g. 4096 bytes on disk gives "bytes=4096-".
            httpget.setHeader("RANGE", "bytes="+currentLength+"-");
            HttpResponse response = httpClient.execute(httpget);
            if (response.getStatusLine().getStatusCode() >= 400) {
            	throw new IllegalStateException("status " + response.getStatusLine().getStatusCode());
            }
            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();

            byte[] buffer = new byte[dataBuffer];
            // A 200 means the Range was ignored and the body starts at byte zero, so currentLength
            // bytes are consumed before real data.
            if (currentLength > 0 && response.getStatusLine().getStatusCode() == 200) {
            	long toSkip = currentLength;
            	while (toSkip > 0) {
            		int skipped = inputStream.read(buffer, 0, (int) Math.min(buffer.length, toSkip));
            		if (skipped <= 0) {
            			throw new IOException("Unexpected end of stream");
            		}
            		toSkip -= skipped;
            	}
            }
            int nextLength = -1;
            int speed = 5 * 1024;
            int totalRead = 0;
            while (true) {
            	// Never reads past the expected size: with a 2048 buffer and 500 bytes left it
            	// reads 500, and with 0 left it reads 0 and the loop ends.
            	nextLength = (int) (expectedLength - currentLength > buffer.length ? buffer.length : expectedLength - currentLength);
            	int count = inputStream.read(buffer, 0, nextLength);
            	if (count <= 0 || currentLength >= expectedLength || !sync.request.running || bean.status != null) {
            		break;
            	}
            	
            	storer.enqueue(buffer, count, speed);
                bean.downloaded += count;
                totalRead += count;
                currentLength += count;
                // Speed is this session's bytes over whole seconds since the sync started, e.g.
                // 1,048,576 bytes after 4 s gives 262,144 bytes/s; before one second passes the 5
                // KB starting value is kept.
                long duration = (System.currentTimeMillis() - this.sync.startTime) / 1000;
                if (duration > 0) {
                	speed = (int) (this.sync.sessionBytes() / duration);
                }
            }

            log(this.getClass(), LogPriority.debug, bean.filePath + ", totalRead: " + totalRead + ", downloadTime: " + (System.currentTimeMillis() - downloadTime) + ", retry: " + retryCount);
        } catch (final Throwable e) {
            // retryCount 0 and 1 retry, so there are at most three attempts.
            if (retryCount < 2) {
                try {
                    Thread.sleep(1000);
                } catch (final InterruptedException e1) {
                    log(this.getClass(), LogPriority.debug, "e1 get file status.", e);
                }
                retryCount++;
                this.download();
                return;
            } else {
            	bean.status = FileStatus.downloadError;
            	// Flag and notify under the store task's lock so a store thread blocked in
            	// lock.wait wakes and leaves its loop.
            	synchronized (storer.lock) {
            		storer.aborted = true;
            		storer.sync.callback.onError();
            		storer.lock.notify();
            	}
            }
            log(this.getClass(), LogPriority.debug, "get file status.", e);
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

}
