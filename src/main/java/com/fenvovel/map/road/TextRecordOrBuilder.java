/*
 * Interface implemented by TextRecordBuilder; it declares no members beyond those of
 * MessageOrBuilder.
 */
package com.fenvovel.map.road;

import com.google.protobuf.MessageOrBuilder;

public abstract interface TextRecordOrBuilder extends MessageOrBuilder
{
}
