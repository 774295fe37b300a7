/*
 * Holds groups of calculation results under fixed upper-case JSON names, built by Jackson through
 * the Lombok builder; absent groups stay null and are omitted on output.
 */
package dtos.reports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = DataCalculationsDTO.DataCalculationsDTOBuilder.class)
public class DataCalculationsDTO {
    @JsonProperty(value = "CALCULATE_TOTAL")
    List<CalculateDTO> calculateTotal;
    @JsonProperty(value = "CALCULATE_ALL")
    List<CalculateDTO> calculate;
    /**
     * DHU holds a single calculation, while the other groups are lists.
     */
    @JsonProperty(value = "DHU")
    CalculateDTO DHU;
    @JsonProperty(value = "WIP")
    List<CalculateDTO> WIP;
    @JsonProperty(value = "CALCULATE_DATA_ONLY")
    List<CalculateDTO> calculateDataOnly;

    /**
     * The empty prefix makes Jackson call builder methods named like the fields.
     */
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class DataCalculationsDTOBuilder {
    }
}
