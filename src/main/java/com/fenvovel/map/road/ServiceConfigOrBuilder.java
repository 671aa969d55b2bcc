/*
 * Read access to the repeated LevelConfig field, shared by ServiceConfig and ServiceConfigBuilder,
 * so callers can read either one without building.
 */
package com.fenvovel.map.road;

import java.util.List;


public interface ServiceConfigOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  List<LevelConfig> getLevelConfigList();
  LevelConfig getLevelConfig(int index);
  int getLevelConfigCount();
  List<? extends LevelConfigOrBuilder>
      getLevelConfigOrBuilderList();
  LevelConfigOrBuilder getLevelConfigOrBuilder(
      int index);

}
