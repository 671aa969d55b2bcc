package com.fenvovel.map.descriptors;

import java.util.List;


public interface SectionOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

}
