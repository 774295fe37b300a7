/*
 * Immutable snake_case JSON value grouping tags and a subject key with a master type, a master
 * name and its FieldComponent list; null fields are omitted on output.
 */
package dtos.APIPojos;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import java.util.List;

@Value
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@Jacksonized
public class ReportDisplayNameConfigDTO {
    List<String> tags;
    String subjectKey;
    String masterType;
    String masterName;
    List<FieldComponent> masterData;
}
