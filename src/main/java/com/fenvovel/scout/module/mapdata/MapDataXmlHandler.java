/*
 * Builds a Manifest from SAX events. Each parse starts with a fresh Manifest, a Mandatory element
 * creates its MandatoryFiles with the total size, and each File element appends a FileEntry to
 * that list. Callers read the result from the manifest field once parsing ends.
 */
package com.fenvovel.scout.module.mapdata;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class MapDataXmlHandler extends DefaultHandler {
  @Override
  public final void startDocument() {
      manifest = new Manifest();
  }

  @Override
  public final void endElement(final String uri, final String localname, final String qname) {
  }

  @Override
  public final void startElement(final String uri, final String localname, final String qname, final Attributes attrs) {
  	// The parsers are not namespace aware, so they give the element name as qname only.
  	final String name = localname.length() > 0 ? localname : qname;
  	if ("Mandatory".equals(name)) {
  		MandatoryFiles mf = new MandatoryFiles();
  		manifest.mandatory = mf;
  		// Long.parseLong throws NumberFormatException when the attribute is missing or not
  		// numeric, which aborts the whole parse.
  		mf.totalSize = Long.parseLong(attrs.getValue("totalsize"));
  	} else if ("File".equals(name)) {
  		FileEntry fe = new FileEntry();
  		manifest.mandatory.files.add(fe);
  		fe.name = attrs.getValue("name");
  		fe.size = Long.parseLong(attrs.getValue("size"));
  		fe.md5 = attrs.getValue("md5");
  	} 
  }

  public Manifest manifest;
}
