package com.fenvovel.scout.config.asset;

import android.os.Build;

import com.fenvovel.app.resource.Resource;
import com.fenvovel.app.resource.ResourceListener;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.util.InterpolatingProperties;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.SecretSettingsCache;
import com.fenvovel.scout.util.AssetLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that picks the host environment folder under app/environment and exposes its host
 * list; resolution runs once, during static initialization.
 */
public final class EnvironmentConfig implements ResourceListener {
    private String basePath = "app/environment";// parent config file path
    private String fileName = "environment.json";// config file name
    String environment = "";// current host environment name, as same as config directory name
    public JSONObject environmentHosts;
    /**
     * Created eagerly, so the application context from ContextManager must already be available
     * when this class is first touched.
     */
    private static EnvironmentConfig instance = new EnvironmentConfig();

    // content of environment asset to InterpolatingProperties
    public InterpolatingProperties hostEnvironment;

    // The names the secret keys screen clears the two under; it copies each into its field.
    public JSONObject cachedEnvironments;
    public InterpolatingProperties cachedHostEnvironment;

    public static EnvironmentConfig getInstance() {
        return instance;
    }

    private EnvironmentConfig() {
        // Resolving here means environment is set before any load method builds an asset path from
        // it.
        resolveEnvironment();
    }

    /**
     * get all environment names
     *
     * @return sub folders under environment folder
     */
    public final String[] getEnvironmentNames() {
		return AssetLoader.listAssets(ContextManager.getInstance()
				.getAppInfo().application, basePath);
    }

    /**
     * resolve current host environment Resolution order: 1, use the runtime
     * environment, setting in SecretSettingsCache; 2. default environment,
     * "prod"
     */
    public final void resolveEnvironment() {
        // Default used when the secret setting is absent, blank or matches no asset folder.
        environment = "prod";

        // try to read host environment setting from SecretSettingsCache
        String env = SecretSettingsCache.getInstance().getSecret("environmentConfig");

        // Matching is by substring on the lowercased setting, and the first listed folder name
        // contained in it wins; for example "my-prod-test" matches "prod" if that folder is listed
        // first.
        if (env != null && env.trim().length() > 0) {
            String[] environments = getEnvironmentNames();
            if (environments != null) {
                String lower = env.toLowerCase();
                for (String name : environments) {
                    if (lower.contains(name)) {
                        environment = name;
                        break;
                    }
                }
            }
        }

        // devices below Android 6.0 use the lollipop production environment
		int version = Build.VERSION.SDK_INT;
        // On API levels below 23, "prod" becomes "prod_lollipop"; other environments are kept
        // unchanged.
        if (environment
                .equalsIgnoreCase("prod")
                && version < 23) {
            environment = "prod_lollipop";
        }

        // Writes the resolved name back so the next resolution starts from it, including the
        // lollipop variant.
        SecretSettingsCache.getInstance().putSecret("environmentConfig", environment);
    }

    /**
     * read the local host list of the given environment from assets
     *
     * @param environment environment name, see {@link #environment}
     * @return jsonObject read from asset file, or null if it can't be parsed
     */
    public final JSONObject loadLocalHostList(final String environment) {
        JSONObject jo = null;

        // Path is basePath/environment/fileName, e.g. "app/environment/prod/environment.json".
        String jsonStr = AssetLoader.readAssetText(ContextManager.getInstance()
                .getAppInfo().application,
                basePath + "/" + environment + "/" + fileName);
        try {
            jo = new JSONObject(jsonStr);
        } catch (JSONException e) {
            Logger.log(LogPriority.error, getClass(),
                    "get local environment host list failed.", e);
        }
        return jo;
    }

    /**
     * read the current environment's host list from assets into environmentHosts
     */
    public final void loadBootstrapEnvironments() {
        // Reads from the current environment field, so resolveEnvironment must have run first.
        String json = AssetLoader.readAssetText(ContextManager.getInstance().getAppInfo().application, basePath + "/" + environment + "/" + fileName);

        try {
            // Any failure here, including a null text or bad JSON, leaves environmentHosts at its
            // previous value.
            json = new String(json.getBytes(), "utf-8");
            environmentHosts = new JSONObject(json);
        } catch (final Exception e) {
            Logger.log(LogPriority.warn, AssetLoader.class,
                    "read bootstrap env list failed.", e);
        }
    }

    /**
     * resolve the environment again and read its host list
     */
    public final void reloadEnvironments() {
        resolveEnvironment();
        loadBootstrapEnvironments();
    }

    public final InterpolatingProperties reloadHostEnvironment() {
        if (hostEnvironment != null) {
            hostEnvironment.clear();
        }
        return getHostEnvironment();
    }

    @Override
    public final void onResourceLoaded(final Resource resource) {
        try {
            if (resource != null) {
                String fileName = basePath + "/" + environment + "/"
                        + this.fileName;
                // check asset file should not empty, just keep prev one
                if (fileName.equals(resource.path)) {
                    // Null data keeps the previous host list.
                    if (resource.data != null) {
                        String jsonStr = new String(resource.data);
                        environmentHosts = new JSONObject(jsonStr);

                        // An already handed-out hostEnvironment is refilled in place, so configs
                        // holding it as parent see the new hosts.
                        if (hostEnvironment != null) {
                            hostEnvironment.clear();
                            fillProperties(environmentHosts, hostEnvironment);
                        }
                    }
                }
            }
        } catch (final JSONException e) {
            Logger.log(LogPriority.error, getClass(),
                    "load resourceChanged failed.", e);
        }
    }

    /**
     * method to get host environment, filled from environmentHosts when empty
     *
     * @return host environment
     */
    public final InterpolatingProperties getHostEnvironment() {
        // Lazily created; it stays empty until environmentHosts has been loaded.
        if (hostEnvironment == null) {
            hostEnvironment = new InterpolatingProperties();
        }

        // Filling happens only while empty, so later changes reach it only through
        // onResourceLoaded or reloadHostEnvironment.
        if (hostEnvironment.isEmpty()) {
            if (environmentHosts != null) {
                fillProperties(environmentHosts, hostEnvironment);
            }
        }

        return hostEnvironment;
    }

    // a non-empty secret setting with the same name overrides the asset value
    private void fillProperties(
            JSONObject environmentHosts,
            InterpolatingProperties hostEnvironment) {
        try {
            JSONArray names = environmentHosts.names();
            // names() is null for an empty JSON object, which raises an exception that is not
            // caught here.
            for (int i = 0; i < names.length(); i++) {
                String name = names.getString(i);
                String secretOverride = SecretSettingsCache.getInstance().getSecret(name);

                if (secretOverride != null && secretOverride.length() > 0) {
                    hostEnvironment.put(name, secretOverride);
                } else {
                    hostEnvironment.put(name, environmentHosts.getString(name));
                }
            }
        } catch (final JSONException e) {
            Logger.log(LogPriority.error, getClass(),
                    "getCurrentHostEnv failed.", e);
        }
    }
}
