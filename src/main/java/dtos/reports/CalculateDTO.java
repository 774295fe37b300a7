/*
 * Carries one calculation step as JSON: two operand strings, an operator, a percentage and the
 * name of the column that gets the result. Names are snake_case, so resultColumnName appears as
 * result_column_name, and null fields are left out when written.
 */
package dtos.reports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Builder
@Getter
@EqualsAndHashCode
@ToString
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CalculateDTO.CalculateDTOBuilder.class)
public final class CalculateDTO {

    private final String param1, param2, operator;
    private final Double percentage;
    private final String resultColumnName;

    /**
     * The builder needs its own snake_case naming, because Jackson reads through the builder and
     * would otherwise look for resultColumnName.
     */
    @JsonPOJOBuilder(withPrefix = "")
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    public static class CalculateDTOBuilder {

    }
}
