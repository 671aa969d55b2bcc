/*
 * Builds endpoint URLs for the v4 JSON service by joining a caller-supplied base URL with a fixed
 * path for each operation. Each public getter only picks its path constant and hands off to
 * getUrl. getUrl normalises the base and inserts the default "entity/" segment when the base ends
 * in ".com".
 */
package com.fenvovel.entity.bindings.android.cloud.util;

public class URLUtil {
	/**
	 * Each operation path is "v4/" plus the operation name plus this "/json" suffix, for example
	 * "v4/search/json" or "v4/discover/brands/json".
	 */
	private final static String URL_PATH_FORMAT = "/json";
	private final static String URL_DEFAULT_WEB = "entity/";

	private final static String URL_PATH_V4 = "v4/";
	private final static String URL_PATH_SUGGESTIONS = URL_PATH_V4 + "suggestion" + URL_PATH_FORMAT;
	private final static String URL_PATH_SEARCH = URL_PATH_V4 + "search" + URL_PATH_FORMAT;
	private final static String URL_PATH_DETAILS = URL_PATH_V4 + "detail" + URL_PATH_FORMAT;
	private final static String URL_PATH_RGC = URL_PATH_V4 + "rgc" + URL_PATH_FORMAT;
	private final static String URL_PATH_DRIVE_TIME_SEARCH = URL_PATH_V4 + "driving_search"
			+ URL_PATH_FORMAT;
	private final static String URL_PATH_DRIVE_TIME_FILTER_SEARCH = URL_PATH_V4
			+ "driving_filter_search" + URL_PATH_FORMAT;
	private final static String URL_PATH_VERSION = URL_PATH_V4 + "version" + URL_PATH_FORMAT;
	private final static String URL_PATH_EXIT_SEARCH_PATH = URL_PATH_V4 + "exit_search"
			+ URL_PATH_FORMAT;
	private final static String URL_PATH_WORD_SUGGESTION_PATH = URL_PATH_V4 + "word_suggestion"
			+ URL_PATH_FORMAT;
	private final static String URL_PATH_DISCOVER_CATEGORY_PATH = URL_PATH_V4 + "discover/categories"
			+ URL_PATH_FORMAT;
	private final static String URL_PATH_DISCOVER_BRAND_PATH = URL_PATH_V4 + "discover/brands"
			+ URL_PATH_FORMAT;

	public static String getSuggestionsUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_SUGGESTIONS);
	}

	public static String getSearchUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_SEARCH);
	}

	public static String getDetailUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_DETAILS);
	}

	public static String getRgcUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_RGC);
	}

	public static String getDtsUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_DRIVE_TIME_SEARCH);
	}

	public static String getDtsFilterUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_DRIVE_TIME_FILTER_SEARCH);
	}

	public static String getVersionUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_VERSION);
	}

	public static String getExitSearchUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_EXIT_SEARCH_PATH);
	}

	public static String getWordSuggestionUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_WORD_SUGGESTION_PATH);
	}

	public static String getDiscoverCategoryUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_DISCOVER_CATEGORY_PATH);
	}

	public static String getDiscoverBrandUrl(String baseUrl) {
		return getUrl(baseUrl, URL_PATH_DISCOVER_BRAND_PATH);
	}

	/**
	 * A null base or null path returns the base unchanged, including null itself.
	 */
	static String getUrl(String baseUrl, String path) {
		String url = baseUrl;
		if (baseUrl != null && path != null) {
			// The whole base is trimmed and lowercased, any path part included, before segments
			// are appended.
			url = baseUrl.trim().toLowerCase();
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(url);
			// A slash is added only when missing, so bases with and without a trailing slash
			// produce the same result.
			if (!url.endsWith("/")) {
				urlBuilder.append("/");
			}
			// a bare ".com" root url gets the default entity/ path
			if (url.endsWith(".com") || url.endsWith(".com/")) {
				// The test runs on the base before the slash was added. So "HOST.COM" and
				// "host.com/" both become "host.com/entity/v4/search/json" for search, while a
				// base with a path after ".com" gets no "entity/" segment.
				urlBuilder.append(URL_DEFAULT_WEB);
			}
			urlBuilder.append(path);
			url = urlBuilder.toString();
		}
		return url;
	}
}
