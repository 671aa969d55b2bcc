package com.fenvovel.scout.util;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The reader for asset resources.
 */
public class AssetLoader {

    /**
     * Load bitmap from asset resources.
     * @param app Application instance.
     * @param path asset resource path.
     * @return bitmap or {@code null} if failed for loading the bitmap.
     */
    public static Bitmap loadBitmap(Application app, String path) {
        AssetManager assets = app.getAssets();
        InputStream input = null;
        try {
            input = assets.open(path);
            // decodeStream returns null for data that is not an image, so null is returned with no
            // logging.
            Bitmap result = BitmapFactory.decodeStream(input);
            input.close();
            return result;
        } catch (Exception e) {
            Logger.log(LogPriority.warn, AssetLoader.class, "read asset file failed.", e);
            return null;
        } finally {
        	// Runs after the explicit close as well, so it has to tolerate a stream that is
        	// already closed.
        	IoUtils.close(input);
        }
    }
    
    /**
     * List string items under a given folder in asset resource.
     * 
     * @param app Application instance
     * @param folder folder string
     * @return string list
     */
    public static String[] listAssets(Application app, String folder) {
    	AssetManager assets = app.getAssets();
    	try {
			return assets.list(folder);
		} catch (Exception e) {
			Logger.log(LogPriority.warn, AssetLoader.class, "list path failed", e);
		}
    	// Null is returned on failure, which is distinct from an empty folder listing.
    	return null;
    }

    /**
     * Read all bytes from asset resource.
     * @param app Application instance.
     * @param path asset resource path.
     * @return bytes or {@code null} if failed for loading the bytes.
     */
    public static byte[] readAssetBytes(Application app, String path) {
        AssetManager assets = app.getAssets();
        InputStream input = null;
        try {
            input = assets.open(path);
            // readAll reads to end of stream, so the read below finds no data and leaves the array
            // unchanged.
            byte[] bytes = readAll(input);
            input.read(bytes);
            input.close();
            return bytes;
        } catch (Exception e) {
            Logger.log(LogPriority.warn, AssetLoader.class, "read asset file failed.", e);
            return null;
        } finally {
        	IoUtils.close(input);
        }
    }
    
    /**
     * Read string from asset resource as UTF-8 text.
     * @param app Application instance.
     * @param path asset resource path.
     * @return the string or {@code null} if failed for loading the string.
     */
    public static String readAssetText(Application app, String path) {
    	try {
    	    byte[] bytes = AssetLoader.readAssetBytes(app, path);
			// If the bytes are null, the String constructor throws, and that is caught here so the
			// method returns null.
			return new String(bytes, "utf-8");
		} catch (Exception e) {
			Logger.log(LogPriority.warn, AssetLoader.class, "read asset file failed.", e);
		}
    	return null;
    }

    // read all available bytes in the input stream as an array.
    private static byte[] readAll(InputStream input)
            throws IOException {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int read;
            // The loop stops on -1 at end of stream, and also on a read of 0.
            while ((read = input.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
