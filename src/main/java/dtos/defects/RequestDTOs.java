/*
 * Defines a defect inspection request whose fields mirror DefectInspectionsRequest; Jackson builds
 * it through the Lombok builder and maps fields to snake_case keys such as start_date.
 */
package dtos.defects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Builder;
import lombok.Data;
import lombok.extern.jackson.Jacksonized;

import java.util.List;

public interface RequestDTOs {

    @Data
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Builder
    @Jacksonized
    class DefectInspectionRequest {
        String subjectKey;
        String subjects;
        String startDate;
        String endDate;
        String sessionKey;
        /**
         * Arrives as the dom_roles JSON array; unknown properties in the body are ignored.
         */
        List<String> domRoles;
    }
}
