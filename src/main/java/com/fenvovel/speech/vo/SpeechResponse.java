/*
 * Converts a speech recognition result between JSON and a builder-based message tree, and carries
 * it across Android Parcels. fromJsonPacket walks the incoming object key by key into nested
 * builders, stores the built SpeechRecognitionResponse, then derives one NluAttributes per NLU
 * entry of the extended response. toJsonPacket reverses this through a chain of private converters
 * and nests the result under a "response" key beside the base class's own fields. Parcelling
 * reuses that JSON form: writeToParcel writes the string after the base class's data, and the
 * Parcel constructor reads both back in the same order and hands the "response" object to
 * fromJsonPacket.
 */
package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.proto.services.ServiceStatus;
import com.fenvovel.speech.proto.AddressInfo;
import com.fenvovel.speech.proto.AttributeValuePair;
import com.fenvovel.speech.proto.DSRContextInput;
import com.fenvovel.speech.proto.DSRContextOutput;
import com.fenvovel.speech.proto.DSRListContextInput;
import com.fenvovel.speech.proto.DSRListContextOutput;
import com.fenvovel.speech.proto.DSRServiceInfo;
import com.fenvovel.speech.proto.ExtendedSpeechRecognitionResponse;
import com.fenvovel.speech.proto.ListItemInput;
import com.fenvovel.speech.proto.ListItemOutput;
import com.fenvovel.speech.proto.NLUResponse;
import com.fenvovel.speech.proto.SpeechRecognitionResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one parsed speech result. Both fields are assigned together at the end of fromJsonPacket,
 * so before it runs, or after a failed Parcel read, both are null.
 */
public class SpeechResponse extends BaseServiceResponse {
    /**
     * Public and mutable. toJsonPacket and toString dereference it without a null check, so it
     * must be populated, normally by fromJsonPacket, before either is called.
     */
    public SpeechRecognitionResponse speechRecognitionResponse;

    /**
     * Derived from speechRecognitionResponse, with one NluAttributes per NLUResponse in the same
     * order. After fromJsonPacket it is never null; when there are no entries it is the immutable
     * empty list from Collections.
     */
    private List<NluAttributes> nluResponses;

    /**
     * Leaves both fields null until fromJsonPacket fills them.
     */
    public SpeechResponse() {
    }

