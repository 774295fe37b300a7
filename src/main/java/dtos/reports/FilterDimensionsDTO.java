/*
 * Immutable description of one report filter parameter, mapped to snake_case JSON through a Lombok
 * builder; free-form parts such as value and startDate are kept as raw JsonNode trees, and null
 * fields are omitted on output.
 */
package dtos.reports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@Value
@Builder
@AllArgsConstructor
@JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = FilterDimensionsDTO.FilterDimensionsDTOBuilder.class)
public class FilterDimensionsDTO {
    /**
     * Lombok null check: building or constructing without para_name throws NullPointerException.
     */
    @NonNull
    String paraName;
    String displayName;
    JsonNode value;
    Double multiple;
    Boolean hidden;
    Boolean orgDisplayName;
    String subjectIdPattern;
    Boolean filter;
    @NonNull
    String filterType;
    Boolean multipleSelections;
    String type;
    Integer duration;
    /**
     * Overrides snake_case, so the JSON key stays valueForParam rather than value_for_param.
     */
    @JsonProperty(value = "valueForParam")
    JsonNode valueForParam;
    Integer addDates;
    JsonNode startDate;


    /**
     * Needed for reading: keys like org_display_name reach orgDisplayName.
     */
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class FilterDimensionsDTOBuilder {
    }
}
