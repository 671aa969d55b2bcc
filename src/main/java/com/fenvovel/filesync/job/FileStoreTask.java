/*
 * Consumer side of one file's download: DownloadTask pushes copied blocks into a concurrent queue
 * through enqueue, and run, on its own thread, appends them to the file, feeds the MD5 digest when
 * an expected hash was given, and reports progress. lock pairs the producer's notify with the
 * consumer's timed wait, and aborted, writing, the request's running flag and the bean status let
 * either side stop. When run ends, finishIfDone checks every file of the sync and, once per
 * SyncTask, reports the results with their MD5 checks.
 */
package com.fenvovel.filesync.job;

import static com.fenvovel.filesync.job.SyncTask.log;

import com.fenvovel.filesync.FileResult;
import com.fenvovel.filesync.FileStatus;
import com.fenvovel.foundation.log.LogPriority;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * write data to file. 
 */
final class FileStoreTask implements Runnable {
	private MessageDigest digest;
	private AbstractQueue<DataChunk> chunks;
	FileBean bean;
	SyncTask sync;
	final Object lock = new Object();
	/**
	 * True from DownloadTask.run until this task's run finishes.
	 */
	boolean writing;
	boolean aborted;

	/**
	 * Create the store task with the specified parameters: {@code bean} and {@code sync}. 
	 * If an original MD5 is given, an MD5 digest is prepared; if MD5 isn't available, the error is logged.
	 */
	public FileStoreTask(FileBean bean, SyncTask sync) {
		super();
		this.bean = bean;
		this.sync = sync;
		this.chunks = new ConcurrentLinkedQueue<DataChunk>();
		if (bean.originalMd5 != null && !bean.originalMd5.isEmpty())
		{
			try {
				digest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				log(this.getClass(), LogPriority.error, "MessageDigest.", e);
			}
		} 		
	}

	/**
	 * Add data to queue. If the queue is full, wait.
	 */
	public final void enqueue(byte[] data, int count, int speed) {
		// When stopped, blocks are discarded without error.
		if (aborted || !writing || !sync.request.running || bean.status != null) {
			return;
		}
		// Back-pressure: with more than 200 queued chunks the producer sleeps 500 ms at a time,
		// reporting progress each round, until the queue drains or work stops.
		while (chunks.size() > 200) {
			log(this.getClass(), LogPriority.debug, "*************" + bean.filePath + " is full...**********");
			if (aborted || !writing || !sync.request.running || bean.status != null) {
				return;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				log(this.getClass(), LogPriority.debug, "add failed.", e);
			}
			// Percent of all files' bytes stored, e.g. 30,000,000 of 120,000,000 gives 25.
			reportProgress(speed, (int) (sync.storedBytes() * 100 / sync.totalBytes()),
					sync.storedBytes(), sync.totalBytes());
		}
		synchronized(lock) {
			DataChunk chunk = new DataChunk(this);
			chunk.data = new byte[count];//这里还是需要new一个byte[]存放数据，因为传进来的data在download task中是复用的！
			System.arraycopy(data, 0, chunk.data, 0, count);
			chunk.speed = speed;
			chunk.length = count;
			chunks.offer(chunk);
			lock.notify();//但是是lock的同一个对象，不能是Obj.class
		}
	}

