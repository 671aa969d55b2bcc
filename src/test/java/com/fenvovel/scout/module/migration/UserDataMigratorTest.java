/*
 * Writes a Hashtable of legacy records to the file the migrator looks for, each record a
 * serialized list node holding one address node. It then brings up the user service and plan as
 * the splash does, and runs the upgrade sync from a PurchaseSucActivity. The import is judged by a
 * client_data/import request reaching the server and by the file being gone afterwards. node
 * builds the nested binary records; address and list wrap it.
 */
package com.fenvovel.scout.module.migration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.login.sync.SyncHelper;
import com.fenvovel.scout.module.login.sync.SyncRequest2;
import com.fenvovel.scout.module.upsell.PurchaseSucActivity;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.stub.StandInServer;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

/** The old app's favourites and recents on the device are imported to the user server, then removed. */
@RunWith(RobolectricTestRunner.class)
public class UserDataMigratorTest {

    @Test
    public void legacyAddressesAreImportedAndDeleted() throws Exception {
        Hashtable<String, byte[]> legacy = new Hashtable<>();
        legacy.put("1", list(address(3739380, -12207920, "1 Castro St, Mountain View, CA")));
        legacy.put("2", list(address(3744190, -12214300, "200 University Ave, Palo Alto, CA")));
        // The name joins "TN70_", the app name and "_address.bin" inside the app's files
        // directory, and hasAddressData is expected to find the file by it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "TN70_" + ContextManager.getInstance().getAppName() + "_address.bin");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(legacy);
        }
        StandInServer server = StandInServer.start();
        // What the splash does first: the user service and the plan (unpaid) are brought up.
        ServiceHolder.getInstance().getService(ServiceType.DEFAULT).release();
        UpSellManager.getInstance().requestSubscriptionSync();
        PurchaseSucActivity screen = Robolectric.buildActivity(PurchaseSucActivity.class).setup().get();
        // Checked before the sync, so the missing file afterwards shows a deletion rather than a
        // file that was never found.
        assertTrue(UserDataMigrator.hasAddressData(screen));

        new SyncHelper(screen).performSync(SyncRequest2.syncUpgradeData.name());
        synchronized (server.requests) {
            assertTrue(server.requests.toString(), server.requests.toString().contains("client_data/import"));
        }
        assertFalse(file.exists());
    }

    /** A node of the old binary records: longs, strings, children. */
    private static byte[] node(long[] longs, String[] strings, byte[]... children) throws IOException {
        // Each of the three sections is a 4-byte count followed by its items, written big-endian
        // by DataOutputStream. Longs take 8 bytes each; strings and children take a 4-byte length
        // and then their bytes. An empty node is 12 bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(longs.length);
        for (long l : longs) {
            out.writeLong(l);
        }
        out.writeInt(strings.length);
        for (String s : strings) {
            byte[] b = s.getBytes("UTF-8");
            out.writeInt(b.length);
            out.write(b);
        }
        out.writeInt(children.length);
        for (byte[] c : children) {
            out.writeInt(c.length);
            out.write(c);
        }
        return bytes.toByteArray();
    }

    private static byte[] address(long lat, long lon, String formatted) throws IOException {
        return node(new long[] {28, lat, lon}, new String[] {formatted, "city", "county", "94041", "US", "1", "", "street", "", "county"});
    }

    /**
     * A one-item list is 16 bytes plus the item: the three counts 0, 0 and 1, then the item's
     * length.
     */
    private static byte[] list(byte[] item) throws IOException {
        return node(new long[0], new String[0], item);
    }
}