    /**
     * Expects the inner response object, not the outer packet that toJsonPacket builds; the Parcel
     * constructor unwraps "response" before calling this. Being final, subclasses cannot change
     * how the two fields are derived.
     */
    @Override
    public final void fromJsonPacket(JSONObject packet) throws JSONException {
        // The base class reads its own keys from the same object before the speech fields are
        // parsed.
        super.fromJsonPacket(packet);

        SpeechRecognitionResponse.Builder sb = SpeechRecognitionResponse.newBuilder();

        JSONObject jsonObject;
        String jsonString;

        // The parsed status is merged into the builder rather than set. A status object without an
        // integer "status" key makes parseServiceStatus throw JSONException, which aborts the
        // whole parse.
        jsonObject = packet.optJSONObject("status");
        if (jsonObject != null) {
            sb.mergeStatus(parseServiceStatus(jsonObject));
        }

        // optString returns an empty string for a missing key, so the length check treats missing
        // and empty alike and leaves the builder default. For example, {"literal":""} and {} both
        // leave the literal unset.
        jsonString = packet.optString("literal");
        if (jsonString != null && jsonString.length() > 0) {
            sb.setLiteral(jsonString);
        }

        jsonString = packet.optString("interpretation");
        if (jsonString != null && jsonString.length() > 0) {
            sb.setInterpretation(jsonString);
        }

        // The text must match a Command constant name exactly. An unknown name makes valueOf throw
        // IllegalArgumentException, which is not a JSONException and so is not caught by the
        // JSONException handlers in this class.
        jsonString = packet.optString("command");
        if (jsonString != null && jsonString.length() > 0) {
            sb.setCommand(SpeechRecognitionResponse.Command.valueOf(jsonString));
        }

        jsonString = packet.optString("entityName");
        if (jsonString != null && jsonString.length() > 0) {
            sb.setEntityName(jsonString);
        }

        jsonString = packet.optString("headerText");
        if (jsonString != null && jsonString.length() > 0) {
            sb.setHeaderText(jsonString);
        }

        jsonString = packet.optString("displayText");
        if (jsonString != null && jsonString.length() > 0) {
            sb.setDisplayText(jsonString);
        }

        jsonString = packet.optString("audioText");
        if (jsonString != null && jsonString.length() > 0) {
            sb.setAudioText(jsonString);
        }

        // The same exact-name rule applies: an unknown dialog state throws
        // IllegalArgumentException from valueOf.
        jsonString = packet.optString("dialogState");
        if (jsonString != null && jsonString.length() > 0) {
            sb.setDialogState(SpeechRecognitionResponse.DialogState.valueOf(jsonString));
        }

        long longValue;

        // optLong yields 0 for a missing or non-numeric key, so 0 counts as absent. A timestamp
        // sent as 0 is therefore never set.
        longValue = packet.optLong("timestamp");
        if (longValue != 0) {
            sb.setTimestamp(longValue);
        }

        // This is the top-level service info. The extended response below parses its own copy from
        // its own sub-object, and the two are independent.
        jsonObject = packet.optJSONObject("dsrServiceInfo");
        if (jsonObject != null) {
            sb.setDsrServiceInfo(parseDsrServiceInfo(jsonObject));
        }

        // The extended response is filled in a separate builder and attached only once complete.
        // It repeats status, literal, service info and timestamp with the same absent-value rules
        // as the top level.
        jsonObject = packet.optJSONObject("extendedSpeechRecognitionResponse");
        if (jsonObject != null) {
            final ExtendedSpeechRecognitionResponse.Builder esrr = ExtendedSpeechRecognitionResponse.newBuilder();

            final JSONObject status = jsonObject.optJSONObject("status");
            if (status != null) {
                esrr.setStatus(parseServiceStatus(status));
            }

            String literal = jsonObject.optString("literal");
            if (literal != null && literal.length() > 0) {
                esrr.setLiteral(literal);
            }

            // Visual and audio context share one parser, and each side is set only if its key
            // exists. The DSRContextInput itself is attached whenever "dsrContextInput" is
            // present, even as {}.
            final JSONObject dsrContextInputJson = jsonObject.optJSONObject("dsrContextInput");
            if (dsrContextInputJson != null) {
                DSRContextInput.Builder dsrci = DSRContextInput.newBuilder();

                final JSONObject dsrVisualContextInputJson = dsrContextInputJson.optJSONObject("dsrVisualContextInput");
                if (dsrVisualContextInputJson != null) {
                    dsrci.setDsrVisualContextInput(parseDsrListContextInput(dsrVisualContextInputJson));
                }

                final JSONObject dsrAudioContextInputJson = dsrContextInputJson.optJSONObject("dsrAudioContextInput");
                if (dsrAudioContextInputJson != null) {
                    dsrci.setDsrAudioContextInput(parseDsrListContextInput(dsrAudioContextInputJson));
                }

                esrr.setDsrContextInput(dsrci.build());
            }

            // Each array element must be an object, otherwise getJSONObject throws JSONException.
            // The order of entries is kept, and it later fixes the order of nluResponses.
            JSONArray nluResponses = jsonObject.optJSONArray("nluResponses");
            if (nluResponses != null) {
                for (int i = 0; i < nluResponses.length(); i++) {
                    JSONObject nluResponseJson = nluResponses.getJSONObject(i);
                    final NLUResponse.Builder nlu = NLUResponse.newBuilder();

                    // The action must match an NLUResponse.Action constant name exactly, or
                    // valueOf throws IllegalArgumentException.
                    String action = nluResponseJson.optString("action");
                    if (action != null && action.length() > 0) {
                        nlu.setAction(NLUResponse.Action.valueOf(action));
                    }

                    // Every element becomes a pair even when both attribute and value are empty,
                    // so the pair count always equals the array length.
                    final JSONArray attributeValuePairs = nluResponseJson.optJSONArray("attributeValuePairs");
                    if (attributeValuePairs != null) {
                        for (int p = 0; p < attributeValuePairs.length(); p++) {
                            final JSONObject avp = attributeValuePairs.getJSONObject(p);

                            final AttributeValuePair.Builder pair = AttributeValuePair.newBuilder();

                            String attribute = avp.optString("attribute");
                            if (attribute != null && attribute.length() > 0) {
                                pair.setAttribute(attribute);
                            }

                            String value = avp.optString("value");
                            if (value != null && value.length() > 0) {
                                pair.setValue(value);
                            }

                            nlu.addAttributeValuePairs(pair.build());
                        }
                    }

                    final JSONObject dsrContextOutputJson = nluResponseJson.optJSONObject("dsrContextOutput");
                    if (dsrContextOutputJson != null) {
                        final DSRContextOutput.Builder dsrco = DSRContextOutput.newBuilder();

                        final JSONObject dsrListContextOutputJson = dsrContextOutputJson.optJSONObject("dsrListContextOutput");
                        if (dsrListContextOutputJson != null) {
                            final DSRListContextOutput.Builder dslco = DSRListContextOutput.newBuilder();

                            final String message = dsrListContextOutputJson.optString("message");
                            if (message != null && message.length() > 0) {
                                dslco.setMessage(message);
                            }

                            // Each list entry contributes one ListItemOutput carrying only its
                            // index, which is kept as a string.
                            final JSONArray list = dsrListContextOutputJson.optJSONArray("list");
                            if (list != null) {
                                for (int j = 0; j < list.length(); j++) {
                                    final JSONObject l = list.optJSONObject(j);
                                    final ListItemOutput.Builder lio = ListItemOutput.newBuilder();

                                    String index = l.optString("index");
                                    if (index != null && index.length() > 0) {
                                        lio.setIndex(index);
                                    }

                                    dslco.addList(lio.build());
                                }
                            }

                            dsrco.setDsrListContextOutput(dslco.build());
                        }

                        nlu.setDsrContextOutput(dsrco.build());
                    }

                    esrr.addNluResponses(nlu.build());
                }
            }

            final JSONObject dsrServiceInfo = jsonObject.optJSONObject("dsrServiceInfo");
            if (dsrServiceInfo != null) {
                esrr.setDsrServiceInfo(parseDsrServiceInfo(dsrServiceInfo));
            }

            // longValue still holds the top-level timestamp here, but it is overwritten before
            // use, so that earlier value does not carry into the extended response.
            longValue = jsonObject.optLong("timestamp");
            if (longValue != 0) {
                esrr.setTimestamp(longValue);
            }

            sb.setExtendedSpeechRecognitionResponse(esrr.build());
        }

        // Building fixes the message. Everything after this point reads from the built object, not
        // from the builders.
        speechRecognitionResponse = sb.build();

        final List<NluAttributes> nlr;
        // nluResponses is rebuilt from the built message rather than from the JSON, so it reflects
        // exactly what was parsed. Two JSON entries give a two-element ArrayList; a missing
        // extended response or zero entries give the shared empty list.
        if (speechRecognitionResponse.hasExtendedSpeechRecognitionResponse() && speechRecognitionResponse.getExtendedSpeechRecognitionResponse().getNluResponsesCount() != 0) {
            final ExtendedSpeechRecognitionResponse extendedSpeechRecognitionResponse = speechRecognitionResponse.getExtendedSpeechRecognitionResponse();
            // The list is sized to the entry count up front because every entry is added in the
            // loop below.
            nlr = new ArrayList<>(extendedSpeechRecognitionResponse.getNluResponsesCount());
            for (NLUResponse attr : extendedSpeechRecognitionResponse.getNluResponsesList()) {
                nlr.add(new NluAttributes(attr));
            }
        } else {
            nlr = Collections.emptyList();
        }

        nluResponses = nlr;
    }

