/*
 * Immutable, Jackson-deserializable value types describe a progress request: one subject key, a
 * list of per-item requests and shared metadata. Each type pairs Lombok's @Value and @Builder with
 * @JsonDeserialize pointing at its own builder, so Jackson fills a builder and calls build()
 * rather than setting fields on the immutable object.
 */
package dtos.order;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import n_data_integrations.dtos.admin_tool.OrderProgressConfigDTOs;
import n_data_integrations.dtos.order.OrderDTOs;
import n_data_integrations.dtos.order.OrderIdDefinitions;

public interface OrderRequestDTOs {

    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = OrderProgressRequestDTO.OrderProgressRequestDTOBuilder.class)
    class OrderProgressRequestDTO {
        String subjectKey;
        List<OrderRequestDTO> orderRequests;
        OrderMetaData orderMetaData;

        @JsonPOJOBuilder(withPrefix = "")
        public static class OrderProgressRequestDTOBuilder {

        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = OrderRequestDTO.OrderRequestDTOBuilder.class)
    class OrderRequestDTO {
        OrderIdDefinitions.BaseOrderItemId orderItemId;
        List<OrderDTOs.OrderField<String>> orderFields;
        /**
         * Boxed Long, so a request may leave startTime out and it stays null, whereas the
         * response's startTime is a primitive that falls back to 0.
         */
        Long startTime;

        @JsonPOJOBuilder(withPrefix = "")
        public static class OrderRequestDTOBuilder {

        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = OrderMetaData.OrderMetaDataBuilder.class)
    class OrderMetaData {
        String department;
        List<OrderProgressConfigDTOs.AppDTO> apps;

        @JsonPOJOBuilder(withPrefix = "")
        public static class OrderMetaDataBuilder {

        }
    }
}
