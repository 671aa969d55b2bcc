package com.fenvovel.speech.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvovel.proto.services.ServiceStatus;
import com.google.protobuf.ByteString;
import java.util.Arrays;
import org.junit.Test;

public class SpeechRecognitionRequestTest {

    @Test
    public void audioFrameRoundTrips() throws Exception {
        SpeechRecognitionRequest request = SpeechRecognitionRequest.newBuilder()
                .setType(SpeechRecognitionRequest.ChunkType.AUDIO)
                .setAudio(ByteString.copyFrom(new byte[] {3, 10, 20, 30})).build();
        SpeechRecognitionRequest parsed = SpeechRecognitionRequest.parseFrom(request.toByteArray());
        assertEquals(request, parsed);
        assertEquals(SpeechRecognitionRequest.ChunkType.AUDIO, parsed.getType());
    }

    @Test
    public void unknownFieldsAndEnumNumbersAreKept() throws Exception {
        // type = 9 (no such ChunkType), then field 111 = 42 that the message does not define
        byte[] wire = {8, 9, (byte) 0xf8, 0x06, 42};
        SpeechRecognitionRequest parsed = SpeechRecognitionRequest.parseFrom(wire);
        assertFalse(parsed.hasType());
        assertTrue(parsed.getUnknownFields().hasField(111));
        assertTrue(Arrays.equals(wire, parsed.toByteArray()));
    }

    @Test
    public void nestedResponseRoundTrips() throws Exception {
        SpeechRecognitionResponse response = SpeechRecognitionResponse.newBuilder()
                .setStatus(ServiceStatus.newBuilder().setStatus(200))
                .setCommand(SpeechRecognitionResponse.Command.SEARCH)
                .setExtendedSpeechRecognitionResponse(ExtendedSpeechRecognitionResponse.newBuilder()
                        .addNluResponses(NLUResponse.newBuilder().setAction(NLUResponse.Action.SELECT)
                                .addAttributeValuePairs(AttributeValuePair.newBuilder().setAttribute("index").setValue("2"))))
                .build();
        SpeechRecognitionResponse parsed = SpeechRecognitionResponse.parseFrom(response.toByteString());
        assertEquals(response, parsed);
        assertEquals(response.hashCode(), parsed.hashCode());
        assertEquals("2", parsed.getExtendedSpeechRecognitionResponse().getNluResponses(0).getAttributeValuePairs(0).getValue());
    }
}
