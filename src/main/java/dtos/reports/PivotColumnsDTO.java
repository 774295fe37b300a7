/*
 * Holds an immutable value exchanged as snake_case JSON; Jackson deserializes it through the
 * Lombok builder and leaves out null fields on output.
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
@Value
@Builder
@JsonDeserialize(builder = PivotColumnsDTO.PivotColumnsDTOBuilder.class)
public class PivotColumnsDTO {
    String pivotColumn;
    String pivotSubColumn;
    List<String> subColumns;
    /**
     * Written as add_default_columns; like the other fields, it stays null and is omitted from the
     * JSON when the builder never sets it.
     */
    List<String> addDefaultColumns;


    /**
     * Jackson binds JSON keys to the builder's methods, not to the final fields, during
     * deserialization, so the naming strategy and prefix are declared on the builder.
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(buildMethodName = "build", withPrefix = "")
    public static class PivotColumnsDTOBuilder {
    }


}
