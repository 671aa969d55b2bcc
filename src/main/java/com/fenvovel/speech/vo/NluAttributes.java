package com.fenvovel.speech.vo;

import com.fenvovel.speech.proto.AttributeValuePair;
import com.fenvovel.speech.proto.NLUResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * NluAttributes hides the implementation specific format of NLU results.
 *
 */
public final class NluAttributes {

    final NLUResponse nluResponse;
    final Map<String, String> attributes;

    /**
     * Attributes are built once here and not refreshed if the response changes later.
     */
    public NluAttributes(NLUResponse theNluResponse) {
        nluResponse = theNluResponse;
        attributes = buildAttributes();
    }

    /**
     * @return map of key-value pairs sent by NLU. Empty map if NLU didn't provide attribute-value pairs.
     */
    private Map<String, String> buildAttributes() {
        final Map<String, String> attributes;
        final int count = nluResponse.getAttributeValuePairsCount();

        // The shared empty map is immutable, so callers must not add to it.
        if (count == 0) {
            attributes = Collections.emptyMap();
        }
        else {
            attributes = new HashMap<>(count);

            // A repeated attribute name keeps only the last value in list order.
            for (AttributeValuePair pair : nluResponse.getAttributeValuePairsList()) {
                attributes.put(pair.getAttribute(), pair.getValue());
            }
        }
        return attributes;
    }
}
