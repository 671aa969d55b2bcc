package com.fenvovel.map.road;

import com.google.b.cp;
import com.google.b.cq;
import com.google.b.cw;

/**
 * Descriptor callback that stores the built root descriptor in MapProto.descriptor.
 */
final class DescriptorAssigner
		implements
			cq {

	public cw assignDescriptors(
			final cp root) {
		MapProto.descriptor = root;
		// Returns null, so it supplies nothing further to the caller.
		return null;
	}
}
