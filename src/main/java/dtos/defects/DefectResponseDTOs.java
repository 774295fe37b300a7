/*
 * Carries one row of defect inspection counts for a session, which Jackson builds through the
 * Lombok builder; the all-arguments constructor takes fields in declaration order.
 */
package dtos.defects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.extern.jackson.Jacksonized;

public interface DefectResponseDTOs {
    @Data
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Builder
    @Jacksonized
    @AllArgsConstructor
    class DefectInspectionsResponse {
        double totalInspections;
        /**
         * Overrides the snake_case strategy so this key stays sessionDate in JSON, while its
         * neighbours become keys such as total_inspections and defective_cycle.
         */
        @JsonProperty("sessionDate")
        String sessionDate;
        int reject;
        int ftt;
        int reworked;
        int defectiveCycle;
    }
}
