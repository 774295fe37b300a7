/*
 * Turns a parsed JSON node into a ValueHolder and chooses its type from the node's shape.
 */
package dtos.reports;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import dtos.reports.ValueHolderInterface.Extraction;
import dtos.reports.ValueHolderInterface.ValueHolder;
import dtos.reports.ValueHolderInterface.ValueHolderType;

import org.joda.time.DateTime;

public class ValueHolderUtil {
    public static ValueHolder toValueHolder(final JsonNode jsonNode) {
        try {
            ValueHolder valueHolder;
            final ObjectMapper objectMapper = new ObjectMapper();
            // Text is checked first, so "123" stays a string and does not become a date.
            if (jsonNode.isTextual()) {
                valueHolder = ValueHolder.builder().stringValue(jsonNode.textValue()).holderType(ValueHolderType.STRING_VALUE).build();
            } else if (jsonNode.isNumber()) {
                // Any number is taken as epoch milliseconds. asLong drops fractions, so 1500.9
                // becomes 1500 ms, and Joda uses the default time zone.
                valueHolder = ValueHolder.builder().dateTime(new DateTime(jsonNode.asLong())).holderType(ValueHolderType.DATETIME_VALUE).build();
            } else {
                // Objects and every other shape are bound to Extraction, keyed by camelCase names
                // such as outputName. A node that Jackson cannot bind ends in the RuntimeException
                // below.
                valueHolder = ValueHolder.builder().extractionObj(objectMapper.treeToValue(jsonNode, Extraction.class)).holderType(ValueHolderType.OBJECT_VALUE).build();
            }
            return valueHolder;
        } catch (JsonProcessingException exception) {
            throw new RuntimeException("Cannot parse JsonNode" + jsonNode + " to a value holder class");
        }
    }
}
