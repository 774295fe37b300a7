/*
 * Defines BaseOrderItemId, the immutable pair of order id and item id that names one order item.
 * Jackson fills it through the Lombok builder, using the camelCase keys orderId and itemId.
 */
package n_data_integrations.dtos.order;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

public interface OrderIdDefinitions {

    /**
     * Identifies one item of an order.
     */
    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = BaseOrderItemId.BaseOrderItemIdBuilder.class)
    class BaseOrderItemId {
        String orderId;
        String itemId;

        @JsonPOJOBuilder(withPrefix = "")
        public static class BaseOrderItemIdBuilder {

        }
    }
}
