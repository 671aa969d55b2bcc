/*
 * One copied block of downloaded bytes queued for its owning FileStoreTask.
 */
package com.fenvovel.filesync.job;

final class DataChunk {
	final FileStoreTask owner;
	int length;
	byte[] data;
	int speed;
	/**
	 * @param owner the owner of the chunk.
	 */
	DataChunk(FileStoreTask owner){
		this.owner = owner;
	}
	
}
