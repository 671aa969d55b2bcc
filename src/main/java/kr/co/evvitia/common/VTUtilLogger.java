/*
 * Both setLog overloads join a key, the separator " : " and the message text into a StringBuffer
 * and then switch on the level; each switch has only a default branch, so the level changes
 * nothing.
 */
package kr.co.evvitia.common;

public class VTUtilLogger implements IVTUtilDefine
{
	// || Constants ||
	private final static String TAG = "VT-VoiceText";
	
	// || Public Methods ||
	public void setLog(int level, String key, Object... msgs)
	{	
		if(msgs == null) return;
		
		StringBuffer strbMsg = new StringBuffer("");
		strbMsg.append(key);
		strbMsg.append(" : ");

		int lenArgus = msgs.length;
		// Parts are appended only when two or more are passed; with a single part, the buffer
		// holds just the key and separator.
		if(lenArgus > 1)
		{
			for(int i=0; i<lenArgus; i++)
			{
				strbMsg.append( msgs[i] );
			}
		}
		
		// the message is built but not written out
		switch (level)
		{
			default:
				break;
		}				
	}
	
	/**
     * Details of the entry call according to the value of the log level property
     * 
     * @param level Log level
     * @param key   log key
     * @param msg   log message
     */
	public void setLog(int level, String key, String msg)
	{	
		StringBuffer strbMsg = new StringBuffer("");
		strbMsg.append(key);
		strbMsg.append(" : ");
		strbMsg.append(msg);
		
		// the message is built but not written out
		switch (level)
		{
			default:
				return;
		}		
	}
}
