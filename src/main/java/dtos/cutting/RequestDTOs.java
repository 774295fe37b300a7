/*
 * Holds the common cut WIP request body, read from snake_case JSON through a Lombok builder and
 * exposed through the CuttingRequestLike accessors; unknown keys are ignored.
 */
package dtos.cutting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;
import java.util.Map;

/**
 * Request DTOs. Uses Jackson annotations for JSON deserialization only.
 */
public interface RequestDTOs {

    /**
     * Common cut WIP request for fetching module-wise WIP, Cut Bank In, and Cut Bank Out
     */
    @Builder
    @EqualsAndHashCode
    @ToString
    @Getter
    @Setter
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = CommonCutWipRequest.CommonCutWipRequestBuilder.class)
    class CommonCutWipRequest implements CuttingRequestLike {
        String subjectKey;

        /**
         * Read from the bctx_filters key; each map entry holds a list of strings.
         */
        Map<String, List<String>> bctxFilters;

        String startDate;
        String endDate;


        @Override
        public List<String> getLines() {
            // This request carries no line scope, so callers always get null, the interface's case
            // for no line ids.
            return null;
        }

        /**
         * Naming and ignore rules sit on the builder too, because Jackson fills the builder, so
         * start_date reaches startDate(...).
         */
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class CommonCutWipRequestBuilder {
        }
    }
}