    /**
     * Unlike the other fields, the status code is required: getInt throws JSONException when it is
     * missing or not numeric, so {"message":"x"} fails. The snake_case "info_link" key matches
     * serviceStatusToJson.
     */
    private static ServiceStatus parseServiceStatus(JSONObject jsonObject) throws JSONException {
        ServiceStatus.Builder ss = ServiceStatus.newBuilder().setStatus(jsonObject.getInt("status"));

        String message = jsonObject.optString("message");
        if (message != null && message.length() > 0) {
            ss.setMessage(message);
        }

        String infoLink = jsonObject.optString("info_link");
        if (infoLink != null && infoLink.length() > 0) {
            ss.setInfoLink(infoLink);
        }
        return ss.build();
    }

    /**
     * Returns null for a null status, which makes the caller's putOpt omit the key. putOpt also
     * skips null message or link values, while empty strings are written and are later read back
     * as absent.
     */
    private static JSONObject serviceStatusToJson(ServiceStatus serviceStatus) throws JSONException {
        JSONObject jsonObject = null;

        if (serviceStatus != null) {
            jsonObject = new JSONObject();

            jsonObject.put("status", serviceStatus.getStatus());
            jsonObject.putOpt("message", serviceStatus.getMessage());
            jsonObject.putOpt("info_link", serviceStatus.getInfoLink());
        }

        return jsonObject;
    }

