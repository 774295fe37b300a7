/*
 * Immutable value object read from JSON through its Lombok builder, with snake_case keys such as
 * exclude_cols, grand_total and subtotal_spec; null fields are skipped when written.
 */
package dtos.reports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;

@JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = TotalSpecDTO.TotalSpecDTOBuilder.class)
@Value
@Builder
public class TotalSpecDTO {
    List<String> excludeCols;
    /**
     * Boxed, unlike a primitive, so an absent key stays null and is then left out on output.
     */
    Boolean grandTotal;
    List<List<String>> subtotalSpec;

    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class TotalSpecDTOBuilder {
    }
}
