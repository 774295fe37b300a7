/*
 * Immutable item id and text pair, read and written as JSON with snake_case keys through a Lombok
 * builder; nulls are omitted on output.
 */
package dtos.reports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
@JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CategoryItemDTO.CategoryItemDTOBuilder.class)
public class CategoryItemDTO {
    String itemId;
    String itemText;

    /**
     * Jackson deserializes through this builder, so it repeats the snake_case rule: item_id
     * reaches itemId.
     */
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class CategoryItemDTOBuilder {
    }
}