    /**
     * Never throws. Missing or empty vendor and version leave the defaults, so an empty object
     * yields an empty DSRServiceInfo.
     */
    private static DSRServiceInfo parseDsrServiceInfo(JSONObject jsonObject) {
        final DSRServiceInfo.Builder serviceInfo = DSRServiceInfo.newBuilder();

        String serviceVendor = jsonObject.optString("serviceVendor");
        if (serviceVendor != null && serviceVendor.length() > 0) {
            serviceInfo.setServiceVendor(serviceVendor);
        }

        String serviceVersion = jsonObject.optString("serviceVersion");
        if (serviceVersion != null && serviceVersion.length() > 0) {
            serviceInfo.setServiceVersion(serviceVersion);
        }

        return serviceInfo.build();
    }

    /**
     * Mirrors parseDsrServiceInfo key for key. A null argument yields null so that the caller's
     * putOpt drops the key.
     */
    private static JSONObject dsrServiceInfoToJson(DSRServiceInfo dsrServiceInfo) throws JSONException {
        JSONObject jsonObject = null;

        if (dsrServiceInfo != null) {
            jsonObject = new JSONObject();

            jsonObject.putOpt("serviceVendor", dsrServiceInfo.getServiceVendor());
            jsonObject.putOpt("serviceVersion", dsrServiceInfo.getServiceVersion());
        }

        return jsonObject;
    }

    /**
     * Mirrors the extended branch of fromJsonPacket key for key, so the output can be fed back in.
     * The NLU array is written even when empty, and it reads back as zero entries.
     */
    private static JSONObject extendedResponseToJson(ExtendedSpeechRecognitionResponse extendedSpeechRecognitionResponse) throws JSONException {
        JSONObject jsonObject = null;

        if (extendedSpeechRecognitionResponse != null) {
            jsonObject = new JSONObject();

            jsonObject.putOpt("status", serviceStatusToJson(extendedSpeechRecognitionResponse.getStatus()));
            jsonObject.putOpt("literal", extendedSpeechRecognitionResponse.getLiteral());
            jsonObject.putOpt("dsrContextInput", dsrContextInputToJson(extendedSpeechRecognitionResponse.getDsrContextInput()));

            List<NLUResponse> nluResponses = extendedSpeechRecognitionResponse.getNluResponsesList();
            if (nluResponses != null) {
                JSONArray array = new JSONArray();
                for (NLUResponse nluResponse : nluResponses) {
                    array.put(nluResponseToJson(nluResponse));
                }
                jsonObject.putOpt("nluResponses", array);
            }

            jsonObject.putOpt("dsrServiceInfo", dsrServiceInfoToJson(extendedSpeechRecognitionResponse.getDsrServiceInfo()));

            // Only positive timestamps are written; zero or negative values leave the key out.
            long timestamp = extendedSpeechRecognitionResponse.getTimestamp();
            if (timestamp > 0) {
                jsonObject.putOpt("timestamp", timestamp);
            }
        }

        return jsonObject;
    }

