/*
 * Defines the per-module WIP row of the common cut dashboard, with counts for module WIP and cut
 * bank in and out, mapped to and from snake_case JSON.
 */
package dtos.cutting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

public interface ResponseDTOs {

    /**
     * Module-wise WIP in a common cut dashboard
     */
    @Builder
    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    @AllArgsConstructor
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = ModuleWiseWipResponse.ModuleWiseWipResponseBuilder.class)
    public static class ModuleWiseWipResponse {
        String moduleId;
        /**
         * Primitive ints, so a count missing from the JSON builds as 0 rather than null.
         */
        int moduleWip;

        int cutBankIn;
        int cutBankOut;

        /**
         * An empty prefix fits Lombok's builder methods, so cut_bank_in reaches cutBankIn(...).
         */
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class ModuleWiseWipResponseBuilder {
        }
    }

}
