/*
 * Immutable, Jackson-deserializable types read a progress response holding a list of per-item
 * progress entries. Both the classes and their builders ignore unknown JSON properties, so extra
 * fields in a payload don't fail deserialization.
 */
package dtos.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import n_data_integrations.dtos.order.OrderDTOs;
import n_data_integrations.dtos.order.OrderIdDefinitions;

public interface OrderResponseDTOs {

    @Value
    @Builder
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = OrderProgressResponse.OrderProgressResponseBuilder.class)
    class OrderProgressResponse {
        List<ProgressDTO> progressResult;

        /**
         * withPrefix "" lets Jackson call Lombok's builder methods, named exactly like the fields;
         * the empty class exists only to carry these annotations.
         */
        @JsonPOJOBuilder(withPrefix = "")
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class OrderProgressResponseBuilder {

        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = ProgressDTO.ProgressDTOBuilder.class)
    class ProgressDTO {
        OrderIdDefinitions.BaseOrderItemId orderItemId;
        List<OrderDTOs.OrderField<String>> orderFields;
        /**
         * These primitives can't be null: a JSON entry lacking startTime, maxTime or actualQty
         * builds with 0 in that field.
         */
        long startTime;
        long maxTime;
        int actualQty;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ProgressDTOBuilder {

        }
    }
}
