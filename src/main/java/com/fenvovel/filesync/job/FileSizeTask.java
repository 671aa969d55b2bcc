/*
 * Records how many bytes of a file are already on disk, fetches the remote size from a GET's
 * Content-Length when the request gave none, and then asks the shared SyncTask to schedule
 * downloads.
 */
package com.fenvovel.filesync.job;

import static com.fenvovel.filesync.job.SyncTask.log;

import com.fenvovel.filesync.FileStatus;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.http.HttpRequester;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

final class FileSizeTask implements Runnable {
	private FileBean bean;
	private SyncTask sync;

	public FileSizeTask(FileBean bean, SyncTask sync) {
		super();
		this.bean = bean;
		this.sync = sync;
	}

	@Override
	public final void run() {
		// The on-disk length is the resume point for both the downloaded and stored counters.
		File file = new File(bean.filePath);
		if (file.exists()) {
			bean.initialLength = file.length();
		} else {
			bean.initialLength = 0l;
		}
		bean.downloaded = bean.initialLength;
		bean.stored = bean.initialLength;

		// Long.MIN_VALUE marks a size the request did not supply.
		if (bean.fileSize == Long.MIN_VALUE) {
			log(this.getClass(), LogPriority.debug, bean.url + ": fetch file size from server.");
			DefaultHttpClient httpClient = HttpRequester.getInstance().createDefaultClient();
			long expectedLength = -1;
			try {
				if (httpClient == null) {
					throw new IOException("Network connection is not available");
				}
				HttpGet httpget = HttpRequester.getInstance().createGetRequest(bean.url);
				HttpResponse response = httpClient.execute(httpget);
				Header length = response.getFirstHeader(HTTP.CONTENT_LEN);
				// -1 means no usable Content-Length and also stays if the request throws; -2 means
				// an HTTP status of 400 or more.
				if (response.getStatusLine().getStatusCode() < 400) {
					if (length != null && length.getValue() != null && length.getValue().length() > 0) {
						expectedLength = Long.parseLong(length.getValue());
					} else {
						expectedLength = -1;
					}
				} else {
					expectedLength = -2;
				}
				log(this.getClass(), LogPriority.debug, bean.url + ", size: " + expectedLength);
			} catch (final IOException e) {
				log(this.getClass(), LogPriority.error, "get file size status.", e);
			} finally {
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}

			bean.fileSize = expectedLength;
			
			// Both outcomes leave fileSize at or below zero, so the file already counts as
			// finished when downloads are scheduled.
			if (expectedLength == -2) {
				bean.status = FileStatus.notFound;
			} else if (expectedLength <= 0){
				bean.status = FileStatus.unknownLength;
			}
		}
		// Every size task calls this; SyncTask proceeds only after all files have both lengths.
		sync.scheduleDownloads();
	}

}
