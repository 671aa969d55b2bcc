/*
 * Holds package-wide static slots, declared in pairs, plus a single value that getDescriptor
 * returns. The static block passes a twenty-element string array, three dependency results and a
 * new ProtoExtensionRegistry to com.google.b.cp.a once, when the class is first initialized.
 */
package com.fenvovel.map.descriptors;

import com.google.b.dn;
import com.fenvovel.map.road.DescriptorHolder;
import com.fenvovel.proto.common.CommonProtoc;
import com.fenvovel.proto.services.ServiceProtocol;

public final class MapProtoDescriptors
{
  /**
   * These fields have no initializer, so they are null until assigned. Because they are
   * package-private, only code in com.fenvovel.map.descriptors, such as ProtoExtensionRegistry,
   * can write them directly.
   */
  static com.google.b.cf fieldAccessors1;
  static dn messageDescriptor1;;
  static com.google.b.cf fieldAccessors2;
  static dn messageDescriptor2;
  static com.google.b.cf fieldAccessors3;
  static dn messageDescriptor3;
  static com.google.b.cf fieldAccessors4;
  static dn messageDescriptor4;
  static com.google.b.cf fieldAccessors5;
  static dn messageDescriptor5;
  static com.google.b.cf fieldAccessors6;
  static dn messageDescriptor6;
  static com.google.b.cf fieldAccessors7;
  static dn messageDescriptor7;
  static com.google.b.cf fieldAccessors8;
  static dn messageDescriptor8;
  static com.google.b.cf fieldAccessors9;
  static dn messageDescriptor9;
  static com.google.b.cf fieldAccessors10;
  static dn messageDescriptor10;
  static com.google.b.cf fieldAccessors11;
  static dn messageDescriptor11;
  static com.google.b.cf fieldAccessors12;
  static dn messageDescriptor12;
  static com.google.b.cf fieldAccessors13;
  static dn messageDescriptor13;
  static com.google.b.cf fieldAccessors14;
  static com.google.b.cf fieldAccessors15;
  static dn messageDescriptor14;
  static com.google.b.cf fieldAccessors16;
  static dn messageDescriptor15;
  static com.google.b.cp fileDescriptor;
  static dn messageDescriptor16;
  static com.google.b.cf fieldAccessors17;
  static dn messageDescriptor17;
  static com.google.b.cf fieldAccessors18;
  static dn messageDescriptor18;
  static com.google.b.cf fieldAccessors19;
  static dn messageDescriptor19;
  static com.google.b.cf fieldAccessors20;
  static dn messageDescriptor20;
  static com.google.b.cf fieldAccessors21;
  static dn messageDescriptor21;
  static com.google.b.cf fieldAccessors22;
  static dn messageDescriptor22;
  static com.google.b.cf fieldAccessors23;
  static dn messageDescriptor23;
  static com.google.b.cf fieldAccessors24;
  static dn messageDescriptor24;
  static com.google.b.cf fieldAccessors25;
  static dn messageDescriptor25;
  static com.google.b.cf fieldAccessors26;
  static dn messageDescriptor26;
  static com.google.b.cf fieldAccessors27;
  static dn messageDescriptor27;
  static com.google.b.cf fieldAccessors28;
  static dn messageDescriptor28;

  /**
   * Calling this first triggers class initialization, so the static block has finished before
   * fileDescriptor is read.
   */
  public static com.google.b.cp getDescriptor()
  {
    return fileDescriptor;
  }

  // Builds the file descriptor from its serialized data and dependencies;
  // the registry callback fills in the static descriptor fields.
  static {
      // The twenty pieces are handed over as one array in this order, so keep the order and count
      // when editing.
      String[] descriptorData = {
              "", "", "", "", "", "", "", "", "", "", "", "", "",
              "", "", "", "", "", "", ""
      };

      // ProtoExtensionRegistry has no import, so it resolves to this package. A fresh instance is
      // made on each class initialization, and that happens only once per class loader.
      ProtoExtensionRegistry registry = new ProtoExtensionRegistry();
      // The three getDescriptor calls run before this call and initialize those classes first. If
      // any step throws, this class fails initialization with ExceptionInInitializerError, and
      // later uses of it get NoClassDefFoundError.
      com.google.b.cp.a(descriptorData,
              new com.google.b.cp[]{
                      ServiceProtocol.getDescriptor(), CommonProtoc.getDescriptor(),
                      DescriptorHolder.getDescriptor()
              }, registry);
  }
}
