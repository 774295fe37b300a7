/*
 * Immutable wrapper for an API reply: a list of report display configs plus a status string, built
 * through Lombok's builder, which Jackson also uses when reading JSON.
 */
package dtos.APIPojos;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * Null fields are left out when written, and JSON keys are the field names as written, since no
 * naming strategy is set.
 */
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@EqualsAndHashCode
@ToString
@JsonDeserialize(builder = ReportDisplayNameResultDTO.ReportDisplayNameResultDTOBuilder.class)
@Getter
public final class ReportDisplayNameResultDTO {
    /**
     * List of report display configs.
     */
    private final List<ReportDisplayNameConfigDTO> result;

    /**
     * Status of call to API.
     */
    private final String status;

    /**
     * An empty prefix matches Lombok's builder methods, named like the fields, so "status" maps to
     * status(...).
     */
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class ReportDisplayNameResultDTOBuilder {
    }
}
