package com.fenvovel.map.descriptors;

import java.util.List;


public interface RouteOptionsProtoOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasAvoidTolls();
  boolean getAvoidTolls();

  boolean hasPreferScenic();
  boolean getPreferScenic();

  boolean hasAvoidHighways();
  boolean getAvoidHighways();

  boolean hasPreferFewerTurns();
  boolean getPreferFewerTurns();

}
