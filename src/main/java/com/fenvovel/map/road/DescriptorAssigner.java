/*
 * Stores the file descriptor the protobuf runtime passes in DescriptorHolder.descriptor; returning
 * null registers no extensions.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner
		implements
			Descriptors.FileDescriptor.InternalDescriptorAssigner {

	public ExtensionRegistry assignDescriptors(
			final Descriptors.FileDescriptor root) {
		DescriptorHolder.descriptor = root;
		return null;
	}
}
