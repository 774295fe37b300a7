/*
 * Models a JSON value that is a string, an epoch-millisecond number or an extraction object, and
 * defines the Jackson serializer and deserializers for it. The annotations on ValueHolder send
 * writing through ValueHolderSerializer, which picks the output form from holderType. They send
 * reading through ValueHolderDeserializer, which hands the parsed tree to
 * ValueHolderUtil.toValueHolder to pick the type from the node's shape.
 * ListValueHolderDeserializer takes either an array or a single value and returns a list.
 */
package dtos.reports;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Value;

import org.joda.time.DateTime;

public interface ValueHolderInterface {
    /**
     * Bound by the plain camelCase field names, since no naming strategy is set here.
     */
    @JsonDeserialize(builder = ExtractionFn.ExtractionFnBuilder.class)
    @Value
    @Builder
    class ExtractionFn {
        String type;
        String function;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class ExtractionFnBuilder {
        }
    }

    @JsonDeserialize(builder = Extraction.ExtractionBuilder.class)
    @Value
    @Builder
    class Extraction {
        String dimension;
        /**
         * A nested object, read with ExtractionFn's own builder.
         */
        ExtractionFn extractionFn;
        String outputName;
        String type;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class ExtractionBuilder {
        }
    }

    class ValueHolderSerializer extends StdSerializer<ValueHolder> {

        /**
         * Jackson creates serializers named in a using attribute through this no-argument
         * constructor, which passes null as the handled type.
         */
        public ValueHolderSerializer() {
            this(null);
        }

        protected ValueHolderSerializer(Class<ValueHolder> t) {
            super(t);
        }

        @Override
        public void serialize(ValueHolder valueHolder,
                              JsonGenerator jsonGenerator,
                              SerializerProvider serializerProvider) throws IOException {
            // Writes only the field that matches holderType, so a holder's other fields are
            // ignored on output.
            switch (valueHolder.getHolderType()) {
                case STRING_VALUE:
                    jsonGenerator.writeString(valueHolder.getStringValue());
                    break;
                case OBJECT_VALUE:
                    jsonGenerator.writeObject(valueHolder.getExtractionObj());
                    break;
                case DATETIME_VALUE:
                    // Dates go out as epoch milliseconds, e.g. 1000. toValueHolder reads such a
                    // number back as DATETIME_VALUE, so the round trip keeps the type.
                    jsonGenerator.writeNumber(valueHolder.getDateTime().getMillis());
                    break;
                default:
                    throw new RuntimeException("Not value holder type : " + valueHolder.holderType);
            }
        }
    }

    class ValueHolderDeserializer extends StdDeserializer<ValueHolder> {

        public ValueHolderDeserializer() {
            this(null);
        }

        protected ValueHolderDeserializer(Class<?> vc) {
            super(vc);
        }

        @Override
        public ValueHolder deserialize(JsonParser jp,
                                       DeserializationContext ctxt) throws IOException, JsonProcessingException {
            // Reads the whole value as a tree so that toValueHolder can branch on whether it is
            // text, a number or something else.
            final JsonNode node = jp.getCodec().readTree(jp);
            return ValueHolderUtil.toValueHolder(node);
        }
    }

    class ListValueHolderDeserializer extends StdDeserializer<List<ValueHolder>> {

        public ListValueHolderDeserializer() {
            this(null);
        }

        protected ListValueHolderDeserializer(Class<?> vc) {
            super(vc);
        }

        @Override
        public List<ValueHolder> deserialize(JsonParser jp,
                                             DeserializationContext ctxt) throws IOException, JsonProcessingException {
            final JsonNode node = jp.getCodec().readTree(jp);
            final ObjectMapper mapper = new ObjectMapper();
            final List<ValueHolder> valueHolderList = new ArrayList<>();

            // Example: ["a", 5] gives a STRING_VALUE holder and a DATETIME_VALUE holder, [] gives
            // an empty list, and a lone "a" gives a one-element list.
            if (node.isArray()) {

                for (final JsonNode tempNode : node) {
                    // Binding to ValueHolder picks up its annotation, so each element goes through
                    // ValueHolderDeserializer and from there to toValueHolder.
                    valueHolderList.add(mapper.treeToValue(tempNode, ValueHolder.class));
                }
            } else {
                valueHolderList.add(ValueHolderUtil.toValueHolder(node));

            }

            return valueHolderList;
        }
    }

    enum ValueHolderType {
        STRING_VALUE,
        OBJECT_VALUE,
        DATETIME_VALUE
    }

    @Value
    @Builder
    @JsonSerialize(using = ValueHolderSerializer.class)
    @JsonDeserialize(using = ValueHolderDeserializer.class)
    class ValueHolder {
        /**
         * toValueHolder sets only the field that holderType names and leaves the other two null.
         */
        String stringValue;
        Extraction extractionObj;
        DateTime dateTime;
        ValueHolderType holderType;
    }
}
