/*
 * Immutable value object bound to JSON through its Lombok builder, using snake_case keys such as
 * refer_to; null fields are omitted on output.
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
@JsonDeserialize(builder = SubtotalMergeDTO.SubtotalMergeDTOBuilder.class)
@Value
@Builder
public class SubtotalMergeDTO {
    String referTo;
    Integer from;
    Integer range;
    /**
     * Primitive, so it is never null and is always written, as false when unset.
     */
    boolean pivotVerticalSubtotal;
    List<String> manualColumns;

    /**
     * The naming is repeated here because Jackson binds input keys to these unprefixed builder
     * methods, not to the fields.
     */
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class SubtotalMergeDTOBuilder {
    }
}
