/*
 * Copies a directory tree file by file, using one lazily created instance. copyDirectory creates
 * the destination root, copies each regular file, and recurses into subdirectories. It skips a
 * file only when a non-empty .so file of that name already exists. copyFile streams the bytes and
 * logs I/O errors instead of throwing them.
 */
package com.fenvovel.scout.module.secretkeys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class LibraryCopier 
{	
	private static LibraryCopier instance;
	public static synchronized LibraryCopier getInstance() 
	{
		if (null == instance)
			instance = new LibraryCopier();
		
		return instance;
	}
	
	private LibraryCopier() { }
	
	
	public final void copyDirectory(File sourceDir, File destDir) 
	{
		File[] children = sourceDir.listFiles();
		File dir = new File(destDir.getAbsolutePath());
		
		boolean success = true;
		if (!dir.exists())
			success = dir.mkdirs();
		
		if (success) 
		{
			for (int i = 0; i < children.length; i++) 
			{
				if (children[i].isFile()) // source is file
				{ 
					// get File objects from String locations
					File srcFile = new File(sourceDir.getAbsolutePath() + "/" + children[i].getName());
					File destFile = new File(destDir.getAbsolutePath() + "/" + children[i].getName());

					// copy the file unless it is an existing non-empty .so file
					boolean fileSpecValid = destFile.exists() && destFile.length() > 0 && destFile.getName().endsWith(".so");
					
					// For example, an existing 0-byte lib.so or any existing .txt file is
					// overwritten, while a non-empty lib.so is kept.
					if (!fileSpecValid)
						copyFile(srcFile, destFile);
				}
				
				if (children[i].isDirectory()) 
				{
					File srcDir = new File(sourceDir.getAbsolutePath() + "/" + children[i].getName());
					File destDir2 = new File(destDir.getAbsolutePath() + "/" + children[i].getName());
					// A subdirectory is copied only when mkdir creates it now, so one that already
					// exists at the destination is left as it is.
					if (destDir2.mkdir())
						copyDirectory(srcDir, destDir2);
				}
			}
		}
	}

	private static void copyFile(File sourceFile, File destFile) 
	{
		FileInputStream inStream = null;
		FileOutputStream outStream = null;

		try 
		{
			inStream = new FileInputStream(sourceFile);
			outStream = new FileOutputStream(destFile);
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
			byte[] buf = new byte[1024];
			int len;
			while ((len = inStream.read(buf)) != -1) 
			{
				outStream.write(buf, 0, len);
			}
		} 
		catch (FileNotFoundException fnfe) 
		{
			fnfe.printStackTrace();
		} 
		catch (IOException ioe) 
		{
			ioe.printStackTrace();
		}
		finally 
		{
			// Each stream is closed in its own try, so a failure while closing the output does not
			// stop the input from closing.
			if (outStream != null) 
			{
				try 
				{
					outStream.close();
				} 
				catch (IOException ioe) 
				{
					ioe.printStackTrace();
				}
			}
			
			if (inStream != null) 
			{
				try 
				{
					inStream.close();
				} 
				catch (IOException ioe) 
				{
					ioe.printStackTrace();
				}
			}	
		}
	}
}
