/*
 * Reads simulated positions from a TCP server. Each poll opens a new socket, reads until the
 * server closes the stream, and parses the text as comma-separated fields. Host and port come from
 * the config at construction; setServerUrl changes only the host.
 */
package com.fenvovel.core.gps;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvovel.foundation.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

final class MviewerLocationProvider extends MockLocationProvider
{
    protected String serverUrl;
    protected int serverPort;

    public MviewerLocationProvider(LocationForwarder listener, SimulationConfig config)
    {
        super(LocationMode.mviewer, listener);
        this.setServer(config.getProperty("location.mviewer.server.url"),
                Integer.parseInt(config.getProperty("location.mviewer.server.port")));
    }

    public final void setServerUrl(String serverUrl)
    {
        // An empty or null host is ignored, so the previous one stays.
        if(TextUtils.isEmpty(serverUrl))
            return;
        this.setServer(serverUrl, this.serverPort);
    }

    private void setServer(String serverUrl, int serverPort)
    {
        this.serverUrl = serverUrl;
        this.serverPort = serverPort;
    }

    @Override
    protected final Location readLocation() throws IOException
    {
        // An empty reply throws, which MockLocationProvider.run logs and reports as no location.
        String str = this.readRawData();
        if (null == str || str.length() == 0)
        {
            throw new IllegalStateException("can't retrieve mviewer gps data.");
        }
        // Fields come in the order time, latitude, longitude, speed, bearing, accuracy and an
        // optional satellite count. A field is consumed only when a comma follows it, so the
        // remaining text always ends up as accuracy or satellites. Example:
        // "1000,5250000,1340000,89,90,7358" gives time 1000, latitude 52.5, longitude 13.4, speed
        // 10.0, bearing 90 and accuracy 8192.0.
        Location l = new Location(this.mode.name());
        // time
        int ind0 = str.indexOf(",");
        if (ind0 >= 0)
        {
            l.setTime(Long.parseLong(str.substring(0, ind0)));
            str = str.substring(ind0 + 1);
        }
        // latitude
        ind0 = str.indexOf(",");
        if (ind0 >= 0)
        {
            int i = Integer.parseInt(str.substring(0, ind0));
            l.setLatitude(i / 100000.0);
            str = str.substring(ind0 + 1);
        }
        // longitude
        ind0 = str.indexOf(",");
        if (ind0 >= 0)
        {
            int i = Integer.parseInt(str.substring(0, ind0));
            l.setLongitude(i / 100000.0);
            str = str.substring(ind0 + 1);
        }
        // speed
        ind0 = str.indexOf(",");
        if (ind0 >= 0)
        {
            int i = Integer.parseInt(str.substring(0, ind0));
            l.setSpeed(i * 10.0f / 89.0f);
            str = str.substring(ind0 + 1);
        }
        // bearings.
        ind0 = str.indexOf(",");
        if (ind0 >= 0)
        {
            int i = Integer.parseInt(str.substring(0, ind0));
            l.setBearing(i);
            str = str.substring(ind0 + 1);
        }
        // accuracy
        ind0 = str.indexOf(",");
        if (ind0 >= 0)
        {
            int i = Integer.parseInt(str.substring(0, ind0));
            l.setAccuracy((i << 13) / 7358.0f);
            str = str.substring(ind0 + 1);
            // satellites
            byte satellites = (byte)Integer.parseInt(str);
            if (null == l.getExtras())
            {
                l.setExtras(new Bundle());
            }
            l.getExtras().putInt("satellites", satellites);
        }
        else
        {
            // accuracy is the last field
            int i = Integer.parseInt(str);
            l.setAccuracy((i << 13) / 7358.0f);
        }
        return l;
    }

    private String readRawData() throws IOException
    {
        InputStream in = null;
        Socket s = null;
        try
        {
            s = new Socket(this.serverUrl, this.serverPort);
            // Each read blocks for at most 30 s; a timeout throws SocketTimeoutException out of
            // readLocation.
            s.setSoTimeout(30000);
            in = s.getInputStream();
            byte[] buffer = new byte[512];
            int read;
            StringBuilder builder = new StringBuilder();
            while ((read = in.read(buffer)) != -1)
            {
                // Bytes are decoded chunk by chunk with the platform default charset.
                builder.append(new String(buffer, 0, read));
            }
            return builder.toString();
        }
        finally
        {
            IoUtils.close(in);
            IoUtils.close(s);
        }
    }
}