    /**
     * Public and static. Each side goes through dsrListContextInputToJson, and putOpt drops a side
     * whose converter returned null. The method returns null only for a null argument.
     */
    public static JSONObject dsrContextInputToJson(DSRContextInput dsrContextInput) throws JSONException {
        JSONObject jsonObject = null;

        if (dsrContextInput != null) {
            jsonObject = new JSONObject();

            JSONObject dsrVisualContextInput = dsrListContextInputToJson(dsrContextInput.getDsrVisualContextInput());
            jsonObject.putOpt("dsrVisualContextInput", dsrVisualContextInput);

            JSONObject dsrAudioContextInput = dsrListContextInputToJson(dsrContextInput.getDsrAudioContextInput());
            jsonObject.putOpt("dsrAudioContextInput", dsrAudioContextInput);
        }

        return jsonObject;
    }

    /**
     * Used by both the visual and the audio branch. Each list element must be a JSON object or
     * getJSONObject throws, and one ListItemInput is added per element in order.
     */
    private static DSRListContextInput parseDsrListContextInput(JSONObject jsonObject) throws JSONException {
        final DSRListContextInput.Builder dss = DSRListContextInput.newBuilder();

        final JSONArray list = jsonObject.optJSONArray("list");
        if (list != null) {

            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);

                final ListItemInput.Builder lit = ListItemInput.newBuilder();

                // Zero from optLong means absent for both timestamp and itemNumber.
                long timestamp = o.optLong("timestamp");
                if (timestamp != 0) {
                    lit.setTimestamp(timestamp);
                }

                long itemNumber = o.optLong("itemNumber");
                if (itemNumber != 0) {
                    lit.setItemNumber(itemNumber);
                }

                String name = o.optString("name");
                if (name != null && name.length() > 0) {
                    lit.setName(name);
                }

                String initiatedBy = o.optString("initiatedBy");
                if (initiatedBy != null && initiatedBy.length() > 0) {
                    lit.setInitiatedBy(initiatedBy);
                }

                String sentenceType = o.optString("sentenceType");
                if (sentenceType != null && sentenceType.length() > 0) {
                    lit.setSentenceType(sentenceType);
                }

                // Address keys use snake_case, unlike the item's own camelCase keys, and they must
                // stay in step with dsrListContextInputToJson.
                JSONObject addressJson = o.optJSONObject("address");
                if (addressJson != null) {

                    AddressInfo.Builder ai = AddressInfo.newBuilder();

                    String formattedAddress = addressJson.optString("formatted_address");
                    if (formattedAddress != null && formattedAddress.length() > 0) {
                        ai.setFormattedAddress(formattedAddress);
                    }

                    String houseNumber = addressJson.optString("house_number");
                    if (houseNumber != null && houseNumber.length() > 0) {
                        ai.setHouseNumber(houseNumber);
                    }

                    String street = addressJson.optString("street");
                    if (street != null && street.length() > 0) {
                        ai.setStreet(street);
                    }

                    String city = addressJson.optString("city");
                    if (city != null && city.length() > 0) {
                        ai.setCity(city);
                    }

                    String county = addressJson.optString("county");
                    if (county != null && county.length() > 0) {
                        ai.setCounty(county);
                    }

                    String state = addressJson.optString("state");
                    if (state != null && state.length() > 0) {
                        ai.setState(state);
                    }

                    String country = addressJson.optString("country");
                    if (country != null && country.length() > 0) {
                        ai.setCountry(country);
                    }

                    // optDouble returns NaN for a missing or non-numeric key, so NaN rather than 0
                    // marks absence. A real coordinate of 0.0, as in "lat": 0, is kept, unlike a
                    // zero timestamp.
                    double lat = addressJson.optDouble("lat");
                    if (!Double.isNaN(lat)) {
                        ai.setLat(lat);
                    }

                    double lon = addressJson.optDouble("lon");
                    if (!Double.isNaN(lon)) {
                        ai.setLon(lon);
                    }

                    lit.setAddress(ai.build());
                }

                String summary = o.optString("summary");
                if (summary != null && summary.length() > 0) {
                    lit.setSummary(summary);
                }

                dss.addList(lit.build());
            }
        }

        return dss.build();
    }

    /**
     * Inverse of parseDsrListContextInput. A null item is appended as a JSON null, so array
     * positions stay aligned with the message's list.
     */
    private static JSONObject dsrListContextInputToJson(DSRListContextInput dsrListContextInput) throws JSONException {
        JSONObject jsonObject = null;

        if (dsrListContextInput != null) {
            jsonObject = new JSONObject();

            final JSONArray list = new JSONArray();
            for (ListItemInput li : dsrListContextInput.getListList()) {

                JSONObject o = null;

                if (li != null) {
                    o = new JSONObject();

                    long timestamp = li.getTimestamp();
                    // The positive-only checks match the parser's zero-means-absent rule, so a
                    // zero timestamp or item number is omitted.
                    if (timestamp > 0) {
                        o.putOpt("timestamp", timestamp);
                    }

                    long itemNumber = li.getItemNumber();
                    if (itemNumber > 0) {
                        o.putOpt("itemNumber", itemNumber);
                    }

                    o.putOpt("name", li.getName());
                    o.putOpt("initiatedBy", li.getInitiatedBy());
                    o.putOpt("sentenceType", li.getSentenceType());

                    AddressInfo address = li.getAddress();

                    JSONObject addr = null;

                    // A present address is written with every string field, empty ones included.
                    // Coordinates are written only when not NaN, because putOpt throws
                    // JSONException for a NaN double.
                    if (address != null) {
                        addr = new JSONObject();

                        addr.putOpt("formatted_address", address.getFormattedAddress());
                        addr.putOpt("house_number", address.getHouseNumber());
                        addr.putOpt("street", address.getStreet());
                        addr.putOpt("city", address.getCity());
                        addr.putOpt("county", address.getCounty());
                        addr.putOpt("state", address.getState());
                        addr.putOpt("country", address.getCountry());

                        double lat = address.getLat();
                        if (!Double.isNaN(lat)) {
                            addr.putOpt("lat", lat);
                        }

                        double lon = address.getLon();
                        if (!Double.isNaN(lon)) {
                            addr.putOpt("lon", lon);
                        }

                    }

                    o.putOpt("address", addr);

                    o.putOpt("summary", li.getSummary());
                }

                list.put(o);
            }
            jsonObject.put("list", list);
        }

        return jsonObject;
    }

    /**
     * Produces the JSON form of one NLU entry as the nluResponses loop of fromJsonPacket reads it:
     * the action by constant name, the attribute pairs in order, and the optional list context
     * output.
     */
    private static JSONObject nluResponseToJson(NLUResponse nluResponse) throws JSONException {
        JSONObject jsonObject = null;

        if (nluResponse != null) {
            jsonObject = new JSONObject();

            NLUResponse.Action action = nluResponse.getAction();

            // The constant's name is stored so that NLUResponse.Action.valueOf can restore it when
            // parsing.
            jsonObject.putOpt("action", action == null ? null : action.name());

            final List<AttributeValuePair> attributeValuePairsList = nluResponse.getAttributeValuePairsList();
            if (attributeValuePairsList != null) {
                JSONArray array = new JSONArray();

                for (AttributeValuePair avp : attributeValuePairsList) {
                    JSONObject o = null;
                    if (avp != null) {
                        o = new JSONObject();
                        o.putOpt("attribute", avp.getAttribute());
                        o.putOpt("value", avp.getValue());
                    }
                    // A null pair becomes a null array entry, which keeps array positions aligned
                    // with the list.
                    array.put(o);
                }
                jsonObject.put("attributeValuePairs", array);
            }

            // The "dsrContextOutput" key is omitted only when the getter returns null. Otherwise
            // an object is written, even if its list output converts to null and is dropped.
            JSONObject dsrContextOutputJson = null;
            final DSRContextOutput dsrContextOutput = nluResponse.getDsrContextOutput();
            if (dsrContextOutput != null) {
                dsrContextOutputJson = new JSONObject();
                JSONObject dsrListContextOutputJson = dsrListContextOutputToJson(dsrContextOutput.getDsrListContextOutput());
                dsrContextOutputJson.putOpt("dsrListContextOutput", dsrListContextOutputJson);
            }

            jsonObject.putOpt("dsrContextOutput", dsrContextOutputJson);
        }

        return jsonObject;
    }

    /**
     * Writes the message first, then one object per item holding only its index. A null argument
     * yields null so that the caller's putOpt drops the key.
     */
    private static JSONObject dsrListContextOutputToJson(DSRListContextOutput dsrListContextOutput) throws JSONException {
        JSONObject jsonObject = null;

        if (dsrListContextOutput != null) {
            jsonObject = new JSONObject();

            jsonObject.putOpt("message", dsrListContextOutput.getMessage());

            List<ListItemOutput> list = dsrListContextOutput.getListList();
            if (list != null) {
                final JSONArray array = new JSONArray();

                for (ListItemOutput listItemOutput : list) {
                    JSONObject o = null;
                    if (listItemOutput != null) {
                        o = new JSONObject();

                        o.putOpt("index", listItemOutput.getIndex());
                    }
                    array.put(o);
                }

                jsonObject.put("list", array);
            }
        }

        return jsonObject;
    }

    /**
     * Uses the base class's packet as the outer object and adds the speech fields under
     * "response", the same key that the Parcel constructor unwraps. speechRecognitionResponse must
     * be set before this is called.
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        final JSONObject json = super.toJsonPacket();

        final SpeechRecognitionResponse srr = speechRecognitionResponse;

        JSONObject o = new JSONObject();

        o.putOpt("status", serviceStatusToJson(srr.getStatus()));
        o.putOpt("literal", srr.getLiteral());
        o.putOpt("interpretation", srr.getInterpretation());

        SpeechRecognitionResponse.Command command = srr.getCommand();

        // The enum is written by constant name so that fromJsonPacket can restore it through
        // valueOf.
        o.putOpt("command", command == null ? null : command.name());
        o.putOpt("entityName", srr.getEntityName());
        o.putOpt("headerText", srr.getHeaderText());
        o.putOpt("displayText", srr.getDisplayText());
        o.putOpt("audioText", srr.getAudioText());

        SpeechRecognitionResponse.DialogState dialogState = srr.getDialogState();

        o.putOpt("dialogState", dialogState == null ? null : dialogState.name());

        // As in the nested converters, only a positive timestamp is written.
        long timestamp = srr.getTimestamp();
        if (timestamp > 0) {
            o.putOpt("timestamp", timestamp);
        }

        o.putOpt("dsrServiceInfo", dsrServiceInfoToJson(srr.getDsrServiceInfo()));
        // Both converters return null only for a null argument, in which case putOpt leaves the
        // key out.
        o.putOpt("extendedSpeechRecognitionResponse", extendedResponseToJson(srr.getExtendedSpeechRecognitionResponse()));

        json.put("response", o);

        return json;
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<SpeechResponse> CREATOR = new SpeechResponseCreator();

    /**
     * The base class's data is written before the JSON string. The Parcel constructor reads in
     * that same order, so the two methods must stay in step.
     */
    @Override
    public void writeToParcel(Parcel p, int flags) {
        super.writeToParcel(p, flags);
        String json;
        try {
            json = toJsonPacket().toString();
        } catch (JSONException e) {
            LoggerHolder.logger.log(LogDomain.speech, LogType.trace, LogPriority.error,
                    SpeechResponse.class.getName(),
                    "Failed to serialize SpeechRecognitionResponse to JSON for Parcel", e);
            // On failure an empty object is written so the reader still finds a string. Reading it
            // back then fails to find "response", the error is logged, and both fields stay null.
            json = "{}";
        }
        p.writeString(json);
    }

    /**
     * Reads the base class's part first, then the JSON string, and passes only its "response"
     * object to fromJsonPacket. A JSONException is logged, not rethrown, so a bad payload yields
     * an instance whose fields are null. An IllegalArgumentException from an unknown enum name is
     * not caught here.
     */
    protected SpeechResponse(Parcel in) {
        super(in);

        try {
            fromJsonPacket(new JSONObject(in.readString()).getJSONObject("response"));
        } catch (JSONException e) {
            LoggerHolder.logger.log(LogDomain.speech, LogType.trace, LogPriority.error,
                    SpeechResponse.class.getName(),
                    "Failed to deserialize JSON from Parcel into SpeechRecognitionResponse", e);
        }
    }


    /**
     * Delegates to the message's own text form, so speechRecognitionResponse must be non-null.
     */
    @Override 
    public String toString() {
        return speechRecognitionResponse.toString();
    }
}
