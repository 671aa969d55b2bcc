/*
 * Holds the legal and about URLs read from a remotely loaded JSON resource. The single instance is
 * created when the class loads, and its constructor requests the resource and parses whatever is
 * returned at once. Later deliveries arrive through onResourceLoaded and are parsed the same way,
 * overwriting the fields.
 */
package com.fenvovel.scout.module.legal;

import com.fenvovel.app.resource.Resource;
import com.fenvovel.app.resource.ResourceListener;
import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.app.resource.ResourceMode;
import com.fenvovel.app.resource.MapResourceRequest;
import com.fenvovel.scout.config.asset.ResourceConfig;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class LegalUrls implements ResourceListener {
    public String termsUrl;
    public String privacyUrl;
    public String noSellUrl;
    public String aboutUrl;
    public String moreUrl;
    /**
     * Created eagerly, so the resource request happens when the class is first used.
     */
    private static LegalUrls instance = new LegalUrls();

    public static LegalUrls getInstance() {
        return instance;
    }

    private LegalUrls() {
        MapResourceRequest resReq = ResourceConfig.getInstance().getResource();
        // This object is registered as the listener, so remote updates reach onResourceLoaded.
        Resource r = ResourceManager.getInstance().getResource("app/legal/ExternalUrl.json",
                ResourceMode.remote, ResourceMode.remoteUpdate, resReq.networkStateUpdater, this);
        // May receive null when nothing is available yet; the fields then stay null until
        // onResourceLoaded delivers data.
        parseUrls(r);
    }

    @Override
    public void onResourceLoaded(Resource resource) {
        parseUrls(resource);
    }

    /**
     * Only keys present in the JSON overwrite fields, and absent keys keep earlier values. On a
     * parse error, fields assigned before the failing step keep their new values and the error is
     * only printed.
     */
    private void parseUrls(Resource resource) {
        if (resource != null && resource.data != null) {
            try {
                String json = new String(resource.data, "UTF-8");
                JSONObject parsed = new JSONObject(json);
                if (parsed.has("TermsAndConditionUrl")) {
                    termsUrl = parsed.getString("TermsAndConditionUrl");
                }
                if (parsed.has("PrivacyUrl")) {
                    privacyUrl = parsed.getString("PrivacyUrl");
                }
                if (parsed.has("NoSellUrl")) {
                    noSellUrl = parsed.getString("NoSellUrl");
                }
                if (parsed.has("AboutUrl")) {
                    aboutUrl = parsed.getString("AboutUrl");
                }
                if (parsed.has("MoreUrl")) {
                    moreUrl = parsed.getString("MoreUrl");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
