/*
 * Groups immutable, builder-backed value types for order progress configuration. Jackson reads an
 * AppDTO through its Lombok builder, whose unprefixed methods take the camelCase JSON keys id and
 * name.
 */
package n_data_integrations.dtos.admin_tool;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

public interface OrderProgressConfigDTOs {

    /**
     * An app that order progress is configured for in a department.
     */
    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = AppDTO.AppDTOBuilder.class)
    class AppDTO {
        String id;
        String name;

        @JsonPOJOBuilder(withPrefix = "")
        public static class AppDTOBuilder {

        }
    }
}
