/*
 * Holds OrderField, an immutable name and value pair of an order with a generic value type.
 * Jackson builds it through the Lombok builder, whose unprefixed methods take the JSON keys name
 * and value.
 */
package n_data_integrations.dtos.order;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

public interface OrderDTOs {

    /**
     * One named field of an order and its value.
     */
    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = OrderField.OrderFieldBuilder.class)
    class OrderField<T> {
        String name;
        T value;

        @JsonPOJOBuilder(withPrefix = "")
        public static class OrderFieldBuilder<T> {

        }
    }
}
