/*
 * Defines an immutable-style route request message whose optional fields are tracked by presence
 * bits in bitField, with two repeated lists (waypoints and viaPoints) that carry no bits. Builders
 * made by DirectionsRequestProtoBuilder fill the fields through the package constructor, and
 * toBuilder copies an existing message back into a fresh builder. writeTo, getSerializedSize and
 * isInitialized all consult the same bit masks, so a field whose bit is clear is ignored by all
 * three. Results of isInitialized and getSerializedSize are cached in the two memoized fields
 * after their first computation.
 */
package com.fenvovel.map.descriptors;

import com.google.b.dd;
import com.google.b.cf;
import com.google.b.dh;
import com.google.b.dn;
import com.google.b.ee;
import com.google.b.ef;
import com.google.b.eh;
import com.google.b.g;
import com.google.b.j;
import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.services.Context;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class RouteRequest2 extends dd
    implements RouteRequestOrBuilder {

  /**
   * Built once in the static block; its bitField stays 0, so every has method returns false on it
   * even though its fields hold non-null values such as version 1 and maxAlternatives -1.
   */
  private static final RouteRequest2 DEFAULT_INSTANCE;

  static {
    (DEFAULT_INSTANCE = new RouteRequest2()).origin = LocationProto.getDefaultInstance();
    (DEFAULT_INSTANCE).destination = LocationProto.getDefaultInstance();
    (DEFAULT_INSTANCE).travelPreference = RouteModeProto.FASTEST;
    (DEFAULT_INSTANCE).routeOptions = RouteOptions.getDefaultInstance();
    (DEFAULT_INSTANCE).version = 1;
    (DEFAULT_INSTANCE).maxAlternatives = -1;
    (DEFAULT_INSTANCE).limit = 0;
    (DEFAULT_INSTANCE).waypoints = Collections.emptyList();
    (DEFAULT_INSTANCE).vehicleProfile = TurnType.getDefaultInstance();
    (DEFAULT_INSTANCE).mode = 0;
    (DEFAULT_INSTANCE).key = "";
    (DEFAULT_INSTANCE).context = Context.getDefaultInstance();
    (DEFAULT_INSTANCE).timestamp = 0L;
    (DEFAULT_INSTANCE).avoidTolls = false;
    DEFAULT_INSTANCE.ecoMode = EcoMode.HIGH_ECO_MODE;
    DEFAULT_INSTANCE.viaPoints = Collections.emptyList();
  }

  /**
   * Tri-state cache for isInitialized: -1 means not yet computed, 0 means a failed check, 1 means
   * passed.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first runs, after which the stored total is returned without
   * walking the fields again.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 0x1 origin, 0x2 destination, 0x4 travelPreference, 0x8 routeOptions, 0x10
   * version, 0x20 maxAlternatives, 0x40 limit, 0x80 vehicleProfile, 0x100 mode, 0x200 key, 0x400
   * context, 0x800 timestamp, 0x1000 avoidTolls, 0x2000 ecoMode.
   */
  int bitField;
  LocationProto origin;
  LocationProto destination;
  RouteModeProto travelPreference;
  RouteOptions routeOptions;
  int version;
  int maxAlternatives;
  int limit;
  List<LatLon> waypoints;
  TurnType vehicleProfile;
  int mode;
  /**
   * Holds either a String or a g; getKeyBytes replaces a String with its g form on first use.
   */
  Object key;
  Context context;
  long timestamp;
  boolean avoidTolls;
  EcoMode ecoMode;
  List<LocationProto> viaPoints;

  // Package-visible entry point used by the builder to create the message.
  RouteRequest2(final DirectionsRequestProtoBuilder builder, final byte unused) {
    this(builder);
  }

  private RouteRequest2(final DirectionsRequestProtoBuilder builder) {
    super(builder);
  }

  private RouteRequest2() {
  }

  public static RouteRequest2 getDefaultInstance() {
    return RouteRequest2.DEFAULT_INSTANCE;
  }

  public static final cf getDescriptor() {
    return MapProtoDescriptors.fieldAccessors14;
  }

  protected final dn internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor16;
  }

  public final boolean hasOrigin() {
    return (bitField & 0x00000001) == 0x00000001;
  }

  public final boolean hasDestination() {
    return (bitField & 0x00000002) == 0x00000002;
  }

  /**
   * Converts a String key through g.a once and writes the result back into key, so later calls for
   * sizing and writing take the cast branch and reuse the same g.
   */
  private g getKeyBytes() {
    final Object o = this.key;
    g a;
    if (o instanceof String) {
      a = g.a((String) o);
      this.key = a;
    } else {
      a = (g) o;
    }
    return a;
  }

  public final boolean hasContext() {
    return (bitField & 0x00000400) == 0x00000400;
  }

  /**
   * Sub-messages are checked only when present: origin, destination and context by their bits, and
   * every element of waypoints and viaPoints; routeOptions and vehicleProfile are not checked
   * here.
   */
  public final boolean isInitialized() {
    final byte memoizedIsInitialized = this.memoizedIsInitialized;
    boolean b;
    if (memoizedIsInitialized != -1) {
      b = (memoizedIsInitialized == 1);
    } else {
      if (this.hasOrigin() && !this.origin.isInitialized()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      // Passes when destination is absent or initialized; the else branch at the end handles a
      // present but uninitialized destination.
      if (!this.hasDestination() || this.destination.isInitialized()) {
        for (int i = 0; i < this.waypoints.size(); ++i) {
          if (!this.waypoints.get(i).isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
          }
        }
        if (this.hasContext() && !this.context.isInitialized()) {
          this.memoizedIsInitialized = 0;
          return false;
        }
        for (int j = 0; j < this.viaPoints.size(); ++j) {
          if (!this.viaPoints.get(j).isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
          }
        }
        // Reached only after every check passed, so the cached 1 lets later calls return at once.
        this.memoizedIsInitialized = 1;
        b = true;
      } else {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    return b;
  }

  public final void writeTo(final j j) throws IOException {
    // Computes and caches the size before any field is emitted, so the size memo is filled by the
    // time writing starts.
    this.getSerializedSize();
    if ((this.bitField & 0x00000001) == 0x00000001) {
      j.b(1, this.origin);
    }
    if ((this.bitField & 0x00000002) == 0x00000002) {
      j.b(2, this.destination);
    }
    if ((this.bitField & 0x00000004) == 0x00000004) {
      j.c(7, this.travelPreference.getNumber());
    }
    if ((this.bitField & 0x00000008) == 0x00000008) {
      j.b(8, this.routeOptions);
    }
    if ((this.bitField & 0x00000010) == 0x00000010) {
      j.a(9, this.version);
    }
    if ((this.bitField & 0x00000020) == 0x00000020) {
      j.a(10, this.maxAlternatives);
    }
    if ((this.bitField & 0x00000040) == 0x00000040) {
      j.a(11, this.limit);
    }
    // Repeated fields have no presence bit; an empty list writes nothing, and each element is
    // written under field 12 in list order.
    for (int i = 0; i < this.waypoints.size(); ++i) {
      j.b(12, this.waypoints.get(i));
    }
    if ((this.bitField & 0x00000080) == 0x00000080) {
      j.b(13, this.vehicleProfile);
    }
    // Fields go out in ascending field number rather than bit order, so context (field 16, bit
    // 0x400) precedes mode (field 18, bit 0x100).
    if ((this.bitField & 0x00000400) == 0x00000400) {
      j.b(16, this.context);
    }
    if ((this.bitField & 0x00000100) == 0x00000100) {
      j.a(18, this.mode);
    }
    if ((this.bitField & 0x00000200) == 0x00000200) {
      j.a(19, this.getKeyBytes());
    }
    if ((this.bitField & 0x00000800) == 0x00000800) {
      j.b(20, this.timestamp);
    }
    if ((this.bitField & 0x00001000) == 0x00001000) {
      j.a(21, this.avoidTolls);
    }
    if ((this.bitField & 0x00002000) == 0x00002000) {
      j.c(22, this.ecoMode.getNumber());
    }
    for (int k = 0; k < this.viaPoints.size(); ++k) {
      j.b(23, this.viaPoints.get(k));
    }
    // Unparsed fields kept from input are appended after all known fields.
    getUnknownFields().writeTo(j);
  }

  /**
   * Mirrors writeTo field by field with the same masks and field numbers; the two must be changed
   * together or the cached size will not match the written output.
   */
  public final int getSerializedSize() {
    int serializedSize = this.memoizedSerializedSize;
    if (serializedSize == -1) {
      serializedSize = 0;
      if ((this.bitField & 0x00000001) == 0x00000001) {
        serializedSize += j.d(1, this.origin);
      }
      if ((this.bitField & 0x00000002) == 0x00000002) {
        serializedSize += j.d(2, this.destination);
      }
      if ((this.bitField & 0x00000004) == 0x00000004) {
        serializedSize += j.f(7, this.travelPreference.getNumber());
      }
      if ((this.bitField & 0x00000008) == 0x00000008) {
        serializedSize += j.d(8, this.routeOptions);
      }
      if ((this.bitField & 0x00000010) == 0x00000010) {
        serializedSize += j.d(9, this.version);
      }
      if ((this.bitField & 0x00000020) == 0x00000020) {
        serializedSize += j.d(10, this.maxAlternatives);
      }
      if ((this.bitField & 0x00000040) == 0x00000040) {
        serializedSize += j.d(11, this.limit);
      }
      for (int i = 0; i < this.waypoints.size(); ++i) {
        serializedSize += j.d(12, this.waypoints.get(i));
      }
      if ((this.bitField & 0x00000080) == 0x00000080) {
        serializedSize += j.d(13, this.vehicleProfile);
      }
      if ((this.bitField & 0x00000400) == 0x00000400) {
        serializedSize += j.d(16, this.context);
      }
      if ((this.bitField & 0x00000100) == 0x00000100) {
        serializedSize += j.d(18, this.mode);
      }
      if ((this.bitField & 0x00000200) == 0x00000200) {
        serializedSize += j.b(19, this.getKeyBytes());
      }
      if ((this.bitField & 0x00000800) == 0x00000800) {
        serializedSize += j.e(20, this.timestamp);
      }
      if ((this.bitField & 0x00001000) == 0x00001000) {
        // The added size is the same whether avoidTolls is true or false: j.e(21) plus one more
        // byte.
        serializedSize += j.e(21) + 1;
      }
      if ((this.bitField & 0x00002000) == 0x00002000) {
        serializedSize += j.f(22, this.ecoMode.getNumber());
      }
      for (int k = 0; k < this.viaPoints.size(); ++k) {
        serializedSize += j.d(23, this.viaPoints.get(k));
      }
      // Unknown fields count toward the cached total, matching their write at the end of writeTo.
      final int n = serializedSize + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = n;
      serializedSize = n;
    }
    return serializedSize;
  }

  protected final Object writeReplace() {
    return super.writeReplace();
  }

  /**
   * Starts from an empty builder and merges every field of this message into it.
   */
  public final eh toBuilder() {
    return DirectionsRequestProtoBuilder.create().mergeFrom(this);
  }

  public final ef newBuilderForType() {
    return DirectionsRequestProtoBuilder.create();
  }

  public final ee getDefaultInstanceForType() {
    return RouteRequest2.DEFAULT_INSTANCE;
  }

  /**
   * Passes dh to the builder constructor, unlike the public newBuilder, which takes no argument.
   */
  protected final ef newBuilderForType(final dh dh) {
    return new DirectionsRequestProtoBuilder(dh, (byte) 0);
  }

  public static DirectionsRequestProtoBuilder newBuilder() {
    return DirectionsRequestProtoBuilder.create();
  }

}
