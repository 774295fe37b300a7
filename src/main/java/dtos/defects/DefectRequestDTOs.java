/*
 * Holds the request body for defect inspection queries, which Jackson builds through the Lombok
 * builder, mapping camelCase fields to snake_case JSON keys.
 */
package dtos.defects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Builder;
import lombok.Data;
import lombok.extern.jackson.Jacksonized;

import java.util.List;

public interface DefectRequestDTOs {
    @Data
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Builder
    @Jacksonized
    class DefectInspectionsRequest {
        String subjectKey;
        String subjects;
        String startDate;
        String endDate;
        String sessionKey;
        /**
         * Read from the dom_roles JSON array; unknown keys elsewhere in the body are skipped
         * rather than failing.
         */
        List<String> domRoles;
    }
}
