package com.fenvovel.map.descriptors;

import java.util.List;

import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.common.LatLonOrBuilder;
import com.fenvovel.proto.common.Address;
import com.fenvovel.proto.common.AddressOrBuilder;

public interface LocationProtoOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasLatLon();
  LatLon getLatLon();
  LatLonOrBuilder getLatLonOrBuilder();

  boolean hasAddress();
  Address getAddress();
  AddressOrBuilder getAddressOrBuilder();

}
