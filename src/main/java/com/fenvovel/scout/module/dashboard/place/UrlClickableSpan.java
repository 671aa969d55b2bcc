/*
 * Link span for place detail text: it draws its text underlined in a fixed opaque color and, on
 * tap, opens its URL through a VIEW intent started from the host fragment.
 */
package com.fenvovel.scout.module.dashboard.place;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class UrlClickableSpan extends ClickableSpan
{
  UrlClickableSpan(PlaceDetailFragment host, String url)
  {
    this.host = host;
    this.url = url;
  }

  public final void updateDrawState(TextPaint ds)
  {
    // The superclass runs first so the fixed color and underline set here take the place of its
    // default link styling.
    super.updateDrawState(ds);
    ds.setARGB(255, 6, 122, 180);
    ds.setUnderlineText(true);
  }

  public final void onClick(View widget)
  {
    Uri uri = Uri.parse(this.url);
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    this.host.startActivity(intent);
  }

  final PlaceDetailFragment host;
  final String url;
}
