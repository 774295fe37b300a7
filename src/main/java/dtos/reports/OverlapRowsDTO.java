/*
 * Holds an immutable value read from and written to snake_case JSON: Jackson builds it through the
 * Lombok builder, and any field left null is dropped when it is serialized.
 */
package dtos.reports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.Value;

import java.util.List;

@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Builder
@Value
@JsonDeserialize(builder = OverlapRowsDTO.OverlapRowsDTOBuilder.class)
public class OverlapRowsDTO {
    String referTo;
    Integer overlapColumn;
    String overlapSubColumn;
    List<String> subColumns;

    /**
     * Jackson binds JSON keys to builder methods during deserialization, so naming is repeated
     * here and the empty prefix matches Lombok's field-named methods, e.g. key overlap_sub_column
     * maps to overlapSubColumn(...).
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(buildMethodName = "build", withPrefix = "")
    public static class OverlapRowsDTOBuilder {
    }
}
