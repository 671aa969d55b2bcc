/*
 * Runnable that loads a prepared javascript: URL into the dispatcher's web view, so that the
 * loadUrl call can be posted onto the view's thread.
 */
package com.fenvovel.scout.module.upsell;

final class JavascriptLoadTask implements Runnable {

	final UpSellEventDispatcher dispatcher;

    final String script;

	JavascriptLoadTask(UpSellEventDispatcher eventDispatcher, String javascriptWrapperOfData) {
		this.dispatcher = eventDispatcher;
		this.script = javascriptWrapperOfData;
	}

	@Override
	public final void run() {
		dispatcher.webView.loadUrl(script);
	}

}