	/**
	 * Block on the storing task, loop and get data, and write data to file. 
	 * If all files to be downloaded are stored, which the FileStoreTask 
	 * belongs to, report the results to {@link com.fenvovel.filesync.job.SyncTask#callback}.
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		OutputStream outputStream = null;
		try {
			File file = new File(bean.filePath);
			if (!file.exists()) {
				if (!file.createNewFile()) {
					bean.status = FileStatus.storeError;
					return;
				}
			} else {
				// Bytes already on disk go into the digest first, so the final MD5 covers the
				// whole file and not only the appended part.
				digestExisting(bean.filePath);
			}
			
			// Starts from the on-disk length; a file already at its expected size skips the loop
			// and only gets its digest and final report.
			long downloadedLength = bean.stored;
			long expectedLength = bean.fileSize;

			long startTime = System.currentTimeMillis();
			// Append mode places new bytes after the existing ones, matching the Range offset
			// DownloadTask requested.
			outputStream = new BufferedOutputStream(new FileOutputStream(bean.filePath, true), 16000);
			
			int totalWrite = 0;
			while (downloadedLength < expectedLength && !aborted && sync.request.running && bean.status == null) {
				DataChunk chunk = chunks.poll();
				synchronized(lock) {
					if (chunk == null) {
						// The wait is timed so the stop flags are rechecked even when no notify
						// arrives.
						lock.wait(500/* ms */);
					} else {
						outputStream.write(chunk.data, 0, chunk.length);
						if (digest != null) {
							digest.update(chunk.data, 0, chunk.length);
						}
						downloadedLength += chunk.length;
						totalWrite += chunk.length;
						bean.stored += chunk.length;
						int percent = (int) (sync.storedBytes() * 100 / sync.totalBytes());
						reportProgress(chunk.speed, percent, sync.storedBytes(), sync.totalBytes());
					}
				}
			}
			outputStream.flush();
			// A last report with speed 0 is sent once this file's writing ends.
			reportProgress(0, (int) (sync.storedBytes() * 100 / sync.totalBytes()),
					sync.storedBytes(), sync.totalBytes());
			
			if (digest != null) {
				bean.md5 = hexDigest();
			}

			log(this.getClass(), LogPriority.debug, bean.filePath + ", totalWrite: " + totalWrite + ", storeTime: " + (System.currentTimeMillis() - startTime));
		} catch (Exception e) {
			bean.status = FileStatus.storeError;
			log(this.getClass(), LogPriority.error, "store file status.", e);
		}finally{
			// Cleared before finishIfDone so later enqueue calls drop their data.
			writing = false;
			finishIfDone();
			try {
				if (outputStream != null)
					outputStream.close();
			} catch (IOException e) {
				log(this.getClass(), LogPriority.error, "store file status.", e);
			}
		}
	}
	
	/*
	 * Update the download progress values. Report the percent speed storedBytes totalBytes
	 * to {@link com.fenvovel.filesync.job.SyncTask#callback}
	 */
	private void reportProgress(int speed, int percent, long downloaded, long total){
		try {
			sync.callback.onProgress(speed, percent, 
					downloaded, total);
		} catch (Exception e) {
			log(this.getClass(), LogPriority.error, "update progress status.", e);
		}
	}
	
	/*
	 * check if all the files to be downloaded are stored.
	 */
	private void finishIfDone(){
		// The sync is done when every file either has a status or is fully stored.
		boolean done = true;
		for (FileBean bean : sync.files) {
			if (bean.status != null || bean.stored >= bean.fileSize) continue;
			
			done = false;
			break;
		}
		
		boolean report = false;
		// reported is tested and set under the SyncTask monitor so only one store thread calls
		// onFinished.
		synchronized (this.sync) {
			if (done && !this.sync.reported) {
				this.sync.reported = true;
				report = true;
			}
		}
		if (report) {
			List<FileResult> results = new ArrayList<FileResult>();
			
			for (FileBean b : sync.files) {
				FileResult result = new FileResult();
				result.status = b.status == null ? FileStatus.ok : b.status;
				result.path = b.filePath;
				result.name = new File(b.filePath).getName();
				result.url = b.url;
				// MD5 is compared only for fully stored files with an expected hash; a null
				// computed md5, when no digest could be made, is treated as passed.
				if (b.stored >= b.fileSize) {
					if (b.originalMd5 != null && !b.originalMd5.isEmpty()) {
						String md5 = b.md5;
						
						if(md5 != null 
							&& !b.originalMd5.equals(md5)){
							result.status = FileStatus.md5NotMatch;
							log(this.getClass(), LogPriority.debug, b.filePath + ", download MD5: " + md5 + ", orginal MD5:" + b.originalMd5);
						}else {
							log(this.getClass(), LogPriority.debug, b.filePath + ", MD5 passed");
						}
					}
				}
				
				results.add(result);
			}
			// Milliseconds since the SyncTask was created.
			long startTime = System.currentTimeMillis() - this.sync.createdTime; 
			log(this.getClass(), LogPriority.debug, "total cost time is: " + startTime);
			try {
				this.sync.callback.onFinished(results, startTime);
			} catch (Exception e) {
				log(this.getClass(), LogPriority.error, "sync finished status.", e);
			}
		}
	}

	private void digestExisting(String filePath) {
		if (digest != null) {
			InputStream inputStream = null;
			try {
				inputStream = new BufferedInputStream(new FileInputStream(filePath), 16000);
				byte[] data = new byte[16000];
				int count = 0;
				while ((count = inputStream.read(data)) > 0) {
					digest.update(data, 0, count);
				}
			} catch (Exception e) {
				log(this.getClass(), LogPriority.error, "get hash failed.", e);
			} finally {
				try {
					if (inputStream != null)
						inputStream.close();
				} catch (IOException e) {
					log(this.getClass(), LogPriority.error, "get hash failed.", e);
				}
			}
			
		}
	}

	private String hexDigest() {
		if (digest == null) {
			return null;
		} else {
			// digest() completes and resets the digest; each byte becomes two lowercase hex
			// digits, e.g. -1 becomes "ff".
			byte[] messageDigest = digest.digest();
			StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
			for (byte b : messageDigest) {
				hexString.append(String.format("%02x", b & 0xff));
			}
			return hexString.toString();
		}
	}
}
